package com.ralredex.simplifity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the tests do on the app's screens, as a user does it. */
class Screens {

	/** The home screen, as the launcher starts it. */
	static MainActivity startHome() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The home screen, with the thank-you sounds playable. */
	static MainActivity startHomeWithSounds() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		return startHome();
	}

	/** The intent the activity started last, checked to be for this screen. */
	static Intent startedIntent(Activity from, Class<? extends Activity> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Starts the screen the activity asked for last. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		return Robolectric.buildActivity(screen, startedIntent(from, screen)).setup().get();
	}

	/** Picks the options menu item and starts the screen it asks for. */
	static <T extends Activity> T fromMenu(Activity from, int item, Class<T> screen) {
		shadowOf(from).clickMenuItem(item);
		return next(from, screen);
	}

	/** The first view, depth first, whose text is this, or null. */
	static View viewWithText(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Clicks the view showing this text, as a user taps it. */
	static void tap(Activity a, String text) {
		tap(a, text, 1);
	}

	/** Clicks the view showing this text this many times. */
	static void tap(Activity a, String text, int times) {
		View view = viewWithText(a.getWindow().getDecorView(), text);
		for (int i = 0; i < times; i++) {
			view.performClick();
		}
	}

	/** Switches the screen's TabHost to this tab, as a tap on it does. */
	static <T extends Activity> T openTab(T screen, int index) {
		((TabHost) screen.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(index).performClick();
		ShadowLooper.idleMainLooper();
		return screen;
	}

	/** Picks the spinner's item, as a user does. */
	static void select(Activity a, int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
		ShadowLooper.idleMainLooper();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static boolean shown(Dialog d, int id) {
		return d.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Presses the dialog's button; the dialog posts its listener to the main looper. */
	static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	static void press(AlertDialog dialog, int which, String label) {
		assertEquals(label, dialog.getButton(which).getText().toString());
		press(dialog, which);
	}

	/** The hour's tips, as the home screen's "What to Do Now" opens them. */
	static Dialog whatToDoNow(MainActivity home) {
		tap(home, "What to Do Now");
		return ShadowDialog.getLatestDialog();
	}

	/** Opens the hour's tips and pages until the tip wanted shows. */
	static Dialog pageToTip(MainActivity home, Predicate<Dialog> wanted) {
		Dialog tips = whatToDoNow(home);
		for (int id : new int[] { R.id.moretext, R.id.prevtext }) {
			while (!wanted.test(tips) && shown(tips, id)) {
				tips.findViewById(id).performClick();
			}
		}
		assertTrue(wanted.test(tips));
		return tips;
	}

	/** The scheduled alarms that start the given receiver. */
	static List<ScheduledAlarm> alarms(AlarmManager am, Class<?> receiver) {
		return shadowOf(am).getScheduledAlarms().stream().filter(a -> receiver.getName()
				.equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
				.collect(Collectors.toList());
	}

	/** Sets the local time through the default time zone; puts the system's zone back after each test. */
	static class Clock extends ExternalResource {
		/** Makes Calendar.getInstance() read hour:minute now. */
		void set(int hour, int minute) {
			long day = 24 * 3600000L;
			long offset = ((hour * 60L + minute) * 60000L - System.currentTimeMillis() % day) % day;
			offset += offset >= day / 2 ? -day : offset < -day / 2 ? day : 0;
			TimeZone.setDefault(new SimpleTimeZone((int) offset, "Test"));
		}

		@Override
		protected void after() {
			TimeZone.setDefault(null);
		}
	}
}
