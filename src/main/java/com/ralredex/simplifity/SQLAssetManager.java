/*
 * Copies foods.db from the app's assets to its database path the first time openDataBase runs,
 * then opens that copy read-only. openDataBase must be called before getCaloriesList or the
 * subclass's fetch, because database stays null until then. getCaloriesList turns each matching
 * calories row into a map keyed by column name.
 */
package com.ralredex.simplifity;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Read-only foods.db shipped in assets: the calories table (food, quantity, calorie) and the
 * food_status table read by FoodStatusSQLAssetManager. openDataBase copies it on first use.
 */
public class SQLAssetManager {
	static final String DB_NAME = "foods.db";
	private Context context;
	SQLiteDatabase database;

	public SQLAssetManager(Context ctx) {
		this.context = ctx;
	}

	public void openDataBase() throws SQLException {
		File dbFile = context.getDatabasePath(DB_NAME);
		// An existing file is opened as it is; a changed asset does not replace it.
		if (!dbFile.exists()) {
			copyDataBase(dbFile);
		}
		database = SQLiteDatabase.openDatabase(dbFile.getPath(), null,
				SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	private void copyDataBase(File dbFile) {
		// The databases folder may not exist yet if the app has never created a database.
		dbFile.getParentFile().mkdirs();
		try {
			InputStream in = context.getAssets().open(DB_NAME);
			OutputStream out = new FileOutputStream(dbFile);
			byte[] buffer = new byte[4096];
			int length;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			// The IOException is rethrown as the unchecked SQLException that openDataBase
			// declares.
			throw new SQLException("Could not copy " + DB_NAME, e);
		}
	}

	/**
	 * Foods whose name holds search, by name; "" gives every food.
	 */
	public ArrayList<HashMap<String, String>> getCaloriesList(String search) {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		Cursor cursor = database.query("calories", new String[] { "food", "quantity", "calorie" },
				"food LIKE ?", new String[] { "%" + search + "%" }, null, null, "food");
		while (cursor.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			// Indexes 0 to 2 follow the order of the projection above.
			map.put("food", cursor.getString(0));
			map.put("quantity", cursor.getString(1));
			map.put("calorie", cursor.getString(2));
			list.add(map);
		}
		cursor.close();
		return list;
	}
}
