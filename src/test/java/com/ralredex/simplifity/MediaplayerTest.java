/*
 * Opens the breathing music player the way a user reaches it: from a relax tip's guide button at a
 * pinned 13:30. It then drives the player's buttons and seek bar while advancing the main looper.
 * startHomeWithSounds reports every clip as 60 s long, so the labels read against 1:00 and the
 * bar's percentage is elapsed time over 60 s.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.next;
import static com.ralredex.simplifity.Screens.pageToTip;
import static com.ralredex.simplifity.Screens.shown;
import static com.ralredex.simplifity.Screens.startHomeWithSounds;
import static com.ralredex.simplifity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageButton;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deep breathing music player, opened from a relax tip's Help button. */
@RunWith(RobolectricTestRunner.class)
public class MediaplayerTest {
	@Rule
	public final Screens.Clock clock = new Screens.Clock();
	private Mediaplayer player;

	@Before
	public void openFromARelaxTip() {
		// 13:30 local time, whatever hour the test runs at: every day's tips then hold a relax tip.
		clock.set(13, 30);
		MainActivity home = startHomeWithSounds();
		// Relax tips are found by the guide button's tag, because the label "Help" is shared with
		// other guides.
		pageToTip(home, d -> shown(d, R.id.guide) && "relax".equals(d.findViewById(R.id.guide).getTag()))
				.findViewById(R.id.guide).performClick();
		player = next(home, Mediaplayer.class);
	}

	private void pass(int millis) {
		// Moves the main looper's clock forward, so playback position and the labels advance only
		// through this call.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private String times() {
		return text(player, R.id.songCurrentDurationLabel) + " / " + text(player, R.id.songTotalDurationLabel);
	}

	private int progress() {
		return ((SeekBar) player.findViewById(R.id.songProgressBar)).getProgress();
	}

	private int icon() {
		return shadowOf(((ImageButton) player.findViewById(R.id.btnPlay)).getDrawable())
				.getCreatedFromResId();
	}

	@Test
	public void playsPausesAndSeeksFiveSeconds() {
		assertEquals("Deep Breathing Music", text(player, R.id.textView1));
		assertTrue(Arrays.asList(player.getResources().getStringArray(R.array.relaxArray))
				.contains(text(player, R.id.texttheme)));
		pass(12000);
		assertEquals("0:12 / 1:00", times());
		// 12 s of 60 s is 20%.
		assertEquals(20, progress());
		assertEquals(R.drawable.pause, icon());

		player.findViewById(R.id.btnPlay).performClick();
		assertEquals(R.drawable.play, icon());
		// While paused, five seconds pass without the time moving.
		pass(5000);
		assertEquals("0:12 / 1:00", times());

		player.findViewById(R.id.btnForward).performClick();
		// Each seek is followed by a short idle before the labels are read.
		pass(200);
		assertEquals("0:17 / 1:00", times());
		player.findViewById(R.id.btnBackward).performClick();
		pass(200);
		player.findViewById(R.id.btnBackward).performClick();
		pass(200);
		// From 0:17, two backward seeks of 5 s each give 0:07.
		assertEquals("0:07 / 1:00", times());

		player.findViewById(R.id.btnPlay).performClick();
		assertEquals(R.drawable.pause, icon());
		pass(3000);
		// Playing again, 3 s more give 0:10.
		assertEquals("0:10 / 1:00", times());
	}

	@Test
	public void seeksStopAtTheEndsAndTheBarMovesThePlayer() {
		player.findViewById(R.id.btnBackward).performClick();
		pass(200);
		// Seeking back from 0:00 stays at 0:00 rather than going below zero.
		assertEquals("0:00 / 1:00", times());

		SeekBar bar = (SeekBar) player.findViewById(R.id.songProgressBar);
		bar.setProgress(50);
		// setProgress alone does not seek; calling the stop-tracking callback acts as a lifted
		// finger, and 50% of 60 s is 0:30.
		player.onStopTrackingTouch(bar);
		pass(200);
		assertEquals("0:30 / 1:00", times());

		// 27 s more reach 0:57, so a 5 s forward seek would pass the end; it stops at 1:00, where
		// playback ends and the icon returns to play.
		pass(27000);
		player.findViewById(R.id.btnForward).performClick();
		pass(200);
		assertEquals("1:00 / 1:00", times());
		assertEquals(100, progress());
		assertEquals(R.drawable.play, icon());

		player.findViewById(R.id.textClose).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void utilitiesFormatTimesAndPercentages() {
		Utilities utils = new Utilities();
		// 3725000 ms is 1 h 2 min 5 s: hours and minutes are unpadded, seconds are padded to two
		// digits.
		assertEquals("1:2:05", utils.milliSecondsToTimer(3725000));
		assertEquals("10:00", utils.milliSecondsToTimer(600000));
		// 62000 rather than 62750 shows that whole seconds are used: 125 s at 50% is 62 s.
		assertEquals(62000, utils.progressToTimer(50, 125500));
		// 20 s of 60 s is 33.3%, truncated to 33.
		assertEquals(33, utils.getProgressPercentage(20000, 60000));
	}
}
