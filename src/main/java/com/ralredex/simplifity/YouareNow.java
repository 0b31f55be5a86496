/*
 * Lets the user pick where they are, either from a grid of places or from a longer list, then
 * opens a dialog that shows suggestions for that place one at a time. Grid positions and list
 * positions plus 6 form one place index, which getPlace maps to a string-array resource, recording
 * its id in the static arrayval. The dialog's "more" and "prev" views page through that array by
 * keeping "<index>-<array id>" in their tags and reloading the array on each click. The options
 * menu opens other screens, and some branches also finish this one.
 */
package com.ralredex.simplifity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class YouareNow extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Shows the R.array.youare labels; list item i is place index 6 + i.
	 */
	ListView listView;
	String list[];
	/**
	 * Place index of the dialog most recently opened, written by getActivityArray.
	 */
	int pos;
	String place[];
	/**
	 * Resource id of the array last chosen by getPlace; getActivityArray reads it right after that
	 * call to build the paging tags.
	 */
	static int arrayval;
	/**
	 * Static, so it holds the suggest view of the most recently built dialog.
	 */
	static TextView sugg;
	GridView girdview;
	/**
	 * Labels for the grid; getActivityArray reads from it only for indices below 6.
	 */
	String[] gridList;
	static int arrayval_icon;
	/**
	 * Filled by getDeviceSize and read straight after it to size the dialog.
	 */
	static int width;
	static int height;
	/**
	 * getActivityArray sets this to 1 before its show check, and the close view resets it to 0.
	 */
	static int flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youarenowback);
		Utils.pushbtnClickedEvent(this, "Wher are you Now");
		listView = (ListView) findViewById(R.id.listView1);
		girdview = (GridView) findViewById(R.id.gridView1);
		list = getResources().getStringArray(R.array.youare);
		gridList = getResources().getStringArray(R.array.gridList);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		ArrayAdapter<String> gridAadapter = new ArrayAdapter<String>(this,
				R.layout.locationgrid, R.id.tvText, gridList);

		girdview.setAdapter(gridAadapter);
		girdview.setBackgroundColor(Color.parseColor("#0E76AA"));
		// Grid clicks pass their position unchanged, so they give place indices below 6.
		girdview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				getActivityArray(position);
			}
		});
		MainActivity.setTitleForApp(this);
	}

	// List entries follow the six grid places
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For example, list position 2 becomes index 8, which getPlace maps to R.array.train.
		getActivityArray(6 + position);
	}

	/**
	 * The cast means cont must be an Activity; results go into the static width and height.
	 */
	public static void getDeviceSize(Context cont) {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity) cont).getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels;

	}

	/**
	 * Builds a new dialog on every tap, showing the place label and the first suggestion for place
	 * index pos.
	 */
	private void getActivityArray(final int pos) {
		flag = 1;
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.textdialog);
		dialog.setCancelable(true);
		TextView aboutText = (TextView) dialog.findViewById(R.id.aboutText);
		aboutText.setVisibility(View.GONE);
		TextView heading = (TextView) dialog.findViewById(R.id.heading);
		heading.setTextSize(25f);
		heading.setPadding(5, 5, 5, 5);
		getDeviceSize(this);
		int dialogwidth = (int) (width * 0.95f);
		// The dialog gets 95% of the screen width and half of its height, for example 1026x960 on
		// a 1080x1920 display.
		int dialogheight = (int) (height * 0.5f);
		dialog.getWindow().setLayout(dialogwidth, dialogheight);
		ImageView img = (ImageView) dialog.findViewById(R.id.ideaimage);
		img.setVisibility(View.GONE);
		sugg = (TextView) dialog.findViewById(R.id.suggest);
		// Indices 6 and up come from the list, offset back by 6; lower ones come from the grid.
		if (pos >= 6) {
			sugg.setText("  @" + list[pos - 6]);
		} else {
			sugg.setText("  @" + gridList[pos]);
		}
		
		heading.setText("What can you do now?");
		this.pos = pos;
		// getPlace sets arrayval as a side effect, so it has to run before the tags below are
		// built from arrayval.
		getPlace(this.pos, this);
		final String testArray[] = getPlace(this.pos, this);
		TextView txt = (TextView) dialog.findViewById(R.id.ideatext);
		txt.setTextSize(18f);
		txt.setTypeface(null, Typeface.BOLD);
		final TextView more = (TextView) dialog.findViewById(R.id.moretext);
		final TextView prevtext = (TextView) dialog
				.findViewById(R.id.prevtext);
		// A one-item array has nothing to page to, so the "more" view is hidden.
		if (testArray.length == 1) {
			more.setVisibility(View.GONE);
		}
		// Tags hold "<index>-<array resource id>"
		more.setTag("1" + "-" + arrayval);
		// "more" starts at index 1 and "prev" at 0, because item 0 is already on screen.
		prevtext.setTag("0" + "-" + arrayval);

		// Only item 0 is appended; later items appear through the "more" view.
		for (int item = 0; item < 1; item++) {
			txt.append(testArray[item] + "\n");
		}

		more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows only the item at the tag's index and then advances the tag; with a 3-item
				// array and tag "1-id", item 1 is shown and the tag becomes "2-id"; on the next
				// click limit is 2, arrlimit equals 3, so "more" is hidden and item 2 shows.
				String[] val = ((String) v.getTag()).split("-");
				final int limit = Integer.parseInt(val[0]);
				final int arrayval = Integer.parseInt(val[1]);
				// "prev" receives the index now shown, so its next click shows the item before it.
				prevtext.setTag((limit) + "-" + arrayval);
				prevtext.setVisibility(View.VISIBLE);
				String[] testArray = getResources()
						.getStringArray(arrayval);
				TextView txt = (TextView) dialog.findViewById(R.id.ideatext);
				txt.setText("");
				// The clamp keeps the loop from reading past the end of the array.
				int arrlimit = ((limit + 1) <= testArray.length) ? (limit + 1)
						: testArray.length;
				if (arrlimit == testArray.length) {
					v.setVisibility(View.INVISIBLE);
				}
				for (int item = limit; item < arrlimit; item++) {
					txt.append(testArray[item] + "\n");
				}
				v.setTag((limit + 1) + "-" + arrayval);
			}
		});

		prevtext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows the item before the one on screen; with tag "2-id", minlimit is 1, so item
				// 1 is shown and the tag becomes "1-id"; with tag "1-id", minlimit is 0, so item 0
				// is shown and "prev" is hidden.
				String[] val = ((String) v.getTag()).split("-");
				final int limit = Integer.parseInt(val[0]);
				final int arrayval = Integer.parseInt(val[1]);
				String[] testArray = getResources()
						.getStringArray(arrayval);
				TextView txt = (TextView) dialog.findViewById(R.id.ideatext);
				txt.setText("");
				int minlimit = limit - 1;
				if (minlimit <= 0) {
					v.setVisibility(View.INVISIBLE);
				}

				for (int item = minlimit; item < limit; item++) {
					txt.append(testArray[item] + "\n");
				}
				v.setTag((limit - 1) + "-" + arrayval);
				// "more" is moved back so that its next click shows the item just after the one
				// now displayed.
				more.setTag(limit + "-" + arrayval);
				more.setVisibility(View.VISIBLE);
			}
		});

		TextView close = (TextView) dialog.findViewById(R.id.closetext);
		close.setCompoundDrawablesWithIntrinsicBounds(R.drawable.close_new, 0, 0, 0);
		close.setTextColor(Color.BLUE);
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
				// Reset so that the next getActivityArray call starts over from a cleared flag.
				flag=0;
			}
		});
		// flag was set to 1 at the top of this method, so the dialog is shown here.
		if (flag==1){
		  dialog.show();
		}
		else
			flag =0;

	}

	/**
	 * Maps place indices 0 to 23 to their suggestion arrays and stores the chosen id in the static
	 * arrayval; any other index returns null and leaves arrayval as it was.
	 */
	public static String[] getPlace(int pos, Context context) {
		String[] activityArray = null;
		switch (pos) {
		case 0:
			activityArray = context.getResources().getStringArray(
					R.array.home);
			arrayval = R.array.home;

			break;
		case 1:
			activityArray = context.getResources().getStringArray(
					R.array.office);
			arrayval = R.array.office;

			break;
		case 2:
			activityArray = context.getResources().getStringArray(
					R.array.travelling);
			arrayval = R.array.travelling;

			break;
		case 3:
			activityArray = context.getResources().getStringArray(
					R.array.music);
			arrayval = R.array.music;

			break;
		case 4:
			activityArray = context.getResources().getStringArray(
					R.array.shopping_mall);
			arrayval = R.array.shopping_mall;

			break;
		case 5:
			activityArray = context.getResources().getStringArray(
					R.array.restaurant);
			arrayval = R.array.restaurant;

			break;
		case 6:
			activityArray = context.getResources().getStringArray(
					R.array.airport);
			arrayval = R.array.airport;

			break;
		case 7:
			activityArray = context.getResources().getStringArray(
					R.array.bus_station);
			arrayval = R.array.bus_station;

			break;
		case 8:
			activityArray = context.getResources().getStringArray(
					R.array.train);
			arrayval = R.array.train;

			break;
		case 9:
			activityArray = context.getResources().getStringArray(
					R.array.hotel);
			arrayval = R.array.hotel;

			break;
		case 10:
			activityArray = context.getResources().getStringArray(
					R.array.party);
			arrayval = R.array.party;

			break;
		case 11:
			activityArray = context.getResources().getStringArray(
					R.array.meeting);
			arrayval = R.array.meeting;

			break;
		case 12:
			activityArray = context.getResources().getStringArray(
					R.array.new_city);
			arrayval = R.array.new_city;

			break;
		case 13:
			activityArray = context.getResources().getStringArray(
					R.array.different_country);
			arrayval = R.array.different_country;

			break;
		case 14:
			activityArray = context.getResources()
					.getStringArray(R.array.playing_video_game);
			arrayval = R.array.playing_video_game;
			break;

		case 15:
			activityArray = context.getResources().getStringArray(
					R.array.waiting);
			arrayval = R.array.waiting;
			break;

		case 16:
			activityArray = context.getResources().getStringArray(
					R.array.airplane);
			arrayval = R.array.airplane;
			break;

		case 17:
			activityArray = context.getResources().getStringArray(
					R.array.movie);
			arrayval = R.array.movie;
			break;

		case 18:
			activityArray = context.getResources().getStringArray(
					R.array.playing);
			arrayval = R.array.playing;
			break;

		case 19:
			activityArray = context.getResources().getStringArray(
					R.array.religious);
			arrayval = R.array.religious;
			break;

		case 20:
			activityArray = context.getResources().getStringArray(R.array.gym);
			arrayval = R.array.gym;
			break;

		case 21:
			activityArray = context.getResources().getStringArray(
					R.array.hospital);
			arrayval = R.array.hospital;
			break;

		case 22:
			activityArray = context.getResources()
					.getStringArray(R.array.park);
			arrayval = R.array.park;
			break;

		case 23:
			activityArray = context.getResources().getStringArray(
					R.array.pharmacy);
			arrayval = R.array.pharmacy;
			break;

		default:
			break;
		}
		return activityArray;

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.wheremenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Starts true, so the settings and faq branches, which set nothing, return true.
		boolean flug = true;
		int id = item.getItemId();
		// Settings, faq, calorie and chart also finish this screen after starting theirs; weight,
		// timer and yoga leave it on the back stack.
		if (id == R.id.setting) {
			Intent im = new Intent(this, Settings.class);
			startActivity(im);
			finish();
		} else if (id == R.id.faq) {
			Intent im = new Intent(this, Faq.class);
			startActivity(im);
			finish();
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
		} else if (id == R.id.weight) {
			Intent im = new Intent(this, WeightLoss.class);
			startActivity(im);
			return true;
		} else if (id == R.id.home) {
			// Home closes this screen and then lets the superclass handle the item for the return
			// value.
			finish();
			flug = super.onOptionsItemSelected(item);
		} else if (id == R.id.timer) {
			Intent im = new Intent(this, TimerActivity.class);
			startActivity(im);
			return true;
		} else if (id == R.id.chart_tab) {
			Intent im = new Intent(this, AnalyticsTabs.class);
			im.putExtra("Currenttab", "one");
			startActivity(im);
			finish();
			flug = super.onOptionsItemSelected(item);
		} else if (id == R.id.yoga) {
			Intent im = new Intent(this, MyYoga.class);
			startActivity(im);
			return true;
		} else {
			flug = super.onOptionsItemSelected(item);
		}

		return flug;

	}

}
