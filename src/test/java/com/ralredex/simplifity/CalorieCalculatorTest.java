/*
 * Tests the calorie calculator opened from the home menu. Its activity tab multiplies the typed
 * minutes by the chosen activity's rate, can add the result to analytics, and lists the saved
 * entries, which can then be deleted. The minutes box warns above 60 and refuses more than 120,
 * and the food tab filters the shipped foods list by search text. Each test calls open first,
 * because view, type and result all read the calc field it sets.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.fromMenu;
import static com.ralredex.simplifity.Screens.next;
import static com.ralredex.simplifity.Screens.openTab;
import static com.ralredex.simplifity.Screens.press;
import static com.ralredex.simplifity.Screens.select;
import static com.ralredex.simplifity.Screens.startHome;
import static com.ralredex.simplifity.Screens.startedIntent;
import static com.ralredex.simplifity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The calorie calculator's activity tab, its entries list, and the food tab. */
@RunWith(RobolectricTestRunner.class)
public class CalorieCalculatorTest {
	private CalculatorCalory calc;

	// From the home screen's options menu, as a user opens it.
	private void open() {
		calc = fromMenu(startHome(), R.id.calculatecalory, CalculatorCalory.class);
	}

	private View view(int id) {
		return calc.findViewById(id);
	}

	private void type(String minutes) {
		EditText box = (EditText) view(R.id.cal_minutes);
		box.requestFocus();
		shadowOf(calc).setCurrentFocus(box); // Robolectric keeps the activity's focus apart
		box.setText(minutes);
	}

	private String result() {
		return text(calc, R.id.label3);
	}

	@Test
	public void addsTheMinutesTimesTheRateAndDeletesTheEntryFromTheList() {
		open();
		select(calc, R.id.activity, 2); // Jogging, 8 a minute
		type("30");
		view(R.id.calculate).performClick();
		// 30 minutes times 8 a minute is 240.
		assertEquals("Calories Burnt:240", result());
		assertEquals(View.VISIBLE, view(R.id.button1).getVisibility());

		view(R.id.button1).performClick();
		assertEquals("Added to analytics", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, view(R.id.button1).getVisibility());
		// getString is read without moving the cursor, so calorieFetch must hand it back already
		// on its first row.
		Cursor rows = new SqlLiteManger(calc).open().calorieFetch();
		assertEquals("240", rows.getString(rows.getColumnIndex("calories")));
		rows.close();

		view(R.id.button2).performClick();
		CalorieView entries = next(calc, CalorieView.class);
		ListView list = (ListView) entries.findViewById(R.id.list);
		// Runs the queued main-thread work so the list has its rows before they are counted.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getCount());
		View row = list.getChildAt(0);
		assertEquals("Jogging", text(row, R.id.textView1));
		assertEquals("30", text(row, R.id.num_name));

		shadowOf(list).performItemClick(0);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		press(ask, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Value deleted", ShadowToast.getTextOfLatestToast());
		// Deleting opens a fresh entries screen, which now shows its empty text.
		assertEquals("Nothing to Display", text(next(entries, CalorieView.class), R.id.empty));
		rows = new SqlLiteManger(calc).open().calorieFetch();
		assertEquals(0, rows.getCount());
		rows.close();
	}

	@Test
	public void emptyMinutesShowTheErrorAndKeepTheLastResult() {
		open();
		select(calc, R.id.activity, 0); // Walking (slow), 3.5 a minute
		type("15");
		view(R.id.calculate).performClick();
		assertEquals("Calories Burnt:53", result()); // 52.5 rounds up
		assertEquals(View.GONE, view(R.id.error).getVisibility());

		type("");
		view(R.id.calculate).performClick();
		assertEquals(View.VISIBLE, view(R.id.error).getVisibility());
		// The failed calculation leaves the previous result shown.
		assertEquals("Calories Burnt:53", result());

		select(calc, R.id.activity, 1); // a new activity clears the stale result and its add button
		assertEquals("Calories Burnt:", result());
		assertEquals(View.GONE, view(R.id.button1).getVisibility());
	}

	@Test
	public void warnsPast60MinutesAndCapsAt120() {
		open();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog(); // the first launch's feedback prompt
		type("60");
		type("120");
		// 60 and 120 open no dialog, so the warning starts at 61.
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());

		type("61");
		AlertDialog warn = ShadowAlertDialog.getLatestAlertDialog();
		// The message is compared word for word with the text the screen shows.
		assertEquals("61 is a lot of time. Are you you want to proceed?",
				shadowOf(warn).getMessage().toString());
		press(warn, DialogInterface.BUTTON_POSITIVE);
		assertEquals("61", text(calc, R.id.cal_minutes));
		type("119");
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		// Declining the warning resets the box to "0".
		assertEquals("0", text(calc, R.id.cal_minutes));

		type("121");
		AlertDialog cap = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Maximum allowed minutes is 120.", shadowOf(cap).getMessage().toString());
		press(cap, DialogInterface.BUTTON_POSITIVE);
		// Confirming the cap message also resets the box to "0", so 121 is never kept.
		assertEquals("0", text(calc, R.id.cal_minutes));
	}

	@Test
	public void foodTabListsTheFoodsHoldingTheSearchText() {
		open();
		openTab(calc, 1);
		EditText search = (EditText) view(R.id.search);
		ListView list = (ListView) view(R.id.calorieslist);
		// The count before any search, compared below after the search is cleared.
		int all = list.getCount();

		search.setText("nan");
		ListAdapter adapter = list.getAdapter();
		assertEquals(1, adapter.getCount());
		// The row is built from the adapter directly, without waiting for the list to lay it out.
		View row = adapter.getView(0, null, list);
		assertEquals("Banana (1 medium)", text(row, R.id.reminder_name));
		assertEquals("105 kcal", text(row, R.id.reminder_time));

		search.setText("rice");
		assertEquals(2, list.getAdapter().getCount());
		search.setText("");
		assertEquals(all, list.getAdapter().getCount());
		// The shipped calories table holds 47 foods.
		assertEquals(47, all);

		view(R.id.from_calori_to_food).performClick();
		Intent guide = startedIntent(calc, AllFoods.class);
		// "two" selects the second tab of the foods screen.
		assertEquals("two", guide.getStringExtra("Currenttab"));
	}
}
