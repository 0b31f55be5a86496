/*
 * Stores and queries three SQLite tables through SqlLiteDbHelper: avoided foods (FOOD_COURT),
 * calorie entries (CALORIES_BURNED) and category records (I_DID_IT). open() must run before any
 * other method, because every method uses the database field that open() sets. Daily lookups match
 * rows either with strftime on the date part of the stored text or with text BETWEEN ranges built
 * from "yyyy-MM-dd HH:mm:ss" strings. The range form matches only rows stored in that same
 * zero-padded layout. Lookups by day number convert a day of the current year into such a range
 * via Calendar and getDateMonth.
 */
package com.ralredex.simplifity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SqlLiteManger {
	/**
	 * Owns the connection; close() goes through it, and open() asks it for the database.
	 */
	private SqlLiteDbHelper _dbHelper;
	private Context context;
	/**
	 * Null until open() is called. It is not cleared by close(), so open() must be called again
	 * after closing.
	 */
	private SQLiteDatabase database;

	public SqlLiteManger(Context ctx) {
		this.context = ctx;
		_dbHelper = new SqlLiteDbHelper(context);
	}

	public SqlLiteManger open() throws SQLException {

		// Opens the file, or creates it through the helper. If it cannot be opened for writing, an
		// SQLException subclass is thrown.
		this.database = _dbHelper.getWritableDatabase();
		// Returning this lets a caller write new SqlLiteManger(ctx).open() in one expression.
		return this;
	}

	public void close() {
		_dbHelper.close();
	}

	public void insert(String name, String desc) {
		// If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
		// rolls the row back.
		database.beginTransaction();
		try {
			ContentValues contentValue = new ContentValues();
			// desc is the entry's date text. It is later matched with strftime by getToday_Count
			// and by text range in getFood_Count_Days.
			contentValue.put("food_avoided", name);
			contentValue.put("indate", desc);
			database.insert("FOOD_COURT", null, contentValue);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}

	}

	// ---insert a calories entry into the database---
	public void insertCalories(String name, String desc, String value,
			String mins) {
		database.beginTransaction();
		try {
			ContentValues contentValue = new ContentValues();
			// Parameters map crosswise: value goes to calories_type, name to calories and desc to
			// indate. calories must hold numeric text, because readers parse it with
			// Float.parseFloat.
			contentValue.put("calories_type", value);
			contentValue.put("calories", name);
			contentValue.put("mins", mins);
			contentValue.put("indate", desc);

			database.insert("CALORIES_BURNED", null, contentValue);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	// ---retrieves all the avoided food entries---
	public Cursor fetch() {
		// _id is selected so a row read here can be passed to update and delete.
		String[] columns = new String[] { "_id", "food_avoided", "indate" };
		Cursor cursor = database.query("FOOD_COURT", columns, null, null, null,
				null, null);

		if (cursor != null) {
			// On an empty table moveToFirst returns false and the cursor stays before the first
			// row. The caller must check this and must close the cursor.
			cursor.moveToFirst();
		}
		return cursor;
	}

	// ---updates an avoided food entry---
	public int update(long _id, String name, String desc) {
		ContentValues contentValues = new ContentValues();
		contentValues.put("food_avoided", name);
		contentValues.put("indate", desc);
		// Returns the number of rows changed, which is 0 when no row has that _id.
		return database.update("FOOD_COURT", contentValues, "_id = " + _id,
				null);
	}

	public void delete(long _id) {
		database.delete("FOOD_COURT", SqlLiteDbHelper._ID + "=" + _id, null);
	}

	/**
	 * Matches on the date part of indate, so indate must be text that strftime can parse. It is
	 * compared with today's local date, the zone indate is written in.
	 */
	public int getToday_Count(String value) {
		String selectQuery = "SELECT * FROM FOOD_COURT WHERE strftime('%Y-%m-%d',indate) = ? AND food_avoided = ?";

		// Today's "yyyy-MM-dd" binds to the first placeholder and value to the second. For
		// example, three rows for the same food today give 3.
		Cursor cursor = database.rawQuery(selectQuery, new String[] { getDateTimeForPeriod(), value });
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	public void insertIDidIt(String value) {
		database.beginTransaction();
		try {

			// No Locale is passed, so the default locale formats the local time. The zero-padded
			// layout is what the BETWEEN ranges in getDayIDitIt, getDayDidIt and getTotalCount
			// compare against as text.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String currentDateandTime = sdf.format(new Date());

			ContentValues contentValue = new ContentValues();
			contentValue.put("did_category", value);
			contentValue.put("did_date", currentDateandTime);

			database.insert("I_DID_IT", null, contentValue);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}

	}

	// Sums the burned calories per day of the given month, one entry per day
	public List<Integer> getCaloriesBurned(int days, int month, int year) {
		List<Integer> caloriesList = new ArrayList<Integer>();
		int temp;
		// Runs from day 1 to days inclusive, so list index 0 holds day 1 and the list length
		// equals days.
		for (int i = 1; i <= days; i++) {
			String selectQuery;
			// The four branches only add a leading zero to a day or month below 10, to match
			// strftime's two-digit %d and %m. For example, month 3 and day 7 become '03' and '07'.
			if (month < 10) {
				if (i < 10)
					selectQuery = "SELECT calories FROM CALORIES_BURNED WHERE strftime('%Y',indate) = '"
							+ year
							+ "' and strftime('%d', indate)  = '0"
							+ i
							+ "' and strftime('%m', indate) = '0" + month + "'";
				else
					selectQuery = "SELECT calories FROM CALORIES_BURNED WHERE strftime('%Y',indate) = '"
							+ year
							+ "' and strftime('%d', indate)  = '"
							+ i
							+ "' and strftime('%m', indate) = '0" + month + "'";
			} else {
				if (i < 10)
					selectQuery = "SELECT calories FROM CALORIES_BURNED WHERE strftime('%Y',indate) = '"
							+ year
							+ "' and strftime('%d', indate)  = '0"
							+ i
							+ "' and strftime('%m', indate) = '" + month + "'";
				else
					selectQuery = "SELECT calories FROM CALORIES_BURNED WHERE strftime('%Y',indate) = '"
							+ year
							+ "' and strftime('%d', indate)  = '"
							+ i
							+ "' and strftime('%m', indate) = '" + month + "'";
			}
			// One query runs per day, so a 31-day month runs 31 queries.
			Cursor c = database.rawQuery(selectQuery, null);
			temp = 0;
			if (c != null && c.moveToFirst()) {
				do {
					// Each value is parsed as a float and rounded before adding. For example,
					// "10.4" and "20.6" give 10 + 21 = 31. Non-numeric text throws
					// NumberFormatException.
					temp += Math.round(Float.parseFloat(c.getString(0)));
				} while (c.moveToNext());
				caloriesList.add(temp);
			} else {
				// A day with no rows still adds an entry of 0, so positions stay aligned with day
				// numbers.
				caloriesList.add(0);
			}
			c.close();

		}
		return caloriesList;
	}

	/**
	 * Period 1 covers today from midnight up to now. Period 2 covers day dayNo of the current
	 * year, from 00:00:00 to 23:59:59. Only these two periods build a query.
	 */
	public int getDayCalory(int dayNo, int period) {
		String query = null;
		String period5;
		String[] separated;

		String date2 = getDateTimeForPeriod();
		String today2 = date2 + " 00:00:00";
		String intMonth;
		String year;
		String day1;
		String period6_start;
		String period6_end;

		switch (period) {
		case 1:
			// The upper bound is the current second, so rows timestamped later today are not
			// counted.
			period5 = getDatenTime();

			query = "SELECT calories FROM CALORIES_BURNED WHERE indate BETWEEN '"
					+ today2 + "' AND '" + period5 + "'";

			break;

		case 2:

			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			Calendar calendar = Calendar.getInstance();
			// Sets the day within the current year, so dayNo 32 gives the first of February. The
			// time of day stays at now, but only the date part is used.
			calendar.set(Calendar.DAY_OF_YEAR, dayNo);
			String currentDateandTime = dateFormat.format(calendar.getTime());
			// getDateMonth returns "MM/yyyy/dd", so the split yields month, year and day in that
			// order.
			separated = getDateMonth(currentDateandTime)
					.split("/");

			intMonth = separated[0];
			year = separated[1];
			day1 = separated[2];
			// Rebuilds the day as "yyyy-MM-dd 00:00:00" to "23:59:59". BETWEEN includes both ends,
			// so the whole day is covered by text comparison.
			period6_start = year + "-" + intMonth + "-" + day1 + " 00:00:00";
			period6_end = year + "-" + intMonth + "-" + day1 + " 23:59:59";
			query = "SELECT calories FROM CALORIES_BURNED WHERE indate BETWEEN '"
					+ period6_start + "' AND '" + period6_end + "'";

			break;

		default:
			break;
		}

		// Sums rounded calories the same way getCaloriesBurned does, giving 0 when no rows match.
		Cursor c = database.rawQuery(query, null);
		int temp = 0;
		if (c != null && c.moveToFirst()) {
			do {
				temp += Math.round(Float.parseFloat(c.getString(0)));

			} while (c.moveToNext());
		}
		c.close();

		return temp;

	}

	public Cursor getIDidIT() {
		// Counts today's rows per category, highest first. For example, two "walked" rows and one
		// "Relaxed" row give (walked, 2) then (Relaxed, 1).
		String selectQuery = "SELECT did_category,COUNT(*) as count FROM "
				+ SqlLiteDbHelper.TABLE_I_DID
				+ " WHERE strftime('%Y-%m-%d',did_date) = ?  GROUP BY  "
				+ SqlLiteDbHelper.DID_CATEGORY + " ORDER BY count DESC";
		Cursor cursor = database.rawQuery(selectQuery, new String[] { getDateTimeForPeriod() });
		if (cursor != null) {
			// The caller must close the returned cursor.
			cursor.moveToFirst();
		}
		return cursor;
	}

	public Cursor getDayIDitIt(int dayNo, int period) {
		String query = null;
		String date2 = getDateTimeForPeriod();
		String today2 = date2 + " 00:00:00";
		String today3 = date2 + " 23:59:59";
		String[] separated;
		String intMonth;
		String year;
		String day1;
		String period6_start;
		String period6_end;
		String period5 = null;
		switch (period) {
		case 1:
			period5 = getDatenTime();
			query = "SELECT did_category,COUNT(*) as count FROM I_DID_IT "
					+ " WHERE "
					+ SqlLiteDbHelper.DID_DATE + " BETWEEN '" + today2
					+ "' AND '" + period5 + "' " + " ORDER BY count DESC";

			break;
		// Builds the same day-of-year range as getDayCalory's period 2.
		case 2:
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.DAY_OF_YEAR, dayNo);
			String currentDateandTime = dateFormat.format(calendar.getTime());
			separated = getDateMonth(currentDateandTime)
					.split("/");

			intMonth = separated[0];
			year = separated[1];
			day1 = separated[2];
			period6_start = year + "-" + intMonth + "-" + day1 + " 00:00:00";
			period6_end = year + "-" + intMonth + "-" + day1 + " 23:59:59";
			query = "SELECT did_category,COUNT(*) as count FROM "
					+ SqlLiteDbHelper.TABLE_I_DID + " WHERE "
					+ SqlLiteDbHelper.DID_DATE + " BETWEEN '"
					+ period6_start + "' AND '" + period6_end + "' "
					+ " ORDER BY count DESC";

			break;

		default:
			break;
		}
		// Unlike fetch and getIDidIT, the cursor comes back before its first row. The caller must
		// move it and close it.
		return database.rawQuery(query, null);
	}

	// Reformats a "yyyy-MM-dd..." date as "MM/yyyy/dd"
	public String getDateMonth(String dateselect) {
		// Only the leading "yyyy-MM-dd" is parsed; any trailing time text is ignored.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		String monthday = null;
		Date d = new Date();
		try {
			d = dateFormat.parse(dateselect);
			// Built without a Locale, so the default locale formats the digits.
			SimpleDateFormat sdfmonth = new SimpleDateFormat("MM/yyyy/dd");
			monthday = sdfmonth.format(d);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return String.valueOf(monthday);
	}

	/**
	 * Current local time to the second. It is the upper bound of every "midnight until now" range.
	 */
	private String getDatenTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date d = new Date();
		return dateFormat.format(d);

	}

	/**
	 * Today's local date alone. It is used both for strftime equality and as the prefix of
	 * midnight bounds.
	 */
	private String getDateTimeForPeriod() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		Date date = new Date();

		return dateFormat.format(date);
	}

	public void removeCalory(int _id) {
		// Takes an int id, unlike delete, which takes a long.
		database.delete("CALORIES_BURNED", SqlLiteDbHelper._ID + "="
				+ _id, null);
	}

	public int getTotalCount() {
		String date2 = getDateTimeForPeriod();
		String today2 = date2 + " 00:00:00";
		int _count = 0;
		String period6 = getDatenTime();
		// A COUNT query always returns one row, so _count is 0 when nothing was recorded between
		// midnight and now.
		String selectQuery = "SELECT  COUNT(*) as count FROM I_DID_IT "
				+ " WHERE "
				+ SqlLiteDbHelper.DID_DATE + " BETWEEN '" + today2
				+ "' AND '" + period6
				+ "'";
		Cursor cursor = database.rawQuery(selectQuery, null);
		if (cursor != null && cursor.moveToFirst()) {
			// The value is read through the alias "count" given in the query.
			_count = cursor.getInt(cursor.getColumnIndex("count"));
		}
		cursor.close();
		return _count;
	}

	public ArrayList<String> getDayDidIt(int dayNo, int period) {
		String query = null;
		String date2 = getDateTimeForPeriod();
		String today2 = date2 + " 00:00:00";
		String[] separated;
		String intMonth;
		String year;
		String day1;
		String period6_start;
		String period6_end;
		String period5 = null;
		ArrayList<String> list = new ArrayList<String>();
		switch (period) {
		case 1:
			period5 = getDatenTime();
			// Groups the midnight-to-now rows by category, highest count first, like getIDidIT but
			// with a time range.
			query = "SELECT " + SqlLiteDbHelper.DID_CATEGORY
					+ ", COUNT(*) as count FROM "
					+ SqlLiteDbHelper.TABLE_I_DID + "  WHERE "
					+ SqlLiteDbHelper.DID_DATE + " BETWEEN '" + today2
					+ "' AND '" + period5 + "' " + " group by "
					+ SqlLiteDbHelper.DID_CATEGORY + " order by count desc";

			break;

		case 2:
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.DAY_OF_YEAR, dayNo);
			String currentDateandTime = dateFormat.format(calendar.getTime());
			separated = getDateMonth(currentDateandTime)
					.split("/");

			intMonth = separated[0];
			year = separated[1];
			day1 = separated[2];
			period6_start = year + "-" + intMonth + "-" + day1 + " 00:00:00";
			period6_end = year + "-" + intMonth + "-" + day1 + " 23:59:59";
			query = "SELECT " + SqlLiteDbHelper.DID_CATEGORY
					+ ", COUNT(*) as count FROM "
					+ SqlLiteDbHelper.TABLE_I_DID + " WHERE "
					+ SqlLiteDbHelper.DID_DATE + " BETWEEN '"
					+ period6_start + "' AND '" + period6_end + "' "
					+ " group by " + SqlLiteDbHelper.DID_CATEGORY
					+ " order by count desc";

			break;

		default:
			break;
		}

		Cursor c = database.rawQuery(query, null);
		if (c != null && c.moveToFirst()) {
			do {
				String category = c.getString(c
						.getColumnIndex("did_category"));
				// The count is read by position 1. Each entry is "category,count", for example
				// "walked,2".
				String count = c.getString(1);
				list.add(category + "," + count);
			} while (c.moveToNext());
		}
		c.close();
		return list;
	}

	public Cursor calorieFetch() {
		// Returns every column of today's calorie rows, matched on the date part, with the cursor
		// moved to the first row. The caller must close it.
		String selectQuery = "SELECT  * FROM "
				+ SqlLiteDbHelper.TABLE_BURN
				+ " WHERE strftime('%Y-%m-%d',indate) = ?";

		Cursor cursor = database.rawQuery(selectQuery, new String[] { getDateTimeForPeriod() });
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	public int getFood_Count_Days(int _dayNo) {

		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Calendar calendar = Calendar.getInstance();
		// Converts the day number exactly as getDayCalory period 2 does, then counts the
		// FOOD_COURT rows whose ON_DATE text falls inside that day.
		calendar.set(Calendar.DAY_OF_YEAR, _dayNo);
		String currentDateandTime = dateFormat.format(calendar.getTime());
		String[] separated = getDateMonth(currentDateandTime)
				.split("/");

		String intMonth = separated[0];
		String year = separated[1];
		String day1 = separated[2];
		String period6_start = year + "-" + intMonth + "-" + day1
				+ " 00:00:00";
		String period6_end = year + "-" + intMonth + "-" + day1 + " 23:59:59";
		String selectQuery = "SELECT * FROM FOOD_COURT WHERE " + SqlLiteDbHelper.ON_DATE
				+ " BETWEEN '" + period6_start + "' AND '" + period6_end + "'";

		Cursor cursor = database.rawQuery(selectQuery, null);
		// getCount runs the query to count its rows; the rows themselves are not read.
		int count = cursor.getCount();
		cursor.close();
		return count;

	}

}
