/*
 * Shows a three-tab analytics screen and routes its options menu to the app's other screens. The
 * tabs are built on a FragmentTabHost and their labels are shrunk. The second tab is selected when
 * the Currenttab extra is "two". Because onPause finishes the activity, it does not survive being
 * left, so every return to it goes through onCreate again.
 */
package com.ralredex.simplifity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class AnalyticsTabs extends FragmentActivity {


	private FragmentTabHost mTabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.analytics_tabs);

		// Currenttab must be supplied by the launching intent, since equals is called on it below.
		String Currenttab = getIntent().getStringExtra("Currenttab");

		// for setting tabs
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		mTabHost.addTab(
				mTabHost.newTabSpec("tab1").setIndicator("5 Min Health"),
				ChartFragment.class, null);
		mTabHost.addTab(
				mTabHost.newTabSpec("tab2").setIndicator("Calories"),
				BurnCalories.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("tab3").setIndicator(
				"Whole Body"), BodyParts.class, null);
		MainActivity.setTitleForApp(this);

		// Child indices 0 to 2 follow the order the three tabs were added above.
		TextView tv1 = (TextView) mTabHost.getTabWidget().getChildAt(0)
				.findViewById(android.R.id.title);
		tv1.setTextSize(10);
		TextView tv3 = (TextView) mTabHost.getTabWidget().getChildAt(1)
				.findViewById(android.R.id.title);
		tv3.setTextSize(10);
		TextView tv4 = (TextView) mTabHost.getTabWidget().getChildAt(2)
				.findViewById(android.R.id.title);
		tv4.setTextSize(10);
		
		if (Currenttab.equals("two")) {
			mTabHost.setCurrentTab(1);
		}

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to theaction bar if it is present.
		getMenuInflater().inflate(R.menu.chartmenu, menu);
		return true;
	}

	/**
	 * The settings, FAQ and calorie-calculator branches call finish themselves; the other
	 * navigation branches rely on onPause, which finishes this screen once the new one covers it.
	 * The home branch does not return true and so also reaches the superclass call.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.setting) {
			Intent im = new Intent(this, Settings.class);
			startActivity(im);
			finish();
			return true;
		} else if (id == R.id.faq) {
			Intent im = new Intent(this, Faq.class);
			startActivity(im);
			finish();
			return true;
		} else if (id == R.id.help_intro) {
			DialogShow.showGuideDialog(this, 5, 0, "Fitness Made Simple");
			return true;
		} else if (id == R.id.tour) {
			GuidedTour.showTour(this, false);
			return true;
		} else if (id == R.id.calculatecalory) {
			Intent im = new Intent(this, CalculatorCalory.class);
			im.putExtra("Currenttab", "one");
			startActivity(im);
			finish();
			return true;
		} else if (id == R.id.home) {
			finish();
		} 
		
		else if (id == R.id.wher) {
		Intent im = new Intent(this, YouareNow.class);
		startActivity(im);
		return true;
		} else if (id == R.id.yoga) {
			Intent im = new Intent(this, MyYoga.class);
			startActivity(im);
			return true;
		
		} else if (id == R.id.timer) {
			Intent im = new Intent(this, TimerActivity.class);
			startActivity(im);
			return true;
		} else if (id == R.id.weight) {
			Intent im = new Intent(this, WeightLoss.class);
			startActivity(im);
			return true;
		
		}
		
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Finishing on pause means opening any other screen, or leaving the app, destroys this
	 * activity instead of keeping it in the back stack.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		finish();

	}


}
