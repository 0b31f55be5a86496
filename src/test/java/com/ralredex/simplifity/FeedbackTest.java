/*
 * Robolectric tests for the feedback prompt shown when the home screen starts, the form it opens,
 * the mail intent the form sends and the alarm that brings the prompt back. Between starts, state
 * lives in the "userFeed" preference and in the alarms scheduled for SetFeedBackAlarm. start()
 * returns null when the prompt does not show, which is the case whenever userFeed is true in these
 * tests. The tests press Now, Later and Never, then check that preference, the alarm list and
 * whether the next start asks again.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.alarms;
import static com.ralredex.simplifity.Screens.press;
import static com.ralredex.simplifity.Screens.startHome;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The feedback prompt, the form's mail and the alarm that asks again. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
	/**
	 * Both are taken from the application, so the tests read the same default preferences and
	 * alarm manager the app uses.
	 */
	final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	final AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);

	/** Starts the app; returns its feedback prompt, or null when it asks nothing. */
	static AlertDialog start() {
		// The latest alert dialog is taken before and after starting. If it is the same object,
		// starting showed no new prompt.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		startHome();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		return prompt == before ? null : prompt;
	}

	List<ScheduledAlarm> reprompt() {
		// Lists the alarms on this manager that target SetFeedBackAlarm.
		return alarms(alarms, SetFeedBackAlarm.class);
	}

	@Test
	public void nowOpensTheFormThatMailsTheAnswers() {
		AlertDialog prompt = start();
		assertEquals("Send Us Feedback", shadowOf(prompt).getTitle().toString());
		press(prompt, AlertDialog.BUTTON_NEGATIVE, "Now");
		Dialog form = ShadowDialog.getLatestDialog();
		// Picks two radio answers and two feature checkboxes. The expected mail text shows two
		// features as yes and gives the two radio answers.
		for (int id : new int[] { R.id.radio1, R.id.radio3, R.id.checkBox2, R.id.checkBox4 }) {
			form.findViewById(id).performClick();
		}
		((EditText) form.findViewById(R.id.editText2)).setText("More tips ");
		((EditText) form.findViewById(R.id.editText1)).setText("Great app");
		// The trailing space typed in "More tips " is gone in the body's "Anything else: More
		// tips" line.
		form.findViewById(R.id.button1).performClick();

		Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.google.android.gm.ComposeActivityGmail", mail.getComponent().getClassName());
		assertEquals("Simplifity Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertArrayEquals(new String[] { "feedback@app.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The body gives each question on its own line with its answer, each feature as yes or no,
		// then the free feedback text.
		assertEquals("Have you used any fitness app earlier? -no\nFeatures liked in this app -\n"
				+ "Audio Notification - no, \nWater - yes, \nWalking - no, \nHealthy Foods - yes, \n"
				+ "Breathing - no, \nExercise - no, \nAnything else: More tips\n"
				+ "Did you notice any change in your habits after using this app? -A little\n"
				+ "Feedback : Great app", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(form.isShowing());
		// Sending sets userFeed to true, and the next start shows no prompt.
		assertTrue(prefs.getBoolean("userFeed", false));
		assertSame(null, start());
	}

	@Test
	public void laterAndCancelAskAgainWhenTheAlarmFiresNeverStopsAsking() {
		press(start(), AlertDialog.BUTTON_NEUTRAL, "Later");
		assertTrue(prefs.getBoolean("userFeed", false));
		ScheduledAlarm alarm = reprompt().get(0);
		// The re-prompt alarm is about nine days out: trigger time minus now, divided by one day
		// (24 hours), rounds to 9.
		assertEquals(9, Math.round((alarm.triggerAtTime - System.currentTimeMillis()) / (24.0 * RemindersTest.HOUR)));
		// Later also sets userFeed, so nothing asks again until the alarm fires.
		assertSame(null, start());

		// Firing the alarm and idling the main looper lets the alarm's work run, which removes
		// userFeed so the next start prompts.
		shadowOf(alarms).fireAlarm(alarm);
		ShadowLooper.idleMainLooper();
		assertFalse(prefs.contains("userFeed"));
		press(start(), AlertDialog.BUTTON_NEGATIVE, "Now");
		// Closing the form with button2 leaves userFeed unset and keeps exactly one re-prompt
		// alarm scheduled.
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		assertFalse(prefs.contains("userFeed"));
		assertEquals(1, reprompt().size());

		AlertDialog prompt = start();
		assertNotSame(null, prompt);
		// Never sets userFeed and cancels the alarm, so later starts stay silent.
		press(prompt, AlertDialog.BUTTON_POSITIVE, "Never");
		assertTrue(prefs.getBoolean("userFeed", false));
		assertTrue(reprompt().isEmpty());
		assertSame(null, start());
	}
}
