/*
 * Exercises DatabaseHandler and SqlLiteManger on Robolectric's SQLite in the application context.
 * addRows writes past days' rows straight into the activities table, and the stores' own calls add
 * entries for now; the tests then read daily, monthly and calorie figures back. Dates are local
 * "yyyy-MM-dd HH:mm:ss" strings. Day arguments are days of the year, and 0 gives today's rows.
 */
package com.ralredex.simplifity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules behind DatabaseHandler's and SqlLiteManger's public calls. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
	/**
	 * A SimpleDateFormat fixes its time zone when it is built, so this one keeps the zone in force
	 * when the class loads; the time-zone test builds its own format after changing the default.
	 */
	static final SimpleDateFormat DATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

	/** Noon of the day this many days from today, in the stores' date format. */
	static String noon(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_YEAR, days);
		// The hour is a literal in the pattern, so any day's time reads 12:00:00. The day itself
		// follows the default zone at the moment of the call.
		return new SimpleDateFormat("yyyy-MM-dd 12:00:00", Locale.getDefault()).format(day.getTime());
	}

	/** Stores n rows of an activity at this date in the activities table, as on that day. */
	static void addRows(Context ctx, String activity, String date, int n) {
		// Opens a second handler on the same database and numbers the rows 1 to n in no_of_times,
		// the way Add_Ativity_Value numbers a day's entries.
		SQLiteDatabase db = new DatabaseHandler(ctx).getWritableDatabase();
		db.beginTransaction();
		for (int i = 1; i <= n; i++) {
			ContentValues row = new ContentValues();
			row.put("activity", activity);
			row.put("no_of_times", String.valueOf(i));
			row.put("indate", date);
			db.insert("activities", null, row);
		}
		// Without this call endTransaction would roll every insert back.
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * Calendar.getInstance() reads the default zone at each call, so this follows a zone changed
	 * inside a test.
	 */
	static int today(int field) {
		return Calendar.getInstance().get(field);
	}

	final Context ctx = RuntimeEnvironment.getApplication();
	final DatabaseHandler db = new DatabaseHandler(ctx);
	/**
	 * JUnit makes a new instance for each test method, so dayNo is taken when that test's instance
	 * is built.
	 */
	final int dayNo = today(Calendar.DAY_OF_YEAR);

	/**
	 * MONTH is zero-based, hence the +1. The 31-day list for this month is indexed from 0, so
	 * today sits at day-of-month minus one.
	 */
	int dailyPercent(String activity) {
		return db.getDaily_Month(activity, 31, today(Calendar.MONTH) + 1, today(Calendar.YEAR))
				.get(today(Calendar.DAY_OF_MONTH) - 1);
	}

	@Test
	public void countsPerDayAndCapsTheDailyPercent() {
		// Yesterday's walk must not count toward today's numbering or percentage.
		addRows(ctx, "walked", noon(-1), 1);
		for (int i = 0; i < 3; i++) {
			db.Add_Ativity_Value("walked");
		}
		List<Integer> counts = new ArrayList<Integer>();
		for (GridListHelper row : db.getItemCount(0, "walked")) {
			counts.add(row.getnooftimes());
		}
		assertEquals(Arrays.asList(1, 2, 3), counts);
		assertEquals(38, dailyPercent("walked")); // 3 of 8, rounded
		assertEquals(7, dailyPercent("All Activities")); // 3/8 of 20 points, cut to a whole number

		for (int i = 0; i < 6; i++) {
			db.Add_Ativity_Value("exercise");
		}
		assertEquals(100, dailyPercent("exercise")); // 6 of 5 counts as 5
		assertEquals(37, dailyPercent("All Activities"));
		// Each list holds one count per activity; these expectations put Drinking Water at index
		// 0, walked at 1, Relaxed at 3 and exercise at 4.
		assertEquals(Arrays.asList(0, 3, 0, 0, 6), db.getDailyData(5, 0, false));
		assertEquals(Arrays.asList(0, 1, 0, 0, 0), db.getDailyData(6, dayNo - 1, true));
		// The calorie sum charges all six exercise entries, not the capped five.
		assertEquals(3 * 16 + 6 * 18, db.getDayCalory(dayNo, 1));
	}

	@Test
	public void monthAveragesAgainstThirtyDaysOfTargets() {
		addRows(ctx, "Drinking Water", "2015-03-10 12:00:00", 120);
		addRows(ctx, "walked", "2015-05-10 12:00:00", 300);
		List<Integer> water = db.getMonthly_Avarage("Drinking Water", 2015);
		assertEquals(12, water.size());
		assertEquals(50, (int) water.get(2)); // 120 of 8 x 30
		assertEquals(0, (int) water.get(3));
		// 300 walks against 8 a day for 30 days is 300 of 240, or 125%, which the expected 100
		// shows is capped.
		assertEquals(100, (int) db.getMonthly_Avarage("walked", 2015).get(4));
		List<Integer> all = db.getMonthly_Avarage("All Activities", 2015);
		// Each activity weighs a fifth of the whole: water's 50 gives 10 for March, and the capped
		// 100 for walks gives 20 for May.
		assertEquals(10, (int) all.get(2));
		assertEquals(20, (int) all.get(4));
	}

	@Test
	public void deletesOnlyTodaysLatestEntry() {
		addRows(ctx, "Drinking Water", noon(-1), 1);
		addRows(ctx, "Relaxed", noon(-1), 1);
		db.Add_Ativity_Value("Drinking Water");
		db.Add_Ativity_Value("Drinking Water");

		// Removes the later of today's two water entries, leaving the one numbered 1; yesterday's
		// rows are not touched.
		db.deleteContact("Drinking Water");
		List<GridListHelper> today = db.getAllContacts(0);
		assertEquals(1, today.size());
		assertEquals(1, today.get(0).getnooftimes());
		db.deleteContact("Relaxed"); // none today: yesterday's stays
		// Yesterday still holds one water and one Relaxed entry, at indices 0 and 3.
		assertEquals(Arrays.asList(1, 0, 0, 1, 0), db.getDailyData(6, dayNo - 1, true));
	}

	@Test
	public void comparesTheLastEntryWithToday() throws Exception {
		assertEquals(-1, db.getLastEntry("walked"));
		assertEquals(-1, db.compareTwoDates());
		addRows(ctx, "walked", noon(-1), 1);
		// With only yesterday's entry both calls still give -1, so these expectations count
		// today's entries alone.
		assertEquals(-1, db.getLastEntry("walked"));
		assertEquals(-1, db.compareTwoDates());
		assertEquals("", db.getDateEntry(6, dayNo - 1, true).get(0));
		assertEquals("12:00:00", db.getDateEntry(6, dayNo - 1, true).get(1));

		db.Add_Ativity_Value("walked");
		long seconds = db.getLastEntry("walked");
		// The result is in seconds since today's entry; the 5-second bound allows for a slow run.
		assertTrue(seconds >= 0 && seconds < 5);
		assertEquals(1, db.compareTwoDates());
		Date eight = DATE.parse("2020-02-03 08:00:00");
		// 09:30 minus 08:00 on the same day is 90 minutes, or 5400 seconds. Times on different
		// days give -1 instead of a count.
		assertEquals(5400, DatabaseHandler.compareTwoTimes(DATE.parse("2020-02-03 09:30:00"), eight));
		assertEquals(-1, DatabaseHandler.compareTwoTimes(DATE.parse("2020-02-04 08:00:00"), eight));
	}

	@Test
	public void sumsCaloriesAndCountsFoodAndIDidIt() {
		SqlLiteManger store = new SqlLiteManger(ctx).open();
		String now = DATE.format(new Date());
		store.insertCalories("12.6", now, "Cycling", "2");
		store.insertCalories("3.4", now, "Cycling", "1");
		store.insertCalories("40", noon(-1), "Swimming", "5");
		// 12.6 rounds to 13 and 3.4 to 3, making 16; yesterday's 40 stays in its own day.
		assertEquals(16, store.getDayCalory(dayNo, 2)); // each row rounded, then summed
		assertEquals(40, store.getDayCalory(dayNo - 1, 2));
		assertEquals(16, (int) store.getCaloriesBurned(31, today(Calendar.MONTH) + 1,
				today(Calendar.YEAR)).get(today(Calendar.DAY_OF_MONTH) - 1));
		Cursor rows = store.calorieFetch();
		// Two rows: the fetch leaves out yesterday's entry, and its cursor already sits on a row,
		// so getInt(0) reads without moving first.
		assertEquals(2, rows.getCount());
		store.removeCalory(rows.getInt(0));
		// The 3 left over shows that the removed row was the 12.6 one.
		assertEquals(3, store.getDayCalory(dayNo, 1));

		store.insert("Avoided Food", now);
		store.insert("Avoided Food", now);
		store.insert("Avoided Food", noon(-1));
		assertEquals(2, store.getToday_Count("Avoided Food"));
		assertEquals(1, store.getFood_Count_Days(dayNo - 1));

		store.insertIDidIt("water");
		store.insertIDidIt("walked");
		store.insertIDidIt("walked");
		// The I-did-it rows come grouped as "name,count", walked before water, both for day 0 and
		// for today's day number.
		assertEquals(Arrays.asList("walked,2", "water,1"), store.getDayDidIt(0, 1));
		assertEquals(Arrays.asList("walked,2", "water,1"), store.getDayDidIt(dayNo, 2));
		Cursor did = store.getIDidIT();
		assertEquals("walked", did.getString(0));
		assertEquals(2, did.getInt(1));
		assertEquals(3, store.getTotalCount());
	}

	@Test
	public void todayIsTheLocalDateWhereUtcIsAnotherDay() {
		TimeZone zone = TimeZone.getDefault();
		// From noon UTC on, UTC+14 is a day ahead; before it, UTC-12 is a day behind.
		boolean pm = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) >= 12;
		// Etc/GMT-14 is UTC+14 and Etc/GMT+12 is UTC-12; these POSIX-style names invert the sign.
		TimeZone.setDefault(TimeZone.getTimeZone(pm ? "Etc/GMT-14" : "Etc/GMT+12"));
		try {
			addRows(ctx, "Relaxed", noon(-1), 1);
			db.Add_Ativity_Value("walked");
			db.Add_Ativity_Value("walked");
			assertEquals(2, db.getItemCount(0, "walked").get(1).getnooftimes());
			db.deleteContact("walked");
			db.deleteContact("Relaxed"); // none today: yesterday's stays
			// One of today's two walks is left after the delete; yesterday's Relaxed row stays, as
			// the next line checks.
			assertEquals(1, db.getAllContacts(0).size());
			assertEquals(1, db.getItemCount(today(Calendar.DAY_OF_YEAR) - 1, "Relaxed").size());

			SqlLiteManger store = new SqlLiteManger(ctx).open();
			// A fresh format picks up the changed default zone, which DATE would not.
			String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
			store.insert("Avoided Food", now);
			store.insertCalories("10", now, "Cycling", "2");
			store.insertIDidIt("water");
			assertEquals(1, store.getToday_Count("Avoided Food"));
			assertEquals(1, store.calorieFetch().getCount());
			assertEquals(1, store.getIDidIT().getCount());
		} finally {
			// Puts the zone back so later tests read dates in the usual local zone.
			TimeZone.setDefault(zone);
		}
	}
}
