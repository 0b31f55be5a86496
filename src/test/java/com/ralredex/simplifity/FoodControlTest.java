/*
 * Robolectric tests for the food control screen and the food analytics screen. On food control,
 * each press of the avoided button adds a star for today. Food analytics shows stars for today and
 * the nine days before. Both screens read counts of "Avoided Food" rows in the SqlLiteManger
 * store, so the second test seeds rows per day and opens both screens on them. The rating bars
 * stop at five stars even when a day holds more rows.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.next;
import static com.ralredex.simplifity.Screens.startHome;
import static com.ralredex.simplifity.Screens.tap;
import static com.ralredex.simplifity.Screens.text;
import static com.ralredex.simplifity.StoresTest.noon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Food control's stars for today and for the last ten days. */
@RunWith(RobolectricTestRunner.class)
public class FoodControlTest {

	/**
	 * Reads the rating of the RatingBar with the given id on the given screen.
	 */
	static float stars(Activity a, int id) {
		return ((RatingBar) a.findViewById(id)).getRating();
	}

	@Test
	public void avoidedFoodsGiveTodaysStarsUpToFive() {
		MainActivity home = startHome();
		tap(home, "Food Control");
		FoodAvoidedDialog control = next(home, FoodAvoidedDialog.class);
		View avoided = control.findViewById(R.id.button1);
		View congrats = control.findViewById(R.id.textView2);
		assertEquals(0f, stars(control, R.id.ratingBar1), 0);
		// The congratulation text stays hidden until the first avoided food is logged.
		assertEquals(View.GONE, congrats.getVisibility());

		avoided.performClick();
		assertEquals(1f, stars(control, R.id.ratingBar1), 0);
		assertEquals(View.VISIBLE, congrats.getVisibility());
		for (int i = 0; i < 4; i++) {
			avoided.performClick();
		}
		assertEquals(5f, stars(control, R.id.ratingBar1), 0);
		// At five stars the text does not yet start with Congrats. Only a sixth press, which
		// leaves the stars at 5, changes it.
		assertFalse(text(control, R.id.textView2).startsWith("Congrats"));
		avoided.performClick();
		assertEquals(5f, stars(control, R.id.ratingBar1), 0);
		assertEquals("Congrats, 5 is good enough", text(control, R.id.textView2));

		control.findViewById(R.id.button3).performClick();
		// button3 opens analytics. ratingBar1 is today's count and ratingBar2 the day before,
		// which is empty in this test.
		FoodAnalytics analytics = next(control, FoodAnalytics.class);
		assertEquals(5f, stars(analytics, R.id.ratingBar1), 0);
		assertEquals("today", text(analytics, R.id.textView1).trim());
		assertEquals(0f, stars(analytics, R.id.ratingBar2), 0);
	}

	@Test
	public void analyticsShowsEachOfTheLastTenDaysCappedAtFive() {
		SqlLiteManger store = new SqlLiteManger(RuntimeEnvironment.getApplication()).open();
		// Bar n shows counts[n-1]: day 8's seven rows appear as 5 on ratingBar9. Day 10's four
		// rows lie past the ten bars.
		int[] counts = { 3, 2, 0, 0, 0, 0, 0, 0, 7, 1, 4 }; // days ago 0..10
		for (int ago = 0; ago < counts.length; ago++) {
			for (int i = 0; i < counts[ago]; i++) {
				// Each row is stored at noon of the day that many days before today.
				store.insert("Avoided Food", noon(-ago));
			}
		}
		store.close();

		FoodAnalytics analytics = Robolectric.setupActivity(FoodAnalytics.class);
		assertEquals(3f, stars(analytics, R.id.ratingBar1), 0);
		assertEquals(2f, stars(analytics, R.id.ratingBar2), 0);
		assertEquals(0f, stars(analytics, R.id.ratingBar3), 0);
		assertEquals(5f, stars(analytics, R.id.ratingBar9), 0);
		assertEquals(1f, stars(analytics, R.id.ratingBar10), 0);
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		// textView2 labels the second bar with yesterday's date in dd-MMM-yyyy form for the
		// default locale.
		assertEquals(new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(yesterday.getTime()),
				text(analytics, R.id.textView2));
		tap(analytics, "Close");
		assertTrue(analytics.isFinishing());

		// The screen opens on the stored count; the title shows the guide until "Got it".
		FoodAvoidedDialog control = Robolectric.setupActivity(FoodAvoidedDialog.class);
		// Today's three seeded rows give the control screen three stars when it opens.
		assertEquals(3f, stars(control, R.id.ratingBar1), 0);
		control.findViewById(R.id.textView1).performClick();
		// While the guide (include1) is open, include2 is hidden; buttonclose brings include2
		// back.
		assertEquals(View.VISIBLE, control.findViewById(R.id.include1).getVisibility());
		assertEquals(View.GONE, control.findViewById(R.id.include2).getVisibility());
		control.findViewById(R.id.buttonclose).performClick();
		assertEquals(View.VISIBLE, control.findViewById(R.id.include2).getVisibility());
		// button2 finishes the control screen.
		control.findViewById(R.id.button2).performClick();
		assertTrue(control.isFinishing());
	}
}
