/*
 * Hosts a four-tab food guide screen and routes its options menu to the app's other screens.
 * onCreate builds the tabs on a FragmentTabHost and shrinks each tab label. It opens the second
 * tab when the launching intent's Currenttab extra is "two"; otherwise the first tab shows.
 * onStart and onStop report the screen's start and stop to EasyTracker analytics.
 */
package com.ralredex.simplifity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

public class AllFoods extends FragmentActivity {
	private FragmentTabHost mTabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.all_food);
		setTitle("Healthy Food Guide");

		// Callers must pass Currenttab, since equals is called on it below; only "two" changes the
		// starting tab.
		String Currenttab = getIntent().getStringExtra("Currenttab");

		// for setting tabs
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before any addTab call, and the tab fragments are placed in the
		// realtabcontent container.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		mTabHost.addTab(
				mTabHost.newTabSpec("tab1").setIndicator("India Food Guide"),
				FoodStatus.class, null);
		mTabHost.addTab(
				mTabHost.newTabSpec("tab2").setIndicator("Food Habits"),
				FoodHabitFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("tab3").setIndicator(
				"Healthy Foods"), HealthyFoodsFragment.class, null);
		mTabHost.addTab(mTabHost.newTabSpec("tab4").setIndicator("Food Swap"),
				CompareCalorie.class, null);

		// Child indices 0 to 3 follow the order the tabs were added, and each label's text size is
		// set to 10.
		TextView tv1 = (TextView) mTabHost.getTabWidget().getChildAt(0)
				.findViewById(android.R.id.title);
		tv1.setTextSize(10);
		TextView tv2 = (TextView) mTabHost.getTabWidget().getChildAt(1)
				.findViewById(android.R.id.title);
		tv2.setTextSize(10);
		TextView tv3 = (TextView) mTabHost.getTabWidget().getChildAt(2)
				.findViewById(android.R.id.title);
		tv3.setTextSize(10);
		TextView tv4 = (TextView) mTabHost.getTabWidget().getChildAt(3)
				.findViewById(android.R.id.title);
		tv4.setTextSize(10);

		if (Currenttab.equals("two")) {
			mTabHost.setCurrentTab(1);
		}

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to theaction bar if it is present.
		getMenuInflater().inflate(R.menu.faqmenu, menu);
		MainActivity.setTitleForApp(this);

		return true;
	}

	/**
	 * Most branches open another screen and finish this one, so it is not kept behind the new
	 * screen; the timer branch leaves it running. The home and chart_tab branches do not return
	 * true, so they also reach the superclass call.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.setting) {
			Intent im = new Intent(this, Settings.class);
			startActivity(im);
			finish();
			return true;
		} 
		else if (id == R.id.help_intro) {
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

		} 
		else if (id == R.id.home) {
			finish();
		}
		else if (id == R.id.chart_tab) {
			Intent im = new Intent(this, AnalyticsTabs.class);
			im.putExtra("Currenttab", "one");
			startActivity(im);
			finish();
		}
		 else if (id == R.id.wher) {
		 Intent im = new Intent(this, YouareNow.class);
		 startActivity(im);
		 finish();
		 return true;
		 } else if (id == R.id.yoga) {
				Intent im = new Intent(this, MyYoga.class);
				startActivity(im);
				finish();
				return true;
			
			} else if (id == R.id.weight) {
				Intent im = new Intent(this, WeightLoss.class);
				startActivity(im);
				finish();
				return true;
			
			}
			else if (id == R.id.wher) {
				Intent im = new Intent(this, YouareNow.class);
				startActivity(im);
				return true;

			}
			else if (id == R.id.timer) {
				Intent im = new Intent(this, TimerActivity.class);
				startActivity(im);
				return true;
			}
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The action bar title is set again on every resume, in addition to setTitle in onCreate.
		getActionBar().setTitle("Healthy Food Guide");
	}
}
