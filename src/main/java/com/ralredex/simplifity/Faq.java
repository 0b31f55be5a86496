/*
 * Shows an FAQ screen as an expandable list in which each question is a group with exactly one
 * answer beneath it. Five category buttons each load their question array into groups, rebuild
 * children from the matching answer array through getFaqArray, create a new adapter and attach it,
 * then give the pressed button a border and reset the other four to the blue background. The inner
 * adapter reads the outer fields groups and children directly, so both must be set before the
 * adapter is attached, and they must line up by index. The options menu moves to other screens,
 * and onStart and onStop report the activity to the analytics tracker.
 */
package com.ralredex.simplifity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.lang.reflect.Array;

public class Faq extends Activity {
	
	/**
	 * Question texts for the current category; group i is answered by children[i].
	 */
	public String[] groups;// list of groups
	/**
	 * One row per question, each a one-element array holding that question's answer; getFaqArray
	 * replaces it wholesale on every category switch.
	 */
	public String[][] children;
	Button anlytics;
	Button concepts;
	Button guides;
	Button reminder;
	Button settings;
	ExpandableListView expandableListFaq; 
	/**
	 * A new adapter instance is created and attached on every switch rather than notifying the old
	 * one of changed data.
	 */
	ExpandableListAdapter mAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.faq);
		Utils.pushbtnClickedEvent(this,"FAQ");
		expandableListFaq =(ExpandableListView)findViewById(R.id.expandableListFaq);
		concepts=(Button)findViewById(R.id.conceptButton);
		anlytics=(Button)findViewById(R.id.analyticsButton);
		guides=(Button)findViewById(R.id.guideButton);
		reminder=(Button)findViewById(R.id.remindersButton);
		settings=(Button)findViewById(R.id.settingsButton);
		
		// The concepts category is loaded and its button bordered here, so the screen opens on
		// that tab without a click.
		groups = getResources().getStringArray(R.array.faq_question_concept);
	    mAdapter = new MyExpandableListAdapter();
	    // Runs before setAdapter so that children already matches the new groups when the list
	    // first asks the adapter for rows.
	    getFaqArray(1);
		expandableListFaq.setAdapter(mAdapter);
		DialogShow.setButtonBorder(concepts);
		
		// Each of the five listeners repeats the same steps with its own question array and answer
		// index: concepts 1, guides 2, analytics 3, reminder 4, settings 6.
		anlytics.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				groups = getResources().getStringArray(R.array.faq_question_analytics);
			    mAdapter = new MyExpandableListAdapter();
			    getFaqArray(3);
				expandableListFaq.setAdapter(mAdapter);
				DialogShow.setButtonBorder(anlytics);
				concepts.setBackgroundResource(R.drawable.button_blue);
				guides.setBackgroundResource(R.drawable.button_blue);
				settings.setBackgroundResource(R.drawable.button_blue);
				reminder.setBackgroundResource(R.drawable.button_blue);
			}
		});
		concepts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				groups = getResources().getStringArray(R.array.faq_question_concept);
			    mAdapter = new MyExpandableListAdapter();
			    getFaqArray(1);
				expandableListFaq.setAdapter(mAdapter);
				DialogShow.setButtonBorder(concepts);
				anlytics.setBackgroundResource(R.drawable.button_blue);
				guides.setBackgroundResource(R.drawable.button_blue);
				settings.setBackgroundResource(R.drawable.button_blue);
				reminder.setBackgroundResource(R.drawable.button_blue);
			}
		});
		guides.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				groups = getResources().getStringArray(R.array.faq_question_guides);
			    mAdapter = new MyExpandableListAdapter();
			    getFaqArray(2);
				expandableListFaq.setAdapter(mAdapter);
				DialogShow.setButtonBorder(guides);
				anlytics.setBackgroundResource(R.drawable.button_blue);
				concepts.setBackgroundResource(R.drawable.button_blue);
				settings.setBackgroundResource(R.drawable.button_blue);
				reminder.setBackgroundResource(R.drawable.button_blue);
			}
		});
		settings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				groups = getResources().getStringArray(R.array.faq_question_settings);
			    mAdapter = new MyExpandableListAdapter();
			    getFaqArray(6);
				expandableListFaq.setAdapter(mAdapter);
				DialogShow.setButtonBorder(settings);
				anlytics.setBackgroundResource(R.drawable.button_blue);
				concepts.setBackgroundResource(R.drawable.button_blue);
				guides.setBackgroundResource(R.drawable.button_blue);
				reminder.setBackgroundResource(R.drawable.button_blue);
			}
		});
		reminder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				groups = getResources().getStringArray(R.array.faq_question_reminder);
			    mAdapter = new MyExpandableListAdapter();
			    getFaqArray(4);
				expandableListFaq.setAdapter(mAdapter);
				DialogShow.setButtonBorder(reminder);
				anlytics.setBackgroundResource(R.drawable.button_blue);
				concepts.setBackgroundResource(R.drawable.button_blue);
				guides.setBackgroundResource(R.drawable.button_blue);
				settings.setBackgroundResource(R.drawable.button_blue);
				
			}
		});
	}
	/**
	 * Picks the answer array for index and wraps each answer in its own one-element row. For
	 * example, an answer array of three strings yields a 3 by 1 children array in which
	 * children[2][0] is the third answer.
	 */
	public void getFaqArray(int index){
		String[] faq = null;
		switch (index) {
		case 1 :
			faq = getResources().getStringArray(R.array.faq_answer_concept);
				 break;
		case 2 :
			faq = getResources().getStringArray(R.array.faq_answer_guides);
				 break;
		case 3 :
			faq = getResources().getStringArray(R.array.faq_answer_analytics);
			 break;
		case 4 :
			faq = getResources().getStringArray(R.array.faq_answer_reminder);
			 break;
		case 5 :
			faq = getResources().getStringArray(R.array.faq_answer_tools);
			 break;
		case 6 :
			faq = getResources().getStringArray(R.array.faq_answer_settings);
			 break;
		default:
			break;
		}
		// one answer per question
		int[] dimensions = { faq.length, 1 };
		children = (String[][]) Array.newInstance(String.class,dimensions);
		for (int i=0; i<faq.length; i++){
			children[i][0]=faq[i];
			
		}
		
	}
/**
 * Positions from the list view index straight into groups and children, so both arrays need one
 * entry per question in the same order.
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {
		
		public Object getChild(int groupPosition, int childPosition) {
			return children[groupPosition][childPosition];
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			// Always 1, since getFaqArray builds every row with length 1.
			return children[groupPosition].length;
		}

		/**
		 * Builds a new TextView on each call; neither getGroupView nor getChildView reuses
		 * convertView.
		 */
		public TextView getGenericView() {
			// Layout parameters for the ExpandableListView
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 64);

			TextView textView = new TextView(Faq.this);
			textView.setLayoutParams(lp);
			// Center the text vertically
			textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			// lp1 is the same object set just above, so the 64-pixel height is replaced by
			// WRAP_CONTENT and each row sizes itself to its text.
			ViewGroup.LayoutParams lp1 = textView.getLayoutParams();
			lp1.width=ViewGroup.LayoutParams.WRAP_CONTENT;
			lp1.height=ViewGroup.LayoutParams.WRAP_CONTENT;
			textView.setTextAppearance(Faq.this, R.style.GreenNaga);
			// Set the text starting position
			textView.setPadding(40,10, 10, 10);  
			// Placeholder text only; both callers overwrite it with the question or answer.
			textView.setText("FAQ");
			return textView;
		}

		public View getChildView(int groupPosition, int childPosition, boolean isLastChild,View convertView, ViewGroup parent) {
			TextView textView = getGenericView();
			textView.setText(getChild(groupPosition, childPosition).toString());
			// Answer rows use black text, and their even 20-pixel padding replaces the 40-pixel
			// left indent that question rows keep.
			textView.setTextColor(Color.BLACK);
			ViewGroup.LayoutParams lp1 = textView.getLayoutParams();
			lp1.width=ViewGroup.LayoutParams.WRAP_CONTENT;
			lp1.height=ViewGroup.LayoutParams.WRAP_CONTENT;
			// Requests a new layout pass so the changed size fields take effect.
			textView.requestLayout();
			
			textView.setPadding(20, 20, 20, 20);
			return textView;
		}

		public Object getGroup(int groupPosition) {
			return groups[groupPosition];
		}

		public int getGroupCount() {
			return groups.length;
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * Question rows keep the GreenNaga style and the 40-pixel left indent from getGenericView.
		 */
		public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
			TextView textView = getGenericView();
			textView.setText(getGroup(groupPosition).toString());
			return textView;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		/**
		 * Ids are plain positions; this holds because each category gets a fresh adapter whose
		 * arrays do not change afterwards.
		 */
		public boolean hasStableIds() {
			return true;
		}
		
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu){

		getMenuInflater().inflate(R.menu.faqmenu, menu);
		MainActivity.setTitleForApp(this);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
			
		// Most branches start the target screen and then finish this one, so FAQ is not left on
		// the back stack.
		int id = item.getItemId();
		if (id == R.id.setting) {
			Intent im = new Intent(this,Settings.class);
			startActivity(im);
			finish();
			return true;
		}else if (id == R.id.help_intro) {
			DialogShow.showGuideDialog(this, 5,0,"Fitness Made Simple");
			return true;
		}else if (id == R.id.tour) {
			GuidedTour.showTour(this, false);
			return true;
		}else if (id == R.id.calculatecalory) {
			Intent im = new Intent(this,CalculatorCalory.class);
			// Passes the string "one" under the key Currenttab to the calculator screen.
			im.putExtra("Currenttab", "one");
			startActivity(im);
			finish();
			return true;
		}else if (id == R.id.home) {
			finish();
			return true;
		}
		else if (id == R.id.chart_tab) {
			Intent im = new Intent(this,AnalyticsTabs.class);
			im.putExtra("Currenttab", "one");
			startActivity(im);
			finish();
			return true;
		}
		else if (id == R.id.wher) {
			Intent im = new Intent(this,YouareNow.class);
			startActivity(im);
			finish();
			return true;
		}
		else if (id == R.id.timer) {
			// Unlike the other navigation branches, this one does not call finish, so leaving the
			// timer returns here.
			Intent im = new Intent(this,TimerActivity.class);
			startActivity(im);
			return true;
		}
		else if (id == R.id.yoga) {
			Intent im = new Intent(this,MyYoga.class);
			startActivity(im);
			finish();
			return true;
		}
		else if (id == R.id.weight) {
			Intent im = new Intent(this,WeightLoss.class);
			startActivity(im);
			finish();
			return true;
		}
		// Ids not matched above fall through to the default menu handling.
		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so the tracker sees when this screen is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
}
