package com.ralredex.simplifity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlLiteDbHelper extends SQLiteOpenHelper
{
	static final String DB_NAME="second_database.db";
	/**
	 * Raising this number makes the helper run onUpgrade on existing installs.
	 */
	static final int DB_VERSION=1;

	//TABLE DATA FOR FOOD COURT
	public static final String TABLE_NAME="FOOD_COURT";
	public static final String _ID="_id";
	public static final String FOOD_AVOIDED="food_avoided";
	public static final String ON_DATE="indate";

	//TABLE DATA FOR I DID IT
	public static final String TABLE_I_DID="I_DID_IT";
	public static final String DID_ID="did_id";
	public static final String DID_CATEGORY="did_category";
	public static final String DID_DATE="did_date";

	//TABLE DATA FOR CALORIES BURNT
	public static final String TABLE_BURN="CALORIES_BURNED";
	public static final String CALORIES_NAME="calories_type";
	public static final String CALORIES_BURNED="calories";
	public static final String CALORIES_MINS="mins";

	//CREATING TABLE FOR FOOD COURT
	private static final String CREATE_TABLE = "create table "+TABLE_NAME+"("
			+_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+FOOD_AVOIDED +" TEXT NOT NULL, "
			+ON_DATE +" TEXT);";

	//CREATING TABLE FOR I DID IT
	private static final String CREATE_TABLE_DID = "create table "+TABLE_I_DID+"("
			+DID_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+DID_CATEGORY +" TEXT NOT NULL, "
			+DID_DATE +" TEXT);";

	//CREATING TABLE FOR CALORIES BURNT
	private static final String CREATE_BURN = "create table "+TABLE_BURN+"("
			+_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+CALORIES_NAME +" TEXT NOT NULL, "
			+CALORIES_BURNED +" TEXT NOT NULL, "+CALORIES_MINS +" TEXT NOT NULL, "+ON_DATE +" TEXT);";

	public SqlLiteDbHelper(Context context)
	{
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		
		db.execSQL(CREATE_TABLE);
		db.execSQL(CREATE_TABLE_DID);
		db.execSQL(CREATE_BURN);
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// An upgrade drops all three tables and then rebuilds them empty, so any stored rows are
		// lost rather than migrated.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_I_DID);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BURN);
		onCreate(db);
	}
}
