/*
 * Fragment that lists foods from FoodStatusSQLAssetManager for the state picked in a spinner, with
 * an avoid/good pair of buttons choosing 0 or 1 as the first argument of fetch. onActivityCreated
 * finds the views, opens the database and installs the first adapter. Each spinner pick or button
 * press fetches a new cursor for changeForOrder of the stored spinner position. A spinner pick
 * always shows the 0 list and highlights the avoid button. onDestroyView closes the adapter's
 * cursor and then the helper's database.
 */
package com.ralredex.simplifity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

public class FoodStatus extends Fragment {
	
	Spinner sp;
	private SimpleCursorAdapter adapter;
	Button btnAvoid, btnGood;
	/**
	 * Spinner position of the last selection; both buttons reuse it, so switching between the two
	 * lists keeps the chosen state.
	 */
	int _selectedState;
	Cursor cursor;
	FoodStatusSQLAssetManager dbHelper;
	ListView lv;
	Context cont;

	final String[] from = new String[] { "food_name" };
	final int[] to = new int[] { R.id.textView2 };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		cont = getActivity();
		// Without a parent container no view is inflated and null is returned.
		if (container == null) {
			return null;
		}
		return (LinearLayout) inflater
				.inflate(R.layout.food_status, container, false);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sp = (Spinner) getView().findViewById(R.id.spinner1);

		btnAvoid = (Button) getView().findViewById(R.id.btnAvoid);
		btnGood = (Button) getView().findViewById(R.id.btnGood);

		lv = (ListView) getView().findViewById(R.id.listView1);

		dbHelper = new FoodStatusSQLAssetManager(cont);
		// The database is opened once here and stays open until onDestroyView; every fetch below
		// depends on this step coming first.
		dbHelper.openDataBase();

		TextView buttonAbout = (TextView)(getView().findViewById(R.id.about_option));
		buttonAbout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(cont);
				dialog.setIcon(R.drawable.ic_launcher);
				dialog.setTitle("India Food Guide");
				dialog.setMessage(getResources().getString(R.string.about_region_food));
				// Not cancelable, so only the Ok button closes the about dialog.
				dialog.setCancelable(false);
				dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				AlertDialog alert =dialog.create();
				alert.show();
				alert.getWindow().getAttributes();
				// The message view is looked up after show(), once the dialog's content exists,
				// and its text size is then changed.
				TextView textView = (TextView) alert.findViewById(android.R.id.message);
				textView.setTextSize(15);
			}
		});

		sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				_selectedState = arg2;
				Cursor cursor = dbHelper.fetch(0, changeForOrder(_selectedState));
				// changeCursor closes the previous cursor, so the old list's cursor is released
				// each time a state is picked.
				adapter.changeCursor(cursor);
				adapter.notifyDataSetChanged();
				// A new selection always shows the 0 list, so the highlight is reset to the avoid
				// button.
				btnGood.setBackgroundResource(R.drawable.button_normal);
				btnAvoid.setBackgroundResource(R.drawable.button_pressed);

			}

			

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				cursor = dbHelper.fetch(0, 0);
			}

		});

		btnAvoid.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Cursor cursor = dbHelper.fetch(0, changeForOrder(_selectedState));
				// Passing null closes the current cursor before a fresh adapter replaces it on the
				// list.
				adapter.changeCursor(null);
				adapter = new SimpleCursorAdapter(cont,
						R.layout.regeion_food_list, cursor, from, to, 0);
				lv.setAdapter(adapter);
				btnGood.setBackgroundResource(R.drawable.button_normal);
				btnAvoid.setBackgroundResource(R.drawable.button_pressed);
			}
		});

		btnGood.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Cursor cursor = dbHelper.fetch(1, changeForOrder(_selectedState));
				adapter.changeCursor(null);
				adapter = new SimpleCursorAdapter(cont,
						R.layout.regeion_food_list, cursor, from, to, 0);
				lv.setAdapter(adapter);

				btnGood.setBackgroundResource(R.drawable.button_pressed);
				btnAvoid.setBackgroundResource(R.drawable.button_normal);
			}
		});

		// The cursor field is assigned only in onNothingSelected, so on a fresh fragment the list
		// starts empty until the spinner delivers a selection. The spinner listener calls
		// changeCursor on this adapter.
		adapter = new SimpleCursorAdapter(cont, R.layout.regeion_food_list,
				cursor, from, to, 0);
		lv.setAdapter(adapter);

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The cursor is closed through the adapter before the database it came from is closed.
		adapter.changeCursor(null);
		dbHelper.database.close();
	}

	/**
	 * Maps spinner positions 0–13 to the number passed as fetch's second argument, switching on
	 * _selectedState. For example, position 0 gives 10 and position 3 gives 6. A position outside
	 * 0–13 keeps the initial 0, the same result as position 11.
	 */
	protected int changeForOrder(int state) {
		int stateNo = 0;
		switch (_selectedState) {
		case 0:
			stateNo = 10;
			break;
		case 1:
			stateNo = 1;
			break;
		case 2:
			stateNo = 11;
			break;
		case 3:
			stateNo = 6;
			break;
		case 4:
			stateNo = 2;
			break;
		case 5:
			stateNo = 3;
			break;
		case 6:
			stateNo = 13;
			break;
		case 7:
			stateNo = 4;
			break;
		case 8:
			stateNo = 9;
			break;
		case 9:
			stateNo = 7;
			break;
		case 10:
			stateNo = 8;
			break;
		case 11:
			stateNo = 0;
			break;
		case 12:
			stateNo = 12;
			break;
		case 13:
			stateNo = 5;
			break;
		}
		return stateNo;
	}

}
