/*
 * Tests the body meter tab, index 2 of the analytics tabs, with today's activities logged from
 * home-screen buttons and yesterday's added as rows. Each organ's label is checked as a percentage
 * built from its activities, and the yest and tomo buttons step the shown day back and forward.
 * The forward button is hidden whenever today is shown. dayAgo rebuilds the date label the screen
 * shows for earlier days.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.AnalyticsChartTest.openTabs;
import static com.ralredex.simplifity.Screens.openTab;
import static com.ralredex.simplifity.Screens.startHomeWithSounds;
import static com.ralredex.simplifity.Screens.tap;
import static com.ralredex.simplifity.Screens.text;
import static com.ralredex.simplifity.StoresTest.addRows;
import static com.ralredex.simplifity.StoresTest.noon;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ProgressBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The whole body meter, today and earlier days. */
@RunWith(RobolectricTestRunner.class)
public class BodyMeterTest {

	static String dayAgo(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_YEAR, -days);
		// The leading space and the default locale match the label text, as " today" does for the
		// current day.
		return new SimpleDateFormat(" dd-MMM-yyyy", Locale.getDefault()).format(day.getTime());
	}

	@Test
	public void showsEachPartForTodayAndEarlierDays() {
		MainActivity home = startHomeWithSounds();
		tap(home, "Drank Water", 4);
		tap(home, "Relaxed", 2);
		addRows(home, "exercise", noon(-1), 5);
		addRows(home, "walked", noon(-1), 4);

		AnalyticsTabs tabs = openTab(openTabs(home), 2);
		View back = tabs.findViewById(R.id.yest), forward = tabs.findViewById(R.id.tomo);
		assertEquals(" today", text(tabs, R.id.date_body));
		assertEquals("50 %", text(tabs, R.id.textVal1)); // brain: water 4 of 8, relax 2 of 4
		assertEquals("0 %", text(tabs, R.id.textVal2)); // heart: exercise and walk
		assertEquals("25 %", text(tabs, R.id.textVal6)); // kidney: water and food
		// The progress bar follows the brain figure, 50 here.
		assertEquals(50, ((ProgressBar) tabs.findViewById(R.id.progressBar1)).getProgress());
		assertEquals(View.INVISIBLE, forward.getVisibility());

		back.performClick();
		assertEquals(dayAgo(1), text(tabs, R.id.date_body));
		assertEquals("0 %", text(tabs, R.id.textVal1));
		assertEquals("75 %", text(tabs, R.id.textVal2)); // exercise 5 of 5, walk 4 of 8
		assertEquals(View.VISIBLE, forward.getVisibility());

		forward.performClick();
		assertEquals(" today", text(tabs, R.id.date_body));
		assertEquals("50 %", text(tabs, R.id.textVal1));
		assertEquals(View.INVISIBLE, forward.getVisibility());
	}

	@Test
	public void capsActivitiesAndExplainsTheParts() {
		MainActivity home = startHomeWithSounds();
		DatabaseHandler db = new DatabaseHandler(home);
		// Adding through DatabaseHandler puts rows in for today without the home screen's
		// thank-you message.
		for (int i = 0; i < 10; i++) {
			db.Add_Ativity_Value("Drinking Water");
		}
		for (int i = 0; i < 4; i++) {
			db.Add_Ativity_Value("Relaxed");
		}
		for (int i = 0; i < 3; i++) {
			db.Add_Ativity_Value("walked");
		}
		AnalyticsTabs tabs = openTab(openTabs(home), 2);
		assertEquals("100 %", text(tabs, R.id.textVal1)); // 10 glasses count as 8
		assertEquals("19 %", text(tabs, R.id.textVal2)); // walk 3 of 8 is 38, halved down
		// Kidney: water's 100 and food's 0 give 50.
		assertEquals("50 %", text(tabs, R.id.textVal6));

		tabs.findViewById(R.id.yest).performClick();
		tabs.findViewById(R.id.yest).performClick();
		assertEquals(dayAgo(2), text(tabs, R.id.date_body));
		tabs.findViewById(R.id.tomo).performClick();
		// Two steps back and one forward lands on yesterday, which has no rows in this test, so
		// the brain reads 0.
		assertEquals(dayAgo(1), text(tabs, R.id.date_body));
		assertEquals("0 %", text(tabs, R.id.textVal1));

		tabs.findViewById(R.id.textView1).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Healthify your Brain"));
		tabs.findViewById(R.id.textView8).performClick();
		// Tapping the title shows the whole_body_tour string in an alert dialog.
		assertEquals(home.getString(R.string.whole_body_tour),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
