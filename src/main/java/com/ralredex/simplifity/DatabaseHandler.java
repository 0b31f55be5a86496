/*
 * Stores a log of activity events in one SQLite table, where each row holds an activity name, that
 * activity's ordinal for the day and a "yyyy-MM-dd HH:mm:ss" timestamp, and turns the rows into
 * chart and progress figures. Add_Ativity_Value writes rows, and every other method reads them
 * back with SQL built either from strftime date parts or from BETWEEN ranges on the timestamp
 * text. Row counts become capped percentages per day or month, per-activity counts and latest
 * times for a period, seconds since the last entry, and calorie totals. Five fixed activity names,
 * with their caps and weights, are shared by getActivityName, getMaxProgress, getPercentagePoints
 * and the local arrays in getDailyData and getDateEntry. The field globalday carries a chosen day
 * of year from getDailyData or getDateEntry into getQuery period 6.
 */
package com.ralredex.simplifity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatabaseHandler extends SQLiteOpenHelper {
 
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;
 
    // Database Name
    private static final String DATABASE_NAME = "Sustamatic.sqlite";
 
    // Activities table name
    private static final String TABLE_ACTIVITY = "activities";
 
    // Activities Table Columns names
    private static final String KEY_ID = "id";
    /**
     * Column holding the activity name, which is compared as exact text in every WHERE clause
     * below.
     */
    private static final String KEY_ACTIVITY_ITEM = "activity";
    /**
     * Stored as TEXT, so the grid readers parse it back with Integer.parseInt; it holds the day's
     * running ordinal that getToday_ActivityCount produced at insert time.
     */
    private static final String KEY_NO_OF_TIMES = "no_of_times";
    /**
     * Timestamp text in "yyyy-MM-dd HH:mm:ss". Because this format is fixed-width and zero-padded,
     * strftime can parse it and BETWEEN on plain strings orders it the same way as time.
     */
    private static final String KEY_DATE = "indate";
    
    private final Context fContext;
    /**
     * Set by getItemCount to its day_No argument.
     */
    int dayGrid=0;
    /**
     * Day of year read by getQuery period 6. Only getDailyData and getDateEntry write it, and only
     * when their old flag is true; otherwise period 6 reuses the value from an earlier call, or 0
     * before any such call.
     */
    int globalday=0;
    
    /**
     * Connection cached by openDB and closed by closeDB; the query methods below open connections
     * through getReadableDatabase or getWritableDatabase instead.
     */
    private SQLiteDatabase sqliteDBInstance = null;
 
    public DatabaseHandler(Context context) {
        // Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade, which drops the table
        // and every logged entry before recreating it.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.fContext = context;
    }
 
    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is an INTEGER PRIMARY KEY, so new rows get increasing ids; deleteContact,
        // getLastEntry, compareTwoDates and the ORDER BY clauses in getQuery treat the highest id
        // as the newest entry.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_ACTIVITY + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_ACTIVITY_ITEM + " TEXT,"
                + KEY_NO_OF_TIMES + " TEXT," + KEY_DATE + " TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }
 
    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ACTIVITY);
 
        // Create tables again
        onCreate(db);
    }
    
    /**
     * Opens the writable database lazily and reuses it on later calls; getWritableDatabase throws
     * if the file cannot be opened.
     */
    public void openDB() throws SQLException {
		Log.i("openDB", "Checking sqliteDBInstance...");
		if (sqliteDBInstance == null) {
			Log.i("openDB", "Creating sqliteDBInstance...");
			sqliteDBInstance = this.getWritableDatabase();
		}

	}

	/**
	 * Closes the cached connection only when one exists and is still open, so calling it before
	 * openDB or calling it twice does nothing.
	 */
	public void closeDB() {
		if (null != sqliteDBInstance && sqliteDBInstance.isOpen()) {
			sqliteDBInstance.close();
		}
	}
 
     // Adding new activity entry
    public void Add_Ativity_Value(String activityName) {
        // Records one occurrence of activityName, stamped with the current local time.
        SQLiteDatabase db = this.getReadableDatabase();
 
        ContentValues values = new ContentValues();
        // This pattern must match the one the readers expect, because strftime and the BETWEEN
        // ranges both parse this exact layout.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        String todaysDate =  dateFormat.format(date);
        values.put(KEY_ACTIVITY_ITEM, activityName); // Activity Name
        // Evaluated before the insert, so the count excludes the new row: with two entries already
        // logged today, this row stores 3.
        values.put(KEY_NO_OF_TIMES, getToday_ActivityCount(activityName)); // Today's count for this activity, including this entry
        values.put(KEY_DATE, todaysDate); // Date
 
        // Inserting Row
        db.insert(TABLE_ACTIVITY, null, values);
        db.close(); // Closing database connection
    }
    
    /**
     * Returns one value per day from 1 to days of the given month. For "All Activities" each value
     * is a 0–100 score: each activity's count is capped at getMaxProgress, divided by that cap and
     * scaled by its getPercentagePoints weight. Example: 4 "Drinking Water" rows and 6 "exercise"
     * rows give 4/8*20 = 10 and 5/5*30 = 30, so the score is 40. For a single activity the value
     * is the capped count as a percentage of the cap.
     */
    public List<Integer> getDaily_Month(String dBvalue, int days, int month, int year)
    {
    	List<Integer> count_Month = new ArrayList<Integer>();
    	String countQuery = null;
    	
    	// The match ignores case, so any capitalisation of "All Activities" selects the weighted
    	// sum over all five activities.
    	if(dBvalue.equalsIgnoreCase("All Activities"))
    	{
    		// days comes from the caller, and the loop does not check it against the real month
    		// length; a day that does not exist simply matches no rows.
    		for(int i=1;i<=days;i++)
        	{
    			int p =0;
        		// Gets the helper's writable connection once per day and reuses it for all five
        		// activity queries.
        		SQLiteDatabase db = this.getWritableDatabase();
	    		// Indexes 0–4 cover exactly the names that getActivityName maps.
	    		for(int j=0;j<=4;j++)
	    		{
		    		String Activityname = getActivityName(j);
		    		int maxProgress = getMaxProgress(Activityname);
		    		// strftime returns two-digit, zero-padded month and day text, so values below
		    		// 10 get a "0" prefix (month 3 is compared as '03', day 7 as '07'); the year
		    		// is compared as its plain decimal text.
		    		if(month < 10)
		            {
		    			if(i < 10)
		            	{
		            		countQuery = "SELECT * FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' and strftime('%d', indate) "
		                            + " = '0" + i + "' and strftime('%m', indate) = '0" + month + "' AND " + KEY_ACTIVITY_ITEM + " = '"+ Activityname +"'";
		            	}
		            	else
		            	{
		            		countQuery = "SELECT * FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' and strftime('%d', indate) "
		                            + " = '" + i + "' and strftime('%m', indate) = '0" + month + "' AND " + KEY_ACTIVITY_ITEM + " = '"+ Activityname +"'";
		            	}
		            }
		            else
		            {
		            	if(i < 10)
		            	{
		            		countQuery = "SELECT * FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' and strftime('%d', indate) "
		                            + " = '0" + i + "' and strftime('%m', indate) = '" + month +  "' AND " + KEY_ACTIVITY_ITEM + " = '"+ Activityname +"'";
		            	}
		            	else
		            	{
		            		countQuery = "SELECT * FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' and strftime('%d', indate) "
		                            + " = '" + i + "' and strftime('%m', indate) = '" + month + "' AND " + KEY_ACTIVITY_ITEM + " = '"+ Activityname +"'";
		            	}
		            }
        		  // Only the number of matching rows is used, not the row contents.
        		  Cursor cursor = db.rawQuery(countQuery, null);
                  int count =  cursor.getCount();
                  cursor.close();
                  // Capping stops extra entries from raising an activity above its full weight.
                  if(count > maxProgress)
					  count = maxProgress;
                  float val = (((count )/(float)maxProgress)*getPercentagePoints(Activityname));
                  // The cast truncates after each activity is added, so fractional points are
                  // dropped five times per day rather than rounded once.
                  p =(int) (p+val);
	    		}
	    		count_Month.add(Math.round(p));
        	}
    	}
    	else
    	{
    		// The cap is looked up once because the activity is the same for every day. If
    		// getMaxProgress returns 0, each division below yields NaN and Math.round turns it
    		// into 0.
    		int maxProgress = getMaxProgress(dBvalue);
	    	for(int i=1;i<=days;i++)
	    	{
	    		if(month < 10)
	            {
	    			if(i < 10)
	            	{
	            		// Only the row count is read, so the selected column does not affect the
	            		// result.
	            		countQuery = "SELECT no_of_times FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' and strftime('%d', indate) "
	                            + " = '0" + i + "' and strftime('%m', indate) = '0" + month + "' AND " + KEY_ACTIVITY_ITEM + " = '"+ dBvalue +"'";
	            	}
	            	else
	            	{
	            		countQuery = "SELECT no_of_times FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' and strftime('%d', indate) "
	                            + " = '" + i + "' and strftime('%m', indate) = '0" + month + "' AND " + KEY_ACTIVITY_ITEM + " = '"+ dBvalue +"'";
	            	}
	            }
	            else
	            {
	            	if(i < 10)
	            	{
	            		countQuery = "SELECT no_of_times FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' and strftime('%d', indate) "
	                            + " = '0" + i + "' and strftime('%m', indate) = '" + month +  "' AND " + KEY_ACTIVITY_ITEM + " = '"+ dBvalue +"'";
	            	}
	            	else
	            	{
	            		countQuery = "SELECT no_of_times FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' and strftime('%d', indate) "
	                            + " = '" + i + "' and strftime('%m', indate) = '" + month + "' AND " + KEY_ACTIVITY_ITEM + " = '"+ dBvalue +"'";
	            	}
	            }
	    		SQLiteDatabase db = this.getWritableDatabase();
	    		  Cursor cursor = db.rawQuery(countQuery, null);
	              int count =  cursor.getCount();
				if(count > maxProgress)
					count = maxProgress;
	              // Scales to a percentage of the daily cap: 6 "walked" rows give 6/8*100 = 75.
	              float val = (((count )/(float)maxProgress)*100);
	              count_Month.add(Math.round(val));
	              cursor.close();
	    	}
    	}
    	return count_Month;
    }
    
    /**
     * Daily cap per activity, used to normalise counts in the chart methods. Names not matched
     * here return 0.
     */
    public int getMaxProgress(String activityName)
    {
    	int maxProgress = 0;
    	// Water and walking share a cap of 8 per day.
    	if(activityName == "Drinking Water" || activityName =="walked")
	    {
	    	maxProgress = 8;
	    }
	    else if(activityName == "Ate Natural Food")
	    {
	    	maxProgress = 5;
	    }
	    else if (activityName == "Relaxed")
	    {
	    	maxProgress = 5;
	    }
	    else if(activityName == "exercise")
		{
			maxProgress =5;
		}
    	return maxProgress;
    }
    /**
     * Weight of each activity in the combined score. The five weights add up to 100
     * (20+20+15+15+30), so a day or month with every activity at its cap scores 100.
     */
    public int getPercentagePoints(String activityName)
    {
    	int percentagePoints = 0;
    	if(activityName == "Drinking Water" || activityName =="walked")
	    {
    		percentagePoints = 20;
	    }
	    else if(activityName == "Ate Natural Food")
	    {
	    	percentagePoints = 15;
	    }
	    else if (activityName == "Relaxed")
	    {
	    	percentagePoints = 15;
	    }
	    else if(activityName == "exercise")
		{
	    	percentagePoints = 30;
		}
    	return percentagePoints;
    }
    
    /**
     * Maps indexes 0–4 to the five activity names, in the same order as the arrays in getDailyData
     * and getDateEntry; any other index returns an empty name.
     */
    public String getActivityName(int k)
    {
    	String activityName = "";
    	if(k == 0)
        {
    		activityName ="Drinking Water";
        }
        else if(k == 1)
        {
        	activityName ="walked";
        }
        else if(k == 2)
        {
        	activityName ="Ate Natural Food";
        }
        else if (k == 3)
        {
        	activityName ="Relaxed";
        }
        else if(k == 4)
		{
        	activityName ="exercise";
		}
    	return activityName;
    }
    
    /**
     * Returns 12 values, January to December of the given year, using the same capped and weighted
     * scheme as getDaily_Month but with a monthly cap of 30 times the daily cap, whatever the
     * month's real length.
     */
    public List<Integer> getMonthly_Avarage(String dBvalue, int year)
    {
    	List<Integer> avg_count_Month = new ArrayList<Integer>();
    	String countQuery = null;
    	if(dBvalue.equalsIgnoreCase("All Activities"))
    	{
    		// Here p stays a float and is rounded only once per month, unlike the per-step
    		// truncation in getDaily_Month.
    		for(int i=1;i<=12;i++)
        	{
        		float p = 0f;
        		SQLiteDatabase db = this.getWritableDatabase();
	    		for(int j=0;j<=4;j++)
	    		{	
	    			String Activityname = getActivityName(j);
	    			// Example: "Drinking Water" has a monthly cap of 8*30 = 240, so 120 entries in
	    			// a month give 120/240*20 = 10 points.
	    			int maxProgress = getMaxProgress(Activityname) * 30;
	    			if(i < 10)
	            	{
	            		countQuery = "SELECT * FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' "
	                            + " and strftime('%m', indate) = '0" + i + "' AND " + KEY_ACTIVITY_ITEM + " = '"+ Activityname +"'";
	            	}
	            	else
	            	{
	            		countQuery = "SELECT * FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' "
	                            + " and strftime('%m', indate) = '" + i + "' AND " + KEY_ACTIVITY_ITEM + " = '"+ Activityname +"'";
	            	}
	    			// Matches every row of the month for this activity; only the count is used.
	    			Cursor cursor = db.rawQuery(countQuery, null);
	                int count =  cursor.getCount();
                    cursor.close();
	                if(count > maxProgress)
			    		count = maxProgress;
	                float val = (((count )/(float)maxProgress)*getPercentagePoints(Activityname));
	                p = p + val;
				}
	    		avg_count_Month.add(Math.round(p));
	    		  
        	}
    	}
    	else
    	{
    		// Single-activity mode: 60 "walked" entries in a month give 60/240*100 = 25.
    		int maxProgress = getMaxProgress(dBvalue) * 30;
	    	for(int i=1;i<=12;i++)
	    	{
	    		// The month is zero-padded to match strftime's two-digit '%m' output.
	    		if(i < 10)
            	{
            		countQuery = "SELECT no_of_times FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' "
                            + " and strftime('%m', indate) = '0" + i + "' AND " + KEY_ACTIVITY_ITEM + " = '"+ dBvalue +"'";
            	}
            	else
            	{
            		countQuery = "SELECT no_of_times FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' "
                            + " and strftime('%m', indate) = '" + i + "' AND " + KEY_ACTIVITY_ITEM + " = '"+ dBvalue +"'";
            	}
	    		SQLiteDatabase db = this.getWritableDatabase();
	    		Cursor cursor = db.rawQuery(countQuery, null);
                int count =  cursor.getCount();
                if(count > maxProgress)
		    		count = maxProgress;
                // Entries beyond the monthly cap were already clamped above, so this stays within
                // 0–100.
                float val = (((count )/(float)maxProgress)*100);
                avg_count_Month.add(Math.round(val));
                cursor.close();
	    	}
    	}
    	
    	return avg_count_Month;
    }
    
    
    /**
     * Yesterday's date as "yyyy-MM-dd", computed as one day before now.
     */
    private String getSterDayDate()
    {
    		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			Date date =  new Date(System.currentTimeMillis()-DateUtils.DAY_IN_MILLIS);
			return dateFormat.format(date);
	}
	
	/**
	 * Reads the leading "yyyy-MM-dd" of the input and reformats it as "MM/yyyy/dd", so callers
	 * split on "/" and take month, year and day at indexes 0, 1 and 2, each zero-padded as
	 * strftime returns them.
	 */
	@SuppressLint("SimpleDateFormat")
	String getDateMonth(String dateselect)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	    Date convertedDate = null;
	    String   monthday = null;
	    Date date =  new Date();
	    
	    try {
	      // SimpleDateFormat.parse stops after the pattern, so a trailing " HH:mm:ss" in the input
	      // is ignored.
	      convertedDate = dateFormat.parse(dateselect);
	      SimpleDateFormat sdfmonth = new SimpleDateFormat("MM/yyyy/dd");
	      monthday = sdfmonth.format(convertedDate);
	    } catch (ParseException e) {
	      e.printStackTrace();
	    }
	    // If parsing failed, monthday is still null and String.valueOf returns the text "null".
	    return String.valueOf(monthday);
	}
	/**
	 * Update for Grid
	 */
	public List<GridListHelper> getAllContacts(int dayNo) 
	{
        // Returns all rows logged on one day, mapped column by column into GridListHelper objects.
        List<GridListHelper> contactList = new ArrayList<GridListHelper>();
        // Select All Query
        String selectQuery;
        // dayNo 0 means today and uses a bound parameter; any other value is a day of year in the
        // current year.
        if(dayNo == 0)
        {
        	selectQuery = "SELECT  * FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y-%m-%d',indate) = ?";
        }
        else
        {
        	// The calendar keeps the current time of day and year; only the day of year changes.
        	Calendar calendar = Calendar.getInstance();
        	// Calendar is lenient by default, so out-of-range values roll into a neighbouring
        	// year; 0, for example, becomes the last day of the previous year.
        	calendar.set(Calendar.DAY_OF_YEAR, dayNo);
        	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        	String todaysDate =  dateFormat.format(calendar.getTime());
        	// Formatting and splitting through getDateMonth yields zero-padded year, month and day
        	// strings to compare with strftime's output.
        	String[] separated = getDateMonth(todaysDate).split("/");
        	String intMonth = separated[0];
        	String year = separated[1];
        	String day = separated[2];
        	selectQuery = "SELECT  * FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' "
                    + "and strftime('%d', indate) " + " = '" + day + "' and strftime('%m', indate) = '" + intMonth + "'";
        }
        
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the dayNo 0 query has a "?" placeholder, so the argument array is passed only in
        // that case.
        Cursor cursor = db.rawQuery(selectQuery, dayNo == 0 ? new String[] { getDateTimeForPeriod() } : null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
            	GridListHelper contact = new GridListHelper();
                // Columns are read by position: 0 id, 1 activity, 2 no_of_times, 3 indate,
                // matching the order in onCreate.
                contact.setID(Integer.parseInt(cursor.getString(0)));
                contact.setactivityname(cursor.getString(1));
                contact.setnooftimes(Integer.parseInt(cursor.getString(2)));
                contact.setdate(cursor.getString(3));
                // Adding contact to list
                contactList.add(contact);
                
            } while (cursor.moveToNext());
        }
        cursor.close();
 
        // return contact list
        return contactList;
    }
	
	 /**
	  * Undoes the newest entry logged today for the named activity; if there is none, nothing is
	  * deleted. The other rows keep their stored no_of_times values.
	  */
	 public void deleteContact(String value) 
	 {
		 int id = 0;
		 // Set only when a matching row was found, so the delete runs only for a real id.
		 Boolean flag = false;
		 SQLiteDatabase db = this.getWritableDatabase();
		 // Sorting by id descending with limit 1 selects the most recently inserted row of today
		 // for that activity.
		 String selectQuery = "SELECT  * FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y-%m-%d',indate) = ?"
						+ " AND "+ KEY_ACTIVITY_ITEM + " = '"
						+ value + "' order by "+ KEY_ID +" desc limit 1";
		 Cursor cursor = db.rawQuery(selectQuery, new String[] { getDateTimeForPeriod() });
		  if (cursor.moveToFirst()) 
	      {
	          do {
	        	  id = Integer.parseInt(cursor.getString(0)); 
                  flag = true;
                  cursor.close();
	          } while (cursor.moveToNext());
	      }
		 
		  if(flag)
		  {
			  // Deletes by primary key, so exactly that one row is removed.
			  db.delete(TABLE_ACTIVITY, KEY_ID + " = ?", new String[] { String.valueOf(id) });
		  }
	        db.close();
	    }
	 
	 /**
	  * Same as getAllContacts but limited to one activity, with day_No 0 meaning today; it also
	  * stores day_No in dayGrid.
	  */
	 public List<GridListHelper> getItemCount(int day_No, String value)
	 {
		 dayGrid = day_No;
		 List<GridListHelper> contactList = new ArrayList<GridListHelper>();
		 String selectQuery;
		 if(day_No == 0)
	       {
	           	selectQuery = "SELECT  * FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y-%m-%d',indate) = ?"
						+ " AND "+ KEY_ACTIVITY_ITEM + " = '"+ value + "'";
	       }
	       else
	       {
	       	// A non-zero day_No is a day of year in the current year, resolved the same way as in
	       	// getAllContacts.
	       	Calendar calendar = Calendar.getInstance();
           	calendar.set(Calendar.DAY_OF_YEAR, day_No);
           	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
           	String todaysDate =  dateFormat.format(calendar.getTime());
           	String[] separated = getDateMonth(todaysDate).split("/");
               String intMonth = separated[0];
               String year = separated[1];
               String day = separated[2];
	           selectQuery = "SELECT  * FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' "
	                   					+ "and strftime('%d', indate)  = '" + day + "' and strftime('%m', indate) = '" + intMonth + "'AND "+ KEY_ACTIVITY_ITEM + " = '"+ value + "'";
	       }
	       
		 SQLiteDatabase db = this.getWritableDatabase();
	        // Parameters are bound only for the today query, which is the one with a placeholder.
	        Cursor cursor = db.rawQuery(selectQuery, day_No == 0 ? new String[] { getDateTimeForPeriod() } : null);
	        if (cursor.moveToFirst()) {
	            do {
	            	GridListHelper contact = new GridListHelper();
	                contact.setID(Integer.parseInt(cursor.getString(0)));
	                contact.setactivityname(cursor.getString(1));
	                contact.setnooftimes(Integer.parseInt(cursor.getString(2)));
	                contact.setdate(cursor.getString(3));
	                // Adding contact to list
	                contactList.add(contact);
	                
	            } while (cursor.moveToNext());
	        }
	        cursor.close();
	 
	        // return contact list
	        return contactList;
	 }
	 
	 
	 /**
	  * Returns one more than the number of rows logged today for the activity, which is the
	  * ordinal the next entry should store. With no entries today it returns 1.
	  */
	 public int getToday_ActivityCount(String value)
	 {
		 String selectQuery = "SELECT  * FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y-%m-%d',indate) = ?"
	                 					+ " AND "+ KEY_ACTIVITY_ITEM + " = '"+ value + "'";
		 SQLiteDatabase db = this.getWritableDatabase();
	        Cursor cursor = db.rawQuery(selectQuery, new String[] { getDateTimeForPeriod() });
	        // Counting rows with getCount is enough; no row data is read.
	        int counter = cursor.getCount()+1;
	        cursor.close();
	        return counter;
	 }
	 
	 
	 
	 /**
	  * Today's local date in the same "yyyy-MM-dd" form that strftime('%Y-%m-%d', indate)
	  * produces, so the two can be compared directly.
	  */
	 private String getDateTimeForPeriod()
	 {
		 SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		 Date date = new Date();
		 return dateFormat.format(date);
		 
	 }
/*
	Period
* 1-   Yesterday
* 2-   Today until 12:00
* 3-   Today until 16:00
* 4-   Today until 19:00
* 5-   Today until current time
* 6-   Day of year stored in globalday
* 
* */
	public String getQuery(String activity, int period) {
		// An unrecognised period falls through the switch and returns this empty string.
		String query = "";
		// date1 is the start of today. Periods 2–5 range from it up to a fixed or current end
		// time; BETWEEN is inclusive, so period 3 counts an entry at 16:00:00 but not one at
		// 16:00:01.
		String date2 = getDateTimeForPeriod();
		String date1 = date2 + " 00:00:00";
		switch (period) {
		// Covers all of yesterday, from 00:00:00 through 23:59:59.
		case 1:
		    String sterdayDate = getSterDayDate();
			String sterDayTimeUp = sterdayDate+" 00:00:00";
			String sterDayTimeDown = sterdayDate+" 23:59:59";
			query = "SELECT * FROM " + TABLE_ACTIVITY + " WHERE "
					+ KEY_ACTIVITY_ITEM + "='" + activity
					+ "' AND indate BETWEEN " + "'" + sterDayTimeUp + "' AND '"
					+ sterDayTimeDown + "'";
			break;
		// Periods 2–6 sort by id descending, so the first row is the latest entry, which
		// getDateEntry relies on.
		case 2:
			String date3_norm = date2 + " 12:00:00";	
			query = "SELECT * FROM " + TABLE_ACTIVITY + " WHERE "
					+ KEY_ACTIVITY_ITEM + "='" + activity
					+ "' AND indate BETWEEN " 
					+ "'" + date1 + "' AND '" + date3_norm + "'" + " ORDER BY "
					+ KEY_ID + " DESC";
			break;
		case 3:
			String date3_even = date2 + " 16:00:00";
			query = "SELECT * FROM " + TABLE_ACTIVITY + " WHERE "
					+ KEY_ACTIVITY_ITEM + "='" + activity
					+ "' AND indate BETWEEN " 
					+ "'" + date1 + "' AND '" + date3_even + "'" + " ORDER BY "
					+ KEY_ID + " DESC";
			break;
		case 4:
			String date3_midN = date2 + " 19:00:00";
			query = "SELECT * FROM " + TABLE_ACTIVITY + " WHERE "
					+ KEY_ACTIVITY_ITEM + "='" + activity
					+ "' AND indate BETWEEN " 
					+ "'" + date1 + "' AND '" + date3_midN + "'" + " ORDER BY "
					+ KEY_ID + " DESC";
			break;
		case 5:
			String date3_current = getDatenTime();
			query = "SELECT * FROM " + TABLE_ACTIVITY + " WHERE "
					+ KEY_ACTIVITY_ITEM + "='" + activity
					+ "' AND indate BETWEEN " 
					+ "'" + date1 + "' AND '"
					+ date3_current + "'" + " ORDER BY " + KEY_ID + " DESC";
			break;
		// Uses globalday, so the caller must set it first through getDailyData or getDateEntry
		// with old set to true.
		case 6:
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        	Calendar calendar = Calendar.getInstance();
        	// Same lenient day-of-year resolution as getAllContacts, in the current year.
        	calendar.set(Calendar.DAY_OF_YEAR, globalday);
        	
        	String todaysDate =  dateFormat.format(calendar.getTime());
            String[] separated = getDateMonth(todaysDate).split("/");
            String intMonth = separated[0];
            String year = separated[1];
            String day1 = separated[2];
            // Rebuilds "yyyy-MM-dd" from the zero-padded parts so the bounds line up with the
            // stored timestamp text.
            String Datetime_start = year + "-"+intMonth+"-"+day1;
            String date_sel = Datetime_start + " 00:00:00";
            String date_sel_end = Datetime_start + " 23:59:59";
            
			query = "SELECT * FROM " + TABLE_ACTIVITY + " WHERE "
					+ KEY_ACTIVITY_ITEM + "='" + activity
					+ "' AND indate BETWEEN " + "'" + date_sel + "' AND '"
					+ date_sel_end + "'" + " ORDER BY " + KEY_ID + " DESC";
			break;

		}
		return query;

	}
	 
	/**
	 * Current local timestamp, used as the upper bound for "until now" ranges.
	 */
	private String getDatenTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date date = new Date();
		return dateFormat.format(date);
	}
	
	/**
	 * Returns five counts in the order of the activities array, one for each query built by
	 * getQuery for the given period.
	 */
	public List<Integer> getDailyData(int period, int day, Boolean old) {
    	// Only when old is true does day become the day of year for period 6; otherwise period 6
    	// keeps whatever day was stored before.
    	if(old)
    	{
	   	    globalday = day;    
   		}
    	// The five queries share this single connection.
    	SQLiteDatabase db = this.getReadableDatabase();
    	String[] activities = { "Drinking Water", "walked",
				"Ate Natural Food", "Relaxed", "exercise" };
	    List<Integer> myCounts = new ArrayList<Integer>();
	    Cursor cursor = null;
	    String q;
	    // Each activity's count is appended in array order, so index 0 is always "Drinking Water"
	    // and index 4 "exercise".
	    for (int i = 0; i < activities.length; i++) {
	    	q = getQuery(activities[i], period);
	    	cursor = db.rawQuery(q, null);
	        if (cursor != null) 
	        {
	        	 cursor.moveToFirst();
	        	 int count = cursor.getCount();
	        	 myCounts.add(count);
	        }
	        cursor.close();
	    }
	    return myCounts;
     }
	
	/**
	 * Returns five "HH:mm:ss" strings, one per activity in array order, taken from the first row
	 * of each period query (the latest entry for periods 2–6), or an empty string when there is no
	 * row.
	 */
	public List<String> getDateEntry(int period, int day, boolean old) {
		
		// Sets globalday the same way getDailyData does, for period 6.
		if (old) {
			globalday = day;
		}
		SQLiteDatabase db = this.getReadableDatabase();
		String[] activities = { "Drinking Water", "walked",
				"Ate Natural Food", "Relaxed", "exercise" };
		List<String> myDates = new ArrayList<String>();
		Cursor cursor = null;
		String q;
		for (int i = 0; i < activities.length; i++) {
			q = getQuery(activities[i], period);
			cursor = db.rawQuery(q, null);
			if (cursor != null) {
				if(cursor.getCount()>0){
				cursor.moveToFirst();
				// Column 3 is indate, in "yyyy-MM-dd HH:mm:ss" form.
				String indate = cursor.getString(3);
				// Splitting on the single space leaves the time at index 1.
				String[] separated = indate.split(" ");
				myDates.add(separated[1]);
				}
				else{
					myDates.add("");
				}
			}
			cursor.close();
		}
		return myDates;
	}
	
 
 	
    /**
     * Returns the seconds between now and the newest entry for the activity when that entry falls
     * on today's date; returns -1 when there is no entry, when parsing fails, or when the entry is
     * from another day.
     */
    public long getLastEntry (String activity) 
	{
		Date currentdate = new Date();
		
		SQLiteDatabase db = this.getReadableDatabase();
		// Orders by id descending with limit 1, so at most one row, the newest, is read.
		String query="SELECT "+KEY_DATE+" from "+TABLE_ACTIVITY+" where "+ KEY_ACTIVITY_ITEM+"= '"+activity+"'" +" order by "+KEY_ID+" DESC limit 1";
				Cursor c = db.rawQuery(query, null);
				String lastdate="";
				if (c != null ) {
				    if  (c.moveToFirst()) {
				        do {
				        	lastdate = c.getString(0);
				        }
				        while (c.moveToNext());
				    }
				    c.close();
				}
		// Entry found in DB?
		if (lastdate=="")
		{
			// lastdate keeps its initial value when the query found no row.
			return -1;
		}
		
		// Parses the stored text back into a Date so compareTwoTimes can subtract times.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		try {
			Date date = dateFormat.parse(lastdate);
			// Example: an entry at 09:00:00 read at 09:30:00 on the same day gives 1800.
			return compareTwoTimes(currentdate,date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return -1;
	} 
	/**
	 * Returns 1 when the newest entry of any activity was logged today, otherwise -1, including
	 * when the table is empty.
	 */
	public int compareTwoDates () 
	{
		Date currentdate = new Date();
		
		SQLiteDatabase db = this.getReadableDatabase();
		// Has no activity filter, so the newest row overall is checked.
		String query="SELECT "+KEY_DATE+" from "+TABLE_ACTIVITY+" order by "+KEY_ID+" DESC limit 1";
				Cursor c = db.rawQuery(query, null);
				String lastdate="";
				if (c != null ) {
				    if  (c.moveToFirst()) {
				        do {
				        	lastdate = c.getString(0);
				        }
				        while (c.moveToNext());
				    }
				    c.close();
				}
		// Entry found in DB?
		if (lastdate=="")
		{
			return -1;
		}
		// Formats now in the stored layout so both values split into a date and a time the same
		// way.
		SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String date_2 = DATE_FORMAT.format(currentdate);
        String[] separated = lastdate.split(" ");
        String day = separated[0];
        String[] separated1 = date_2.split(" ");
        String day1 = separated1[0];
		if (lastdate!=null && currentdate!=null)
		{
			try 
		    {     
				// Both day strings are zero-padded "yyyy-MM-dd", so equal text means the same
				// calendar day.
				if (day.compareTo(day1)==0)
				{
					return 1;
				}
		    }
			    
		    catch (Exception e) 
		    {
		        return -1;
		    }
		}
		return -1;
		
	} 
	/**
	 * Compares the two dates by "dd/MM/yyyy" text. On the same day it returns date1 minus date2 in
	 * whole seconds, positive when date1 is later; on different days it returns -1.
	 */
	public static long compareTwoTimes(Date date1, Date date2) {
   	 
	    // No locale is given, so the system default is used; both dates go through the same
	    // formatter, so the day comparison stays consistent.
	    SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy");
	    String date_1 = DATE_FORMAT.format(date1);
	    String date_2 = DATE_FORMAT.format(date2);
	    long diffInSeconds; 
	    // Seconds between the two dates when they fall on the same day, otherwise -1
	    if (date1!=null && date2!=null && date_1.compareTo(date_2)==0)
	    {
	    	diffInSeconds= (date1.getTime() - date2.getTime())/ 1000;
	    }
	    else
	    {
	    	// -1 marks different days; it is the same value getLastEntry uses for "no usable
	    	// entry".
	    	diffInSeconds= -1;
	    }
	    return diffInSeconds; 
	}
	/**
	 * Returns one calorie total per day from 1 to days, equal to that day's entry count for the
	 * activity times its per-entry calories. Example: 3 "walked" entries give 3*16 = 48.
	 */
	public List<Integer> getCaloriesBurned(String dBvalue, int days, int month, int year)
    {
		String countQuery;
		List<Integer> calories_Month = new ArrayList<Integer>();
		// Activities other than walking and exercise get 0, so every day's total is 0 for them.
		int _calories = getCaloriesValues(dBvalue);
		for(int i=1;i<=days;i++)
		{
			// Month and day are zero-padded the same way as in getDaily_Month.
			if(month < 10)
			{
				if(i < 10)
			   	{
					countQuery = "SELECT no_of_times FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' and strftime('%d', indate) "
			                            + " = '0" + i + "' and strftime('%m', indate) = '0" + month + "' AND " + KEY_ACTIVITY_ITEM + " = '"+ dBvalue +"'";
			    }
				else
				{
					countQuery = "SELECT no_of_times FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' and strftime('%d', indate) "
					                            + " = '" + i + "' and strftime('%m', indate) = '0" + month + "' AND " + KEY_ACTIVITY_ITEM + " = '"+ dBvalue +"'";
			    }
			 }
				else
				{
				   	if(i < 10)
				    {
				    	countQuery = "SELECT no_of_times FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' and strftime('%d', indate) "
				    			                            + " = '0" + i + "' and strftime('%m', indate) = '" + month +  "' AND " + KEY_ACTIVITY_ITEM + " = '"+ dBvalue +"'";
				    }
				    else
				    {
				    	countQuery = "SELECT no_of_times FROM " + TABLE_ACTIVITY + " WHERE strftime('%Y',indate) = '" + year+"' and strftime('%d', indate) "
				    			                            + " = '" + i + "' and strftime('%m', indate) = '" + month + "' AND " + KEY_ACTIVITY_ITEM + " = '"+ dBvalue +"'";
				    }
			    }
				SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(countQuery, null);
                int count =  cursor.getCount();
                int _totalCalories = 0;
                // Adding the per-entry value count times is the same as multiplying the count by
                // it.
                for(int j=0;j<count;j++)
                {
                	_totalCalories += _calories;
                }
                // Days with no entries still add a 0, so the list always has days elements.
                calories_Month.add(_totalCalories);
                cursor.close();
			
		}
		return calories_Month;
	}
	/**
	 * Calories credited for each logged entry; activities other than these two count as 0.
	 */
	public int getCaloriesValues(String dBvalue) 
	{
		int _calroies = 0;
		// Walking is worth 16 per entry and exercise 18.
		if(dBvalue == "walked")
		{
			_calroies = 16;
		}
		else if(dBvalue == "exercise")
		{
			_calroies = 18;
		}
		return _calroies;
	}
	// Calories from "walked" and "exercise": period 1 is today up to now, period 2 is the given day of year
	public int getDayCalory(int dayNo, int period)
	{
		// period must be 1 or 2, because only those cases set query before it is run.
		int _totalCalories  = 0;
		String query= null;
		String _name = "";
		Cursor cursor = null;
		String date2 = getDateTimeForPeriod();
		String date1 = date2+" 00:00:00";
	    
	    // Two passes, the first for "walked" and the second for "exercise", add up into one total.
	    for(int i=0;i<2;i++)
	    {
	    	
		    if (i==0)
		    {
		    	_name = "walked"; 
		    }
		    else if (i==1)
		    {
		    	_name = "exercise";
		    }
		    switch(period)
		    {
			    // From the start of today up to the current time.
			    case 1:
			    	String date2_t = getDatenTime();
					query = "SELECT * FROM " + TABLE_ACTIVITY + " WHERE "
							+ KEY_ACTIVITY_ITEM + " = '" + _name
							+ "' AND indate BETWEEN " + "'" + date1 + "' AND '"
							+ date2_t + "'" + " ORDER BY " + KEY_ID + " DESC";
	            break;
	            
	            // The whole given day of year in the current year, resolved through a lenient
	            // Calendar as in getQuery period 6.
	            case 2:
	            	
	            	SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		        	Calendar calendar1 = Calendar.getInstance();
		        	// Uses the dayNo parameter directly, not globalday.
		        	calendar1.set(Calendar.DAY_OF_YEAR, dayNo);
		        	
		        	String todaysDate1 =  dateFormat1.format(calendar1.getTime());
		            String[] separated1 = getDateMonth(todaysDate1).split("/");
		            String intMonth1 = separated1[0];
		            String year1 = separated1[1];
		            String day2 = separated1[2];
		            String Datetime_start = year1 + "-"+intMonth1+"-"+day2;
		            // The day window ends at 23:59:59, the same as getQuery period 6.
		            String date_sel = Datetime_start + " 00:00:00";
		            String date_sel_end = Datetime_start + " 23:59:59";
	            
					// Only the row count matters, so selecting just no_of_times does not change
					// the result.
					query = "SELECT "+KEY_NO_OF_TIMES+" FROM " + TABLE_ACTIVITY + " WHERE "
							+ KEY_ACTIVITY_ITEM + " = '" + _name
							+ "' AND indate BETWEEN " + "'" + date_sel + "' AND '"
							+ date_sel_end + "'" + " ORDER BY " + KEY_ID + " DESC";
				break;
		    }
		    SQLiteDatabase db = this.getWritableDatabase();
		    cursor = db.rawQuery(query, null);
            int count =  cursor.getCount();
            cursor.close();
            // Example: 2 "walked" entries and 1 "exercise" entry give 2*16 + 18 = 50.
            int _calories = getCaloriesValues(_name);
            for(int j=0;j<count;j++)
            {
            	_totalCalories += _calories;
            }
	    }
	    return _totalCalories;		
		
	}
}
