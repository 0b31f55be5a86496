/*
 * Drives the home screen under Robolectric as a user would. Each test starts MainActivity afresh
 * in start(), taps its buttons by their visible text through Screens, then reads back the progress
 * label, the thank-you dialog, the activities table and the sounds the media player was asked to
 * load. The media info provider set in start() records every DataSource a player is given into
 * sounds, so the order of taps fixes the order of that list. rows() reads the table directly
 * through a new DatabaseHandler, so checks see what was stored and not only what the screen shows.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.alarms;
import static com.ralredex.simplifity.Screens.next;
import static com.ralredex.simplifity.Screens.press;
import static com.ralredex.simplifity.Screens.startHome;
import static com.ralredex.simplifity.Screens.startedIntent;
import static com.ralredex.simplifity.Screens.tap;
import static com.ralredex.simplifity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Logging the five activities from the home screen, and its other controls. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * Filled by the provider set in start(), one entry per data source a ShadowMediaPlayer is
	 * given. It is a list rather than a set, so repeated sounds and their order are both checked.
	 */
	final List<DataSource> sounds = new ArrayList<>();
	MainActivity home;

	@Before
	public void start() {
		// Registered before startHome(), so any player the home screen prepares while starting is
		// also recorded; every source is reported as a one-second clip.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> {
			sounds.add(ds);
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});
		home = startHome();
	}

	String progress() {
		return text(home, R.id.today_progress);
	}

	/** Taps the button and returns the points the thank-you dialog shows. */
	String log(String text) {
		tap(home, text);
		// getLatestDialog() returns the newest dialog, so this must run right after the tap and
		// before anything else opens a dialog.
		Dialog thanks = ShadowDialog.getLatestDialog();
		assertTrue(thanks.isShowing());
		return text(thanks, R.id.textView1);
	}

	List<String> rows() {
		List<String> rows = new ArrayList<>();
		// Ordered by id so the list reads in the order the entries were logged; each row is the
		// stored activity name and its running count, e.g. "Drinking Water 2".
		Cursor c = new DatabaseHandler(home).getReadableDatabase()
				.rawQuery("SELECT activity, no_of_times FROM activities ORDER BY id", null);
		while (c.moveToNext()) {
			rows.add(c.getString(0) + " " + c.getString(1));
		}
		c.close();
		return rows;
	}

	/**
	 * Builds the android.resource URI for a raw resource id, so it can be compared with the
	 * entries recorded in sounds.
	 */
	DataSource sound(int id) {
		return DataSource.toDataSource("android.resource://com.ralredex.simplifity/" + id);
	}

	@Test
	public void tappingWaterTwiceStoresCountsOneAndTwoThanksEachTimeAndRaisesProgress() {
		assertEquals("Today's progress: 0%", progress());
		assertEquals("+ 1.25", log("Drank Water"));
		Dialog first = ShadowDialog.getLatestDialog();
		// Water's share is 20/8 per glass: 2.5 is shown truncated as 2, and two glasses make 5.
		assertEquals("Today's progress: 2%", progress());
		assertEquals("+ 1.25", log("Drank Water"));
		// A second tap opens a new dialog rather than showing the first one again.
		assertNotSame(first, ShadowDialog.getLatestDialog());
		assertEquals("Today's progress: 5%", progress());
		assertEquals(List.of("Drinking Water 1", "Drinking Water 2"), rows());
		assertEquals(List.of(sound(R.raw.water_glass), sound(R.raw.water_glass)), sounds);

		// Each thank-you closes itself after 1.2 s.
		shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(1199));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The extra millisecond reaches 1200 ms and closes both dialogs in one step, because the
		// looper clock did not move between the two taps.
		shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertFalse(first.isShowing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void eachActivityHasItsPointsAndSoundAndCountsUpToItsDailyTarget() {
		// The home screen lowers the music one step when it opens, and no more per thank-you.
		AudioManager audio = (AudioManager) home.getSystemService(Context.AUDIO_SERVICE);
		// The volume is set before a fresh home screen starts, because the lowering happens when
		// the screen opens; 6 becomes 5, which is checked further down.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
		home = startHome();
		assertEquals("+ 2.5", log("Walked"));
		assertEquals("+ 5", log("Ate Natural Food"));
		// Leaving the screen frees the player; coming back, the next thank-you still sounds.
		home.onStop();
		assertEquals("+ 2.5", log("Relaxed"));
		assertEquals("+ 7", log("Exercised"));
		// Four taps give four sources in tap order, including the one played after onStop().
		assertEquals(List.of(sound(R.raw.walk), sound(R.raw.bite), sound(R.raw.medi), sound(R.raw.dumbell_roll)),
				sounds);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Shares 20/8, 15/5, 15/5 and 30/5 per entry, each sum truncated: 2, 5, 8, 14
		assertEquals("Today's progress: 14%", progress());
		// Bringing exercise to five entries adds four more shares of 6: 2.5 + 3 + 3 + 30 = 38.5,
		// shown as 38.
		for (int i = 2; i <= 5; i++) {
			log("Exercised");
		}
		assertEquals("Today's progress: 38%", progress());
		// The sixth exercise is stored but the day's target of 5 caps its share.
		log("Exercised");
		assertEquals("Today's progress: 38%", progress());
		// Index 8 is the ninth and last row, after walk, food, relax and five earlier exercises;
		// the stored name is "exercise", not the button's label.
		assertEquals("exercise 6", rows().get(8));
	}

	@Test
	public void theRunningCountStartsAgainEachDayAndForEachActivity() {
		DatabaseHandler db = new DatabaseHandler(home);
		// Exactly 24 hours back, written in yyyy-MM-dd HH:mm:ss text form so the row reads as
		// logged on the previous day.
		String yesterday = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
				.format(new Date(System.currentTimeMillis() - 24 * 3600000L));
		// Inserted straight into the table with count 1, as if a glass had been logged yesterday.
		db.getWritableDatabase().execSQL("INSERT INTO activities (activity, no_of_times, indate) VALUES (?, ?, ?)",
				new Object[] { "Drinking Water", "1", yesterday });
		log("Drank Water");
		log("Walked");
		log("Drank Water");
		// Today's first glass still gets count 1 because yesterday's row is not counted, and the
		// walk logged between the two glasses does not change water's count.
		assertEquals(List.of("Drinking Water 1", "Drinking Water 1", "walked 1", "Drinking Water 2"), rows());
		// Yesterday's glass does not count today: 2 of 8 glasses and 1 of 8 walks
		assertEquals("Today's progress: 7%", progress());
	}

	@Test
	public void theOtherControlsOpenTheirParts() {
		tap(home, "Food Control");
		assertEquals("Food Control", next(home, FoodAvoidedDialog.class).getTitle().toString());

		tap(home, "Activity Chart");
		// The chart screen is then built from this same intent, to check that it sets up and has
		// its chart view.
		Intent chart = startedIntent(home, ChartAnalatics.class);
		assertEquals(5, chart.getIntExtra("activity_value", 0));
		assertNotNull(Robolectric.buildActivity(ChartAnalatics.class, chart).setup().get()
				.findViewById(R.id.chart));

		tap(home, "1 Min to Health");
		Dialog guide = ShadowDialog.getLatestDialog();
		assertTrue(guide.isShowing());
		assertNotNull(guide.findViewById(R.id.textView7));
	}

	@Test
	public void firstStartAsksForFeedbackAndSchedulesTheHourlyReminder() {
		// The feedback prompt and the alarm both come from the startHome() in start(), so the
		// screen is not opened again here.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Send Us Feedback", shadowOf(prompt).getTitle().toString());
		AlarmManager am = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
		ScheduledAlarm alarm = alarms(am, AlarmReceiver.class).get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// A repeating interval of one hour in milliseconds.
		assertEquals(3600000L, alarm.getIntervalMs());
		// At the start of the next hour
		long untilAlarm = alarm.getTriggerAtMs() - System.currentTimeMillis();
		// Only bounds are checked: the trigger must lie within the coming hour, whatever minute
		// the test runs at.
		assertTrue(untilAlarm > 0 && untilAlarm <= 3600000L);

		// "Later" stores "userFeed": the next start asks nothing.
		press(prompt, AlertDialog.BUTTON_NEUTRAL);
		startHome();
		// No newer alert dialog appeared, so the latest one is still the first prompt.
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());

		// With notifications off, a start schedules no reminder.
		MainActivity.sharedpref.edit().putBoolean("NotiOnOff", false).commit();
		// Clears the alarm the earlier starts set, so an empty list proves that the next start
		// scheduled none.
		AlarmReceiver.CancelAlarmR(home);
		startHome();
		assertTrue(alarms(am, AlarmReceiver.class).isEmpty());
	}
}
