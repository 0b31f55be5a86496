package com.ralredex.simplifity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 13: simpliYoga's concerns, poses, videos and its two dialogs. */
@RunWith(RobolectricTestRunner.class)
public class YogaTest {
	private MyYoga yoga;
	private String[] poses;

	@Before
	public void openYoga() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(home).clickMenuItem(R.id.yoga);
		Intent next = shadowOf(home).getNextStartedActivity();
		yoga = Robolectric.buildActivity(MyYoga.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		poses = yoga.getResources().getStringArray(R.array.myyoga_string);
	}

	private void pickConcern(int position) {
		((Spinner) yoga.findViewById(R.id.spinner1)).setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ViewGroup thumbnails() {
		return (LinearLayout) yoga.findViewById(R.id.myImageLinear);
	}

	private String poseText() {
		return ((TextView) yoga.findViewById(R.id.textView1)).getText().toString();
	}

	private View button(String text) {
		ArrayList<View> found = new ArrayList<>();
		yoga.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	@Test
	public void concernListsPosesAndAPoseShowsItsPictureTextAndVideo() {
		// Heart: poses 1, 7, 8 and 0; the first is shown.
		assertEquals(4, thumbnails().getChildCount());
		assertEquals(poses[1], poseText());
		ImageView picture = (ImageView) yoga.findViewById(R.id.imageView1);
		assertEquals(400, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

		thumbnails().getChildAt(2).performClick();
		assertEquals(poses[8], poseText());
		button("Video").performClick();
		Intent video = shadowOf(yoga).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals(yoga.getResources().getStringArray(R.array.myyoga_string_video)[8],
				video.getDataString());
	}

	@Test
	public void everyConcernListsItsOwnPoses() {
		int[][] expected = { { 1, 7, 8, 0 }, { 1, 10, 12, 16, 0 }, { 9, 10, 11, 0 },
				{ 3, 8, 9, 11, 17, 0 }, { 3, 4, 5, 6, 0 }, { 3, 7, 8, 0 }, { 7, 8, 11, 13, 0 },
				{ 1, 7, 16, 17, 0 }, { 7, 14, 16, 17 } };
		for (int concern = 8; concern >= 0; concern--) {
			pickConcern(concern);
			assertEquals(expected[concern].length, thumbnails().getChildCount());
			int last = expected[concern].length - 1;
			thumbnails().getChildAt(last).performClick();
			assertEquals(poses[expected[concern][last]], poseText());
		}
	}

	@Test
	public void rulesAndAboutDialogs() {
		button("Rules").performClick();
		AlertDialog rules = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("General Rules", shadowOf(rules).getTitle());
		assertEquals(yoga.getString(R.string.general_rules), shadowOf(rules).getMessage());
		rules.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(rules.isShowing());

		yoga.findViewById(R.id.about_option).performClick();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("simpliYoga", shadowOf(about).getTitle());
		assertEquals(yoga.getString(R.string.about_simpliyoga), shadowOf(about).getMessage());
	}
}
