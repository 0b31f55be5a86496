/*
 * Lets the user log an "Avoided Food" entry with a timestamp on each tap and shows today's total
 * as up to five stars. onCreate opens a SqlLiteManger, wires the buttons and calls doRating, which
 * rereads today's count after every insert. The title text and close2 switch between the guide
 * panel and the rating panel. viewAnalytics opens FoodAnalytics. The database is closed in onPause
 * and reopened in onResume.
 */
package com.ralredex.simplifity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FoodAvoidedDialog extends Activity {

	private SqlLiteManger _sqlLiteManger;
	private RatingBar rb;
	private TextView titleText;
	private TextView congratsTxt, textGuide;
	private LinearLayout stubGuide, stubRating;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Food Control");
		setContentView(R.layout.food_rating);
		
		_sqlLiteManger = new SqlLiteManger(this);
		_sqlLiteManger.open();
		
		stubGuide = (LinearLayout)findViewById(R.id.include1);
		stubRating = (LinearLayout)findViewById(R.id.include2);
		titleText = (TextView) findViewById(R.id.textView1);
		// Show the guide in place of the rating view
		titleText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				stubGuide.setVisibility(View.VISIBLE);
				stubRating.setVisibility(View.GONE);
				titleText.setVisibility(View.GONE);
			}
		});

		Button add = (Button) findViewById(R.id.button1);
		Button close = (Button) findViewById(R.id.button2);
		Button close2 = (Button) findViewById(R.id.buttonclose);
		Button viewAnalytics = (Button) findViewById(R.id.button3);
		rb = (RatingBar) findViewById(R.id.ratingBar1);
		congratsTxt = (TextView) findViewById(R.id.textView2);
		textGuide = (TextView)findViewById(R.id.textView3);
		// Lets the guide text scroll inside its TextView.
		textGuide.setMovementMethod(new ScrollingMovementMethod());
		// Tint the filled stars yellow
		((LayerDrawable) rb.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FFFF00"), PorterDuff.Mode.SRC_ATOP);
		
		// Shows today's existing count before any tap.
		doRating();

		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SimpleDateFormat s = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault());
				String format = s.format(new Date());

				// The label must match the one doRating passes to getToday_Count, or new entries
				// would not be counted.
				_sqlLiteManger.insert("Avoided Food", format);
				// Rereads the count so the stars include the entry just inserted.
				doRating();
				congratsTxt.setVisibility(View.VISIBLE);
			}
		});

		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishes the activity, then closes the database handle.
				finish();
				_sqlLiteManger.close();
			}
		});
		
		// Hide the guide and show the rating view again
		close2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				stubGuide.setVisibility(View.GONE);
				stubRating.setVisibility(View.VISIBLE);
				titleText.setVisibility(View.VISIBLE);
			}
		});
		
		viewAnalytics.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent im = new Intent(FoodAvoidedDialog.this, FoodAnalytics.class);
				startActivity(im);
			}
		});

	}

	/**
	 * Loads today's count into the bar, then sets the bar to indicator mode so the user cannot
	 * drag the stars.
	 */
	protected void doRating() {
		rb.setIsIndicator(false);
		int count = _sqlLiteManger.getToday_Count("Avoided Food");
		// A count of 6 shows five stars and sets the congratulations text; counts up to 5 show as
		// they are.
		if(count <=5)
			rb.setRating(count);
		else{
			congratsTxt.setVisibility(View.VISIBLE);
			congratsTxt.setText("Congrats, 5 is good enough");
			rb.setRating(5.0F);
		}
		rb.setIsIndicator(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the database while the activity is in the background; onResume reopens it.
		_sqlLiteManger.close();
	}

	@Override
	protected void onResume() {
		super.onResume();
		_sqlLiteManger.open();
	}

}
