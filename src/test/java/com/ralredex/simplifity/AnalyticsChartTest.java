/*
 * Robolectric tests that log activities by tapping home buttons or inserting rows, open the
 * analytics tabs or the activity chart screen, and read the plotted values straight from the
 * chart's dataset. The date helpers work from today's date, so the rows they place always fall in
 * the month the chart opens on. choose drives the "Choose Activity" grid dialog that both chart
 * screens share.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.fromMenu;
import static com.ralredex.simplifity.Screens.startHomeWithSounds;
import static com.ralredex.simplifity.Screens.startedIntent;
import static com.ralredex.simplifity.Screens.tap;
import static com.ralredex.simplifity.Screens.text;
import static com.ralredex.simplifity.StoresTest.addRows;
import static com.ralredex.simplifity.StoresTest.today;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.Calendar;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The 5 Min Health tab's month chart and the activity chart screen. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsChartTest {

	static AnalyticsTabs openTabs(MainActivity home) {
		return fromMenu(home, R.id.chart_tab, AnalyticsTabs.class);
	}

	static GraphicalView chart(Activity a) {
		// The chart is drawn as the first child of the R.id.chart layout.
		return (GraphicalView) ((LinearLayout) a.findViewById(R.id.chart)).getChildAt(0);
	}

	/** The chart's value for this day of the month. */
	static int onDay(Activity a, int day) {
		// Series 0 holds one point per day, so day 1 is at x index 0.
		return (int) chart(a).getDataset().getSeriesAt(0).getY(day - 1);
	}

	static String title(Activity a) {
		return chart(a).getRenderer().getChartTitle();
	}

	/** Picks an activity from the "Choose Activity" dialog's grid. */
	static void choose(Activity a, int position) {
		a.findViewById(R.id.activity_btn).performClick();
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
		// Position 0 picks water and position 1 walking, as the tests below assert from the chart
		// titles.
		grid.performItemClick(null, position, 0);
	}

	/** Another day of this month, for rows logged on an earlier (or, on the 1st, a later) day. */
	static int otherDay() {
		int day = today(Calendar.DAY_OF_MONTH);
		// Stays inside the month: on the 1st this gives the 2nd, and on any other day the day
		// before.
		return day > 1 ? day - 1 : day + 1;
	}

	static String noonOn(int day) {
		// Calendar.MONTH counts from 0, so month index 2 is written as "03".
		return String.format("%04d-%02d-%02d 12:00:00", today(Calendar.YEAR),
				today(Calendar.MONTH) + 1, day);
	}

	@Test
	public void healthTabChartsEachDayOfTheMonth() {
		MainActivity home = startHomeWithSounds();
		tap(home, "Drank Water", 2);
		addRows(home, "Drinking Water", noonOn(otherDay()), 10);
		addRows(home, "exercise", noonOn(otherDay()), 5);

		AnalyticsTabs tabs = openTabs(home);
		int day = today(Calendar.DAY_OF_MONTH);
		assertEquals("All 5 min Activities", title(tabs));
		assertEquals(5, onDay(tabs, day)); // 2 of 8 glasses of 20 points
		assertEquals(50, onDay(tabs, otherDay())); // water's 20 and exercise's 30, capped
		assertEquals(String.valueOf(today(Calendar.YEAR)), text(tabs, R.id.textView2));

		choose(tabs, 0);
		assertEquals("simpliEat - Drink Water", title(tabs));
		// Water alone: 2 of 8 glasses is 25, and the other day's 10 glasses reach 100.
		assertEquals(25, onDay(tabs, day));
		assertEquals(100, onDay(tabs, otherDay()));
	}

	static void click(View button, int times) {
		for (int i = 0; i < times; i++) {
			button.performClick();
		}
	}

	@Test
	public void stepsMonthsAndYearsBetween2014AndNow() {
		MainActivity home = startHomeWithSounds();
		addRows(home, "walked", "2014-10-05 12:00:00", 4);
		AnalyticsTabs tabs = openTabs(home);
		View monthPrev = tabs.findViewById(R.id.imageButton1), monthNext = tabs.findViewById(R.id.imageButton2);
		View yearPrev = tabs.findViewById(R.id.imageButton3), yearNext = tabs.findViewById(R.id.imageButton4);
		int year = today(Calendar.YEAR);
		// The screen opens on the current year, so there is no later year to step to.
		assertEquals(View.INVISIBLE, yearNext.getVisibility());

		// Stepping back to 2014, the earliest year, hides the previous-year button.
		click(yearPrev, year - 2014);
		assertEquals("2014", text(tabs, R.id.textView2));
		assertEquals(View.INVISIBLE, yearPrev.getVisibility());
		// Moves from the current month to 12; in month 4, for example, that is 8 clicks.
		click(monthNext, 12 - (today(Calendar.MONTH) + 1));
		assertEquals("12", text(tabs, R.id.textView1));
		assertEquals(View.INVISIBLE, monthNext.getVisibility());
		// 12 minus 2 is October, the month of the rows added above.
		click(monthPrev, 2);
		assertEquals("October", chart(tabs).getRenderer().getXTitle());
		assertEquals(10, onDay(tabs, 5)); // 4 of 8 walks of 20 points
		// 10 minus 9 is January, the first month, so the previous-month button hides.
		click(monthPrev, 9);
		assertEquals("01", text(tabs, R.id.textView1));
		assertEquals(View.INVISIBLE, monthPrev.getVisibility());

		click(yearNext, year - 2014);
		assertEquals(String.valueOf(year), text(tabs, R.id.textView2));
		assertEquals(View.INVISIBLE, yearNext.getVisibility());
		assertEquals(View.VISIBLE, yearPrev.getVisibility());
	}

	@Test
	public void homeActivityChartButtonOpensTheChartScreen() {
		MainActivity home = startHomeWithSounds();
		tap(home, "Walked", 3);
		tap(home, "Activity Chart");
		Intent next = startedIntent(home, ChartAnalatics.class);
		assertEquals(5, next.getIntExtra("activity_value", -1));

		ChartAnalatics screen = Robolectric.buildActivity(ChartAnalatics.class, next).setup().get();
		int day = today(Calendar.DAY_OF_MONTH);
		assertEquals("All Activities", title(screen));
		assertEquals(7, onDay(screen, day)); // 3/8 of 20 points, cut to a whole number
		choose(screen, 1);
		assertEquals("Walking", title(screen));
		// Walking alone: 3 of 8 is 37.5, which the chart shows as 38.
		assertEquals(38, onDay(screen, day));
	}
}
