/*
 * Opens MyYoga from the home menu and lets the main looper run any queued work before the views
 * are read. The concern spinner fills a row of pose thumbnails, and tapping one shows that pose's
 * text from the myyoga_string array. Video starts a view intent at the matching entry of
 * myyoga_string_video. The Rules and About options open dialogs with fixed titles and
 * string-resource messages.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.fromMenu;
import static com.ralredex.simplifity.Screens.press;
import static com.ralredex.simplifity.Screens.select;
import static com.ralredex.simplifity.Screens.startHome;
import static com.ralredex.simplifity.Screens.tap;
import static com.ralredex.simplifity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** simpliYoga's concerns, poses, videos and its two dialogs. */
@RunWith(RobolectricTestRunner.class)
public class YogaTest {
	private MyYoga yoga;
	private String[] poses;

	@Before
	public void openYoga() {
		yoga = fromMenu(startHome(), R.id.yoga, MyYoga.class);
		// Idles the main looper so any work posted during start-up has run before the views are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		poses = yoga.getResources().getStringArray(R.array.myyoga_string);
	}

	private ViewGroup thumbnails() {
		return (LinearLayout) yoga.findViewById(R.id.myImageLinear);
	}

	private String poseText() {
		return text(yoga, R.id.textView1);
	}

	@Test
	public void concernListsPosesAndAPoseShowsItsPictureTextAndVideo() {
		// Heart: poses 1, 7, 8 and 0; the first is shown.
		assertEquals(4, thumbnails().getChildCount());
		assertEquals(poses[1], poseText());
		ImageView picture = (ImageView) yoga.findViewById(R.id.imageView1);
		// The pose picture is a bitmap 400 pixels wide.
		assertEquals(400, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

		// Child 2 of the heart concern's thumbnails is pose 8.
		thumbnails().getChildAt(2).performClick();
		assertEquals(poses[8], poseText());
		tap(yoga, "Video");
		Intent video = shadowOf(yoga).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals(yoga.getResources().getStringArray(R.array.myyoga_string_video)[8],
				video.getDataString());
	}

	@Test
	public void everyConcernListsItsOwnPoses() {
		// Row i lists, in thumbnail order, the pose indices for concern i; every row but the last
		// ends with pose 0.
		int[][] expected = { { 1, 7, 8, 0 }, { 1, 10, 12, 16, 0 }, { 9, 10, 11, 0 },
				{ 3, 8, 9, 11, 17, 0 }, { 3, 4, 5, 6, 0 }, { 3, 7, 8, 0 }, { 7, 8, 11, 13, 0 },
				{ 1, 7, 16, 17, 0 }, { 7, 14, 16, 17 } };
		// Counting down means concern 0, shown at start, is selected last and after another
		// concern, so every selection changes the spinner's position.
		for (int concern = 8; concern >= 0; concern--) {
			select(yoga, R.id.spinner1, concern);
			assertEquals(expected[concern].length, thumbnails().getChildCount());
			int last = expected[concern].length - 1;
			// Tapping the last thumbnail checks the final pose of each list.
			thumbnails().getChildAt(last).performClick();
			assertEquals(poses[expected[concern][last]], poseText());
		}
	}

	@Test
	public void rulesAndAboutDialogs() {
		tap(yoga, "Rules");
		AlertDialog rules = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("General Rules", shadowOf(rules).getTitle());
		assertEquals(yoga.getString(R.string.general_rules), shadowOf(rules).getMessage());
		press(rules, AlertDialog.BUTTON_POSITIVE);
		// The positive button dismisses the dialog.
		assertFalse(rules.isShowing());

		yoga.findViewById(R.id.about_option).performClick();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("simpliYoga", shadowOf(about).getTitle());
		assertEquals(yoga.getString(R.string.about_simpliyoga), shadowOf(about).getMessage());
	}
}
