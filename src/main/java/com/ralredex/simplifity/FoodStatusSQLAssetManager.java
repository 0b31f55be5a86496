package com.ralredex.simplifity;

import android.content.Context;
import android.database.Cursor;

/**
 * Region food lists from the food_status table of foods.db.
 */
public class FoodStatusSQLAssetManager extends SQLAssetManager {

	public FoodStatusSQLAssetManager(Context ctx) {
		super(ctx);
	}

	/**
	 * list 0 gives the foods to avoid and 1 the good foods of region stateNo (0-13).
	 */
	public Cursor fetch(int list, int stateNo) {
		return database.query("food_status", new String[] { "_id", "food_name" },
				"list = ? AND state = ?",
				new String[] { String.valueOf(list), String.valueOf(stateNo) }, null, null, "_id");
	}
}
