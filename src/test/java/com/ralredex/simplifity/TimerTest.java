/*
 * Opens the timer from the home screen's menu and drives it through the Set dialog and the
 * Start/Stop and Reset buttons. The countdown moves only when pass advances the main looper's
 * clock. setTime walks the dialog's views for its two NumberPickers, sets the first to minutes and
 * the second to seconds, and confirms with the positive button. The media player is given a
 * one-second clip with no preparation delay, so the alarm can play under Robolectric.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.fromMenu;
import static com.ralredex.simplifity.Screens.press;
import static com.ralredex.simplifity.Screens.startHome;
import static com.ralredex.simplifity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The timer with its minutes-and-seconds picker. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {
	private TimerActivity timer;

	@Before
	public void openTimer() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The timer keeps its state in static fields; a new process starts stopped at 5 minutes.
		TimerActivity.isRunning = false;
		TimerActivity.pause = TimerActivity.duration = 5 * 60 * 1000;
		timer = fromMenu(startHome(), R.id.timer, TimerActivity.class);
	}

	/**
	 * Depth-first, with children in index order, so pickers are found in layout order.
	 */
	private void pickers(View v, List<NumberPicker> found) {
		if (v instanceof NumberPicker) {
			found.add((NumberPicker) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				pickers(((ViewGroup) v).getChildAt(i), found);
			}
		}
	}

	private void setTime(int minutes, int seconds) {
		timer.findViewById(R.id.set).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		List<NumberPicker> wheels = new ArrayList<>();
		pickers(dialog.getWindow().getDecorView(), wheels);
		wheels.get(0).setValue(minutes);
		wheels.get(1).setValue(seconds);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	private void click(int id) {
		timer.findViewById(id).performClick();
	}

	private void pass(int seconds) {
		// Runs each main-looper task that falls due within that many seconds of fake time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private String shown() {
		return text(timer, R.id.runtime) + " " + text(timer, R.id.timersec);
	}

	private String startText() {
		return text(timer, R.id.start);
	}

	@Test
	public void countsDownTheSetTimeBeepsAndThenRunsFiveMinutes() {
		// Before any Set the numbers show without padding; after Set they are two digits.
		assertEquals("5 Min 0 Sec", shown());
		setTime(1, 5);
		assertEquals("01 Min 05 Sec", shown());

		click(R.id.start);
		assertEquals("Stop", startText());
		pass(30);
		// 65 seconds minus 30 leaves 35; a running countdown shows unpadded numbers.
		assertEquals("0 Min 35 Sec", shown());
		assertFalse(timer.mp.isPlaying());
		pass(35);
		assertEquals("0 Min 0 Sec", shown());
		// Reaching zero starts the alarm.
		assertTrue(timer.mp.isPlaying());

		// Start after the alarm runs the full five minutes: after 60 seconds, 4 minutes remain.
		click(R.id.start);
		assertEquals("Stop", startText());
		pass(60);
		assertEquals("4 Min 0 Sec", shown());
		// Reset stops the countdown, as the last test shows, so no timer task is left running.
		click(R.id.reset);
	}

	@Test
	public void zeroTimeAsksForATime() {
		setTime(0, 0);
		assertEquals("00 Min 00 Sec", shown());
		click(R.id.start);
		// At zero, Start only shows a toast and stays stopped; time passing changes nothing.
		assertEquals("Plaese Set Time", ShadowToast.getTextOfLatestToast());
		assertEquals("Start", startText());
		pass(5);
		assertEquals("00 Min 00 Sec", shown());
	}

	@Test
	public void stopHoldsTheTimeAndResetGoesBackToFiveMinutes() {
		setTime(1, 5);
		click(R.id.start);
		pass(10);
		// The second press stops at 55 seconds (65 minus 10), and the next ten seconds leave it
		// there.
		click(R.id.start);
		assertEquals("Start", startText());
		pass(10);
		assertEquals("0 Min 55 Sec", shown());

		click(R.id.start);
		pass(5);
		assertEquals("0 Min 50 Sec", shown());
		// Reset while running goes back to five minutes and stops; ten more seconds leave it at
		// 5:00.
		click(R.id.reset);
		assertEquals("5 Min 0 Sec", shown());
		pass(10);
		assertEquals("5 Min 0 Sec", shown());

		// Reset while stopped, then Start runs the 5 minutes.
		setTime(0, 30);
		// Reset while stopped replaces the set 30 seconds with the five-minute default.
		click(R.id.reset);
		assertEquals("5 Min 0 Sec", shown());
		click(R.id.start);
		pass(30);
		assertEquals("4 Min 30 Sec", shown());
		click(R.id.reset);
	}
}
