/*
 * Robolectric tests for the Calories analytics tab. They log walks, exercise and calculator rows
 * for today, for another day and for October 2014, then open tab 1 of the analytics screen. They
 * check the today label, the chart titles and the per-day totals. Home setup, stored rows and
 * chart reads come from helpers in AnalyticsChartTest, Screens and StoresTest, so both tests
 * depend on how those helpers work.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.AnalyticsChartTest.chart;
import static com.ralredex.simplifity.AnalyticsChartTest.click;
import static com.ralredex.simplifity.AnalyticsChartTest.noonOn;
import static com.ralredex.simplifity.AnalyticsChartTest.onDay;
import static com.ralredex.simplifity.AnalyticsChartTest.openTabs;
import static com.ralredex.simplifity.AnalyticsChartTest.otherDay;
import static com.ralredex.simplifity.Screens.openTab;
import static com.ralredex.simplifity.Screens.startHomeWithSounds;
import static com.ralredex.simplifity.Screens.startedIntent;
import static com.ralredex.simplifity.Screens.tap;
import static com.ralredex.simplifity.Screens.text;
import static com.ralredex.simplifity.StoresTest.addRows;
import static com.ralredex.simplifity.StoresTest.today;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Calories tab sums walks, exercise and calculator entries per day. */
@RunWith(RobolectricTestRunner.class)
public class CaloriesChartTest {

	@Test
	public void showsTodaysCaloriesAndEachDayOfTheMonth() {
		MainActivity home = startHomeWithSounds();
		// Two walks and one exercise are logged today through the home screen. The expected sums
		// below count 16 per walk row and 18 per exercise row.
		tap(home, "Walked", 2);
		tap(home, "Exercised");
		SqlLiteManger calculator = new SqlLiteManger(home).open();
		// The entry is dated today in StoresTest.DATE format, so its 40 lands on today's bar along
		// with the tapped rows.
		calculator.insertCalories("40", StoresTest.DATE.format(new Date()), "Cycling", "10");
		addRows(home, "walked", noonOn(otherDay()), 1);
		calculator.insertCalories("25", noonOn(otherDay()), "Swimming", "5");

		// Tab 1 is the Calories tab: today's total is 2*16 + 18 + 40 = 90, and the other day gets
		// one walk (16) plus the 25 from the calculator.
		AnalyticsTabs tabs = openTab(openTabs(home), 1);
		assertEquals("Calories Burnt by Activities Today : 90", text(tabs, R.id.calorietoday));
		assertEquals("Calories burned", chart(tabs).getRenderer().getYTitle());
		assertEquals(2 * 16 + 18 + 40, onDay(tabs, today(Calendar.DAY_OF_MONTH)));
		assertEquals(16 + 25, onDay(tabs, otherDay()));
	}

	@Test
	public void stepsBackTo2014AndLinksToTheCalculator() {
		MainActivity home = startHomeWithSounds();
		addRows(home, "exercise", "2014-10-05 12:00:00", 2);
		new SqlLiteManger(home).open().insertCalories("12", "2014-10-05 18:00:00", "Cycling", "3");
		AnalyticsTabs tabs = openTab(openTabs(home), 1);
		// The click counts reach October 2014 from any current date. First comes one year-back
		// click per year since 2014. Then come 12 - (month index + 1) clicks on imageButton2 and
		// two on imageButton1. For example, from March (index 2) that is 9 clicks, then 2.
		click(tabs.findViewById(R.id.imageButton3), today(Calendar.YEAR) - 2014);
		click(tabs.findViewById(R.id.imageButton2), 12 - (today(Calendar.MONTH) + 1));
		click(tabs.findViewById(R.id.imageButton1), 2);
		assertEquals("2014", text(tabs, R.id.textView2));
		assertEquals("October", chart(tabs).getRenderer().getXTitle());
		// Both exercise rows and the 18:00 calculator entry fall on 5 October: 2*18 + 12 = 48.
		assertEquals(2 * 18 + 12, onDay(tabs, 5));
		// Nothing was logged today, so the today label reads 0 even while October 2014 is on the
		// chart.
		assertEquals("Calories Burnt by Activities Today : 0", text(tabs, R.id.calorietoday));

		// The add-calories row opens the calculator with the "Currenttab" extra set to "one".
		tabs.findViewById(R.id.lladdcal).performClick();
		Intent next = startedIntent(tabs, CalculatorCalory.class);
		assertEquals("one", next.getStringExtra("Currenttab"));
	}
}
