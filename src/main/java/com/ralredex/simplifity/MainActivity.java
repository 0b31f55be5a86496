/*
 * Home screen where each activity button adds a row through DatabaseHandler, plays the thank-you,
 * and redraws today's "All Activities" percentage. onCreate opens the database, the thank-you
 * helper and the default preferences, schedules the reminder when notifications are on, and shows
 * the feedback form when "userFeed" is missing. onResume and every logActivity call run
 * showProgress, so the figure also picks up rows added on other screens. The static ideaAbout
 * texts feed DialogShow, and getGuideDialog turns an activity number into its guide. onStart and
 * onStop pair the analytics tracking, and onStop also releases the thank-you sound player.
 */
package com.ralredex.simplifity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.Calendar;

/**
 * Home screen: logs the five activities, shows today's progress and opens the guides and tools.
 */
public class MainActivity extends Activity {

	/**
	 * The default SharedPreferences, the same store SetFeedBackAlarm clears "userFeed" from.
	 */
	static SharedPreferences sharedpref;
	/**
	 * About texts: 0 water, 1 walk, 2 food (read as HTML), 3 relax, 4 exercise, 5 the five steps.
	 */
	static String[] ideaAbout = {
			"Drink a glass of water every hour or two, about eight a day. Keep a bottle near you and sip before you feel thirsty.",
			"Walk briskly for 5 minutes, swinging your arms. Take the stairs and walk while you talk on the phone.",
			"<b>Eat natural food</b><br/>Fill half your plate with vegetables and fruits. Pick whole grains, nuts and pulses over fried and packed food.<br/><b>Meal ideas</b><br/>Tap a meal to see what you can eat.",
			"Sit straight, close your eyes and breathe in slowly for 4 counts, hold for 4 and breathe out for 6. Repeat for a few minutes.",
			"Stretch, squat, lunge or climb stairs for 3 to 5 minutes. Short bursts through the day build strength and burn calories.",
			"Drink water, walk, eat natural food, relax and exercise, 5 minutes at a time. Log each one on the home screen and watch your day's progress grow." };
	/**
	 * Set in onCreate and rewritten by every showProgress call.
	 */
	TextView progress;
	DatabaseHandler db;
	ThankUAlert thanks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Utils.pushOpenScreenEvent(this, "Home Screen");
		progress = (TextView) findViewById(R.id.today_progress);
		db = new DatabaseHandler(this);
		thanks = new ThankUAlert(this);
		// The static field is only assigned here, so it stays null until a MainActivity has been
		// created.
		sharedpref = PreferenceManager.getDefaultSharedPreferences(this);

		if (Settings.ReadBoolean(this, "NotiOnOff", true)) {
			// buttonTime is the hours between reminders as a string; Settings.Read gives "1" when
			// it is unset, and the settings screen only saves "1" to "4".
			AlarmReceiver.SetAlarmR(this, Integer.parseInt(Settings.Read(this, "buttonTime")));
		}
		// No "userFeed" means never asked, or SetFeedBackAlarm cleared it to ask again.
		if (!sharedpref.contains("userFeed")) {
			FeedBackUser.showFeedForm(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		showProgress();
	}

	// Today's "All Activities" percentage
	void showProgress() {
		Calendar cal = Calendar.getInstance();
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0, hence the +1; the returned list starts at day 1 in index
		// 0, so on the 15th index 14 is read.
		int per = db.getDaily_Month("All Activities", day, cal.get(Calendar.MONTH) + 1,
				cal.get(Calendar.YEAR)).get(day - 1);
		progress.setText("Today's progress: " + per + "%");
	}

	// The button's tag is the activity name stored in the database.
	public void logActivity(View v) {
		// The tag is cast to String, so every button wired to this handler must carry a String
		// tag.
		String name = (String) v.getTag();
		Utils.pushbtnClickedEvent(this, "Home - " + name);
		db.Add_Ativity_Value(name);
		thanks.showThankUMessage(this, name);
		// Runs after the new row is added, so the shown percentage already includes this tap.
		showProgress();
	}

	public void suggestions(View v) {
		Utils.pushbtnClickedEvent(this, "Home - Act Now");
		Hourlysuggestions.showSuggetions(this);
	}

	public void foodControl(View v) {
		Intent im = new Intent(this, FoodAvoidedDialog.class);
		startActivity(im);
	}

	public void chart(View v) {
		Intent im = new Intent(this, ChartAnalatics.class);
		// 5 charts all activities
		im.putExtra("activity_value", 5);
		startActivity(im);
	}

	public void minGuide(View v) {
		MinHealthGuide.showTour(this);
	}

	public static void setTitleForApp(Activity activity) {
		activity.setTitle("simpliFity");
	}

	/**
	 * act_id as Hourlysuggestions.getActivityName gives it: 1 water, 2 walk, 3 food, 4 relax, 5
	 * exercise; 0 opens nothing.
	 */
	public static void getGuideDialog(Context cont, int act_id) {
		switch (act_id) {
		case 1:
			// Index 0 is the water text in ideaAbout and the water picture in
			// DialogShow.aboutImage.
			DialogShow.showImageDialog(cont, 0, "Drinking Water");
			break;
		case 2:
			PowerWalk.showTour(cont);
			break;
		case 3:
			FoodDialogIdea.showDialog(cont);
			break;
		case 4:
			cont.startActivity(new Intent(cont, Mediaplayer.class));
			break;
		case 5:
			cont.startActivity(new Intent(cont, ThreeMinPack.class));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The one menu holding every screen's item
		getMenuInflater().inflate(R.menu.three_min_pack, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home screen stays open under the screens it starts.
		int id = item.getItemId();
		if (id == R.id.setting) {
			Intent im = new Intent(this, Settings.class);
			startActivity(im);
		} else if (id == R.id.faq) {
			Intent im = new Intent(this, Faq.class);
			startActivity(im);
		} else if (id == R.id.help_intro) {
			// Index 5 is the app's five-steps text; imageId 0 hides the picture, so no image size
			// is worked out.
			DialogShow.showGuideDialog(this, 5, 0, "Fitness Made Simple");
		} else if (id == R.id.tour) {
			GuidedTour.showTour(this, false);
		} else if (id == R.id.calculatecalory) {
			Intent im = new Intent(this, CalculatorCalory.class);
			im.putExtra("Currenttab", "one");
			startActivity(im);
		} else if (id == R.id.chart_tab) {
			Intent im = new Intent(this, AnalyticsTabs.class);
			im.putExtra("Currenttab", "one");
			startActivity(im);
		} else if (id == R.id.weight) {
			Intent im = new Intent(this, WeightLoss.class);
			startActivity(im);
		} else if (id == R.id.timer) {
			Intent im = new Intent(this, TimerActivity.class);
			startActivity(im);
		} else if (id == R.id.yoga) {
			Intent im = new Intent(this, MyYoga.class);
			startActivity(im);
		} else if (id == R.id.wher) {
			Intent im = new Intent(this, YouareNow.class);
			startActivity(im);
		} else {
			// Items not matched above go to the framework; the branches above all return true.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pairs with activityStart in onStart so each visible stretch of this screen is tracked
		// once.
		EasyTracker.getInstance(this).activityStop(this);
		// playSound makes a new player after this, so the screen's next thank-you still sounds.
		thanks.mpRelease();
	}
}
