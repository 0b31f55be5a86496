/*
 * Shows a food count for today and each of the nine days before it, as star ratings with date
 * labels. onCreate opens a SqlLiteManger and asks it for a count for each day-of-year number. It
 * fills two parallel lists in which index 0 is today, capping each count at five. Those indexes
 * are then bound one to one to rating bars r1..r10 and labels tv1..tv10. txtSetDate turns a day
 * number into a label and compares it with day_fixOnGrid to mark today. The database handle is
 * closed in close and again in onDestroy.
 */
package com.ralredex.simplifity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class FoodAnalytics extends Activity{

	private SqlLiteManger _sqlLiteManger;
	/**
	 * Each label tvN sits beside rating bar rN; both show the same day.
	 */
	TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10;
	ListView list;
	RatingBar r1,r2,r3,r4,r5,r6,r7,r8,r9,r10;
	
	/**
	 * myCount and myDate are parallel: entry k of each describes the same day, k days before
	 * today.
	 */
	ArrayList<Integer> myCount = new ArrayList<Integer>();
	ArrayList<Integer> myDate = new ArrayList<Integer>();
	
	Calendar ca1;
	/**
	 * dayGrid and day_fixOnGrid both hold today's day of year. dayGrid is the base the loop counts
	 * back from, and day_fixOnGrid is what txtSetDate compares against to spot today.
	 */
	int dayGrid;
	int day_fixOnGrid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.food_analytics);
		setTitle("Food Control Analytics");
		_sqlLiteManger = new SqlLiteManger(this);
		_sqlLiteManger.open();
		
		list = (ListView) findViewById(R.id.listView1);
		
		r1 = (RatingBar) findViewById(R.id.ratingBar1);
		r2 = (RatingBar) findViewById(R.id.ratingBar2);
		r3 = (RatingBar) findViewById(R.id.ratingBar3);
		r4 = (RatingBar) findViewById(R.id.ratingBar4);
		r5 = (RatingBar) findViewById(R.id.ratingBar5);
		r6 = (RatingBar) findViewById(R.id.ratingBar6);
		r7 = (RatingBar) findViewById(R.id.ratingBar7);
		r8 = (RatingBar) findViewById(R.id.ratingBar8);
		r9 = (RatingBar) findViewById(R.id.ratingBar9);
		r10 = (RatingBar) findViewById(R.id.ratingBar10);
		
		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		tv3 = (TextView) findViewById(R.id.textView3);
		tv4 = (TextView) findViewById(R.id.textView4);
		tv5 = (TextView) findViewById(R.id.textView5);
		tv6 = (TextView) findViewById(R.id.textView6);
		tv7 = (TextView) findViewById(R.id.textView7);
		tv8 = (TextView) findViewById(R.id.textView8);
		tv9 = (TextView) findViewById(R.id.textView9);
		tv10 = (TextView) findViewById(R.id.textView10);
		
		ca1 = Calendar.getInstance();
		dayGrid = ca1.get(Calendar.DAY_OF_YEAR);
		day_fixOnGrid = ca1.get(Calendar.DAY_OF_YEAR);
		
		// Collect the counts of the last ten days, capped at five stars
		for(int i=0; i<10; i++){
			// Counts back from today: if today is day 40, i = 3 asks for day 37.
			int count = _sqlLiteManger.getFood_Count_Days(dayGrid-i);
			myDate.add(dayGrid-(i));
			
			// A count of 7 is stored as 5 and a count of 3 stays 3, so no bar gets more than five
			// stars.
			if(count <= 5)
				myCount.add(count);
			else
				myCount.add(5);
		}
		
		// Tint the filled stars yellow
		((LayerDrawable) r1.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FFFF00"), PorterDuff.Mode.SRC_ATOP);
		((LayerDrawable) r2.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FFFF00"), PorterDuff.Mode.SRC_ATOP);
		((LayerDrawable) r3.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FFFF00"), PorterDuff.Mode.SRC_ATOP);
		((LayerDrawable) r4.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FFFF00"), PorterDuff.Mode.SRC_ATOP);
		((LayerDrawable) r5.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FFFF00"), PorterDuff.Mode.SRC_ATOP);
		((LayerDrawable) r6.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FFFF00"), PorterDuff.Mode.SRC_ATOP);
		((LayerDrawable) r7.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FFFF00"), PorterDuff.Mode.SRC_ATOP);
		((LayerDrawable) r8.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FFFF00"), PorterDuff.Mode.SRC_ATOP);
		((LayerDrawable) r9.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FFFF00"), PorterDuff.Mode.SRC_ATOP);
		((LayerDrawable) r10.getProgressDrawable()).getDrawable(2).setColorFilter(Color.parseColor("#FFFF00"), PorterDuff.Mode.SRC_ATOP);
		
		// Index 0 is today, so r1 shows today and r10 shows nine days ago.
		r1.setRating(myCount.get(0));
		r2.setRating(myCount.get(1));
		r3.setRating(myCount.get(2));
		r4.setRating(myCount.get(3));
		r5.setRating(myCount.get(4));
		r6.setRating(myCount.get(5));
		r7.setRating(myCount.get(6));
		r8.setRating(myCount.get(7));
		r9.setRating(myCount.get(8));
		r10.setRating(myCount.get(9));
		
		tv1.setText(txtSetDate(myDate.get(0)));
		tv2.setText(txtSetDate(myDate.get(1)));
		tv3.setText(txtSetDate(myDate.get(2)));
		tv4.setText(txtSetDate(myDate.get(3)));
		tv5.setText(txtSetDate(myDate.get(4)));
		tv6.setText(txtSetDate(myDate.get(5)));
		tv7.setText(txtSetDate(myDate.get(6)));
		tv8.setText(txtSetDate(myDate.get(7)));
		tv9.setText(txtSetDate(myDate.get(8)));
		tv10.setText(txtSetDate(myDate.get(9)));
		
	}
	
	/**
	 * Builds a calendar for the current year set to the given day of year. It formats it as
	 * "MMM/yyyy/dd", with the month abbreviated in the default locale. It then splits on "/" and
	 * reassembles the pieces as day-month-year.
	 */
	private String txtSetDate(int _dayNo) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_YEAR, _dayNo);
		String datelog;
		SimpleDateFormat intAbvMonth = new SimpleDateFormat("MMM/yyyy/dd",
				java.util.Locale.getDefault());
		String[] _date = intAbvMonth.format(c.getTime()).split("/");
		String intMonth, year, day;
		intMonth = _date[0];
		year = _date[1];
		day = _date[2];
		// Today's row gets a fixed padded word instead of a date.
		if(day_fixOnGrid==_dayNo)
			datelog = "     today      ";
		else
			datelog = day + "-" + intMonth + "-" + year;
		return datelog;
	}
	
	/**
	 * Takes a View so it can serve as a click handler. It closes the database before finishing the
	 * activity.
	 */
	public void close(View v){
		_sqlLiteManger.close();
		this.finish();	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also closes the database when the activity is destroyed without going through close.
		_sqlLiteManger.close();
	}
}
