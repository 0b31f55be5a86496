/*
 * Hosts two fragment tabs, one for activity calories (CopyOfCalculator) and one for food calories
 * (CalorieList), and routes options-menu choices to other screens. The launching intent must carry
 * a "Currenttab" extra: "two" opens the second tab and any other text leaves the first, while a
 * missing extra leaves null and the equals check throws.
 */
package com.ralredex.simplifity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SearchView;

@SuppressWarnings("deprecation")
public class CalculatorCalory extends FragmentActivity  {
	private FragmentTabHost mTabHost;
	SearchView search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calculatorcalory);
		Utils.pushbtnClickedEvent(this, "Calory Calculator");
		String Currenttab=getIntent().getStringExtra("Currenttab");
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before addTab; R.id.realtabcontent is the container where the selected
		// tab's fragment is placed.
		mTabHost.setup(this, getSupportFragmentManager(),
				R.id.realtabcontent);
		mTabHost.addTab(
				mTabHost.newTabSpec("tab1").setIndicator("Activity Calories"),
				CopyOfCalculator.class, null);
		mTabHost.addTab(
				mTabHost.newTabSpec("tab2").setIndicator("Calories for Food"),
				CalorieList.class, null);
		
		if(Currenttab.equals("two"))
		{
			mTabHost.setCurrentTab(1);
		}

		MainActivity.setTitleForApp(this);
	}

	

	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.caloriemenu, menu);
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Most targets start their screen and finish this one, so Back does not return here; timer
		// and wher keep this activity on the stack, and help_intro and tour show over it. The home
		// and chart_tab branches return no value of their own and fall through to the superclass
		// result.
		int id = item.getItemId();
		if (item.getItemId() == R.id.setting) {
			 Intent im = new Intent(CalculatorCalory.this,Settings.class);
			 startActivity(im);
			 finish();
			 return true;
		} 
		else if (item.getItemId() == R.id.faq) {
			 Intent im = new Intent(CalculatorCalory.this,Faq.class);
			 startActivity(im);
			 finish();
			 return true;
		} else if (item.getItemId() == R.id.help_intro) {
			DialogShow.showGuideDialog(CalculatorCalory.this, 5, 0, "Fitness Made Simple");
			return true;
		}
		else if (item.getItemId() == R.id.tour) {
			GuidedTour.showTour(CalculatorCalory.this, false);
			return true;
		} 

		else if (item.getItemId() == R.id.timer) {
			Intent im = new Intent(CalculatorCalory.this,TimerActivity.class);
			startActivity(im);
			return true;
		}
		else if(id==R.id.home){
			finish();
		}else if(id==R.id.chart_tab){
			Intent im = new Intent(CalculatorCalory.this,AnalyticsTabs.class);
			 im.putExtra("Currenttab", "one");
			 startActivity(im);
			 finish();
		 }else if(id==R.id.wher){
				Intent im = new Intent(CalculatorCalory.this,YouareNow.class);
				 startActivity(im);
				 return true;
			 }
			else if(id==R.id.yoga){
				Intent im = new Intent(CalculatorCalory.this,MyYoga.class);
				 startActivity(im);
				 finish();
				 return true;
			 }
			
			else if(id==R.id.weight){
				Intent im = new Intent(CalculatorCalory.this,WeightLoss.class);
				 startActivity(im);
				 finish();
				 return true;
			 }
		return super.onOptionsItemSelected(item);
	}

	
	
}
