/*
 * Shows saved calorie entries in a window sized to the screen, using a cursor from SqlLiteManger
 * bound to a row layout. Tapping a row reads its id from the row's views and asks for
 * confirmation. On Yes the row is deleted, then a fresh instance of this activity starts and this
 * one finishes, so the list is queried again in onCreate. The cursor and the manager are closed in
 * onDestroy.
 */
package com.ralredex.simplifity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

public class CalorieView extends Activity {

	/**
	 * Matched by position with to: _id goes to textView2, calories_type to textView1, mins to
	 * num_name. The click handler relies on textView2 holding the _id.
	 */
	final String[] from = new String[] { "_id",
			"calories_type", "mins" };

	final int[] to = new int[] { R.id.textView2, R.id.textView1, R.id.num_name };
	private SqlLiteManger _sqlLiteManger;
	private ListView list;
	private LinearLayout ll3;
	private SimpleCursorAdapter adapter;
	static int width, height;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDeviceSize(CalorieView.this);
		// For a 1080 by 1920 screen this gives a 1026 by 1536 window.
		float wid = width * 0.95F;
		float heig = height * 0.8F;
		int intwid = (int) wid;
		int intheig = (int) heig;

		setContentView(R.layout.calorie_view);
		getWindow().setLayout(intwid, intheig);
		list = (ListView) findViewById(R.id.list);
		ll3 = (LinearLayout) findViewById(R.id.ll3);

		_sqlLiteManger = new SqlLiteManger(this);
		_sqlLiteManger.open();

		Cursor cursor = _sqlLiteManger.calorieFetch();

		TextView empty_set = (TextView) findViewById(R.id.empty);

		adapter = new SimpleCursorAdapter(this, R.layout.listitem_calroir,
				cursor, from, to, 0);


		list.setAdapter(adapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				TextView txt = (TextView) view.findViewById(R.id.textView2);
				// Throws if textView2 does not hold a plain integer.
				removeData(Integer.parseInt(txt.getText().toString()));
			}
		});

		// With no rows, the layout ll3 is hidden but keeps its space, since INVISIBLE rather than
		// GONE is used.
		if (cursor.getCount() == 0) {
			empty_set.setText("Nothing to Display");
			ll3.setVisibility(View.INVISIBLE);
		} else {
			empty_set.setText("(Click on activity to delete)");
			ll3.setVisibility(View.VISIBLE);
		}

	}

	public void removeData(final int id) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		dialog.setIcon(R.drawable.ic_launcher);
		dialog.setTitle("Are you sure want to delete calorie value?");
		dialog.setCancelable(false);

		dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Toast.makeText(CalorieView.this, "Value deleted",
						Toast.LENGTH_SHORT).show();
				_sqlLiteManger.removeCalory(id);

				adapter.notifyDataSetChanged();

				// The list is refreshed by restarting the activity, which runs the fetch again in
				// onCreate.
				Intent im = new Intent(CalorieView.this, CalorieView.class);
				startActivity(im);

				finish();
				dialog.dismiss();
			}
		});

		dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * The context must be an Activity for the cast. The results go into the static fields shared
	 * with onCreate.
	 */
	public static void getDeviceSize(Context cont) {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity) cont).getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels;
	}

	public void close(View view) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cursor is closed before the manager that produced it.
		adapter.getCursor().close();
		_sqlLiteManger.close();
	}
}
