package com.ralredex.simplifity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 16: the deep breathing music player, opened from a relax tip's Help button. */
@RunWith(RobolectricTestRunner.class)
public class MediaplayerTest {
	private final TimeZone zone = TimeZone.getDefault();
	private Mediaplayer player;

	@Before
	public void openFromARelaxTip() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// 13:30 local time, whatever hour the test runs at: every day's tips then hold a relax tip.
		ExercisePackTest.setLocalHour(13);

		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		findByText(home.getWindow().getDecorView(), "What to Do Now").performClick();
		Dialog tips = ShadowDialog.getLatestDialog();
		View guide = tips.findViewById(R.id.guide);
		while (!(guide.getVisibility() == View.VISIBLE && "relax".equals(guide.getTag()))) {
			tips.findViewById(R.id.moretext).performClick();
		}
		guide.performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		player = Robolectric.buildActivity(Mediaplayer.class, next).setup().get();
	}

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	private static View findByText(View root, String text) {
		ArrayList<View> found = new ArrayList<>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	private void pass(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private String times() {
		return ((TextView) player.findViewById(R.id.songCurrentDurationLabel)).getText() + " / "
				+ ((TextView) player.findViewById(R.id.songTotalDurationLabel)).getText();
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
		assertEquals("Deep Breathing Music", ((TextView) player.findViewById(R.id.textView1)).getText().toString());
		assertTrue(Arrays.asList(player.getResources().getStringArray(R.array.relaxArray))
				.contains(((TextView) player.findViewById(R.id.texttheme)).getText().toString()));
		pass(12000);
		assertEquals("0:12 / 1:00", times());
		assertEquals(20, progress());
		assertEquals(R.drawable.pause, icon());

		player.findViewById(R.id.btnPlay).performClick();
		assertEquals(R.drawable.play, icon());
		pass(5000);
		assertEquals("0:12 / 1:00", times());

		player.findViewById(R.id.btnForward).performClick();
		pass(200);
		assertEquals("0:17 / 1:00", times());
		player.findViewById(R.id.btnBackward).performClick();
		pass(200);
		player.findViewById(R.id.btnBackward).performClick();
		pass(200);
		assertEquals("0:07 / 1:00", times());

		player.findViewById(R.id.btnPlay).performClick();
		assertEquals(R.drawable.pause, icon());
		pass(3000);
		assertEquals("0:10 / 1:00", times());
	}

	@Test
	public void seeksStopAtTheEndsAndTheBarMovesThePlayer() {
		player.findViewById(R.id.btnBackward).performClick();
		pass(200);
		assertEquals("0:00 / 1:00", times());

		SeekBar bar = (SeekBar) player.findViewById(R.id.songProgressBar);
		bar.setProgress(50);
		player.onStopTrackingTouch(bar);
		pass(200);
		assertEquals("0:30 / 1:00", times());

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
		assertEquals("1:2:05", utils.milliSecondsToTimer(3725000));
		assertEquals("10:00", utils.milliSecondsToTimer(600000));
		assertEquals(62000, utils.progressToTimer(50, 125500));
		assertEquals(33, utils.getProgressPercentage(20000, 60000));
	}
}
