/*
 * Shows the exercise list for the current hour as a table, one pack at a time, with Next and
 * Previous text buttons to step through the packs. getHourArray picks the description and icon
 * arrays and the rows-per-pack counts for the hour and stores them in static fields. getTable
 * fills the table with the first pack. The two click handlers then rebuild the table for the
 * neighbouring pack. Each button carries a "start-arrayId" tag that says where the rows of the
 * pack it leads to begin or end.
 */
package com.ralredex.simplifity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.Calendar;

public class ThreeMinPack extends Activity {
	
	TextView more,prevtext,threeMinPackIntro;
	/**
	 * Index into packExceCount1 of the pack now shown. Next raises it and Previous lowers it
	 * before the row count is read, so it must be reset to 0 whenever the first pack is drawn.
	 */
	static int currentCount=0;
	TableLayout table;
	Calendar cal;
	int nowHour,min;
	TableLayout ll;
	static Bitmap bmp;
	/**
	 * Row texts and the rows-per-pack counts for the selected hour. getHourArray fills both, and
	 * every table-building loop indexes them by row number.
	 */
	static String[] descArray;
	static int packExceCount1[]=null;
	static int count,arrayval;
	static TypedArray imageArray;
	LinearLayout main_ll;
	TextView packText;
	/**
	 * One-based pack number shown in packText. It is kept apart from currentCount, which is
	 * zero-based.
	 */
	static int packCount=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.three_min_pack);
		more   = (TextView)findViewById(R.id.moretext__exce);
		threeMinPackIntro=(TextView)findViewById(R.id.three_min_intro);
		prevtext=(TextView)findViewById(R.id.prevtext_exce);
		packText=(TextView)findViewById(R.id.pact_text);
		packCount=1;
		packText.setText("Pack "+packCount);
		currentCount=0;
		setTitle("3 Min Excercise Packs");
		main_ll=(LinearLayout)findViewById(R.id.main_ll);
		
		cal = Calendar.getInstance(); 
		nowHour=cal.get(Calendar.HOUR_OF_DAY);
		// The hour decides which exercise set is used. Example: 17:00 selects the evening arrays
		// with counts {2,1,3,3,2}.
		packExceCount1=getHourArray(nowHour,ThreeMinPack.this);
		prevtext.setVisibility(View.INVISIBLE);
		// Next's tag holds the end (exclusive) of the shown pack, which is also where the next
		// pack starts. Previous's tag holds the start of the shown pack. With {2,1,3,3,2} these
		// are "2-id" and "0-id".
		more.setTag(packExceCount1[0]+"-"+arrayval);
		prevtext.setTag(0+"-"+arrayval);
		ll=new TableLayout(this);
		// The argument is not read; getTable draws rows 0 to packExceCount1[0]-1.
		getTable(3);
		main_ll.addView(ll);
		
		threeMinPackIntro.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String intro=getString(R.string.three_min_pack_intro);
				AlertDialog.Builder dialog = new AlertDialog.Builder(ThreeMinPack.this);
				
				dialog.setIcon(R.drawable.ic_launcher);
				dialog.setTitle("3 Min Excercise Packs");
				View view = LayoutInflater.from(ThreeMinPack.this).inflate(R.layout.dialogbuildertext, null);
				TextView   txt    = (TextView)view.findViewById(R.id.dialogbuildertext);
				txt.setText(""+intro);
				dialog.setView(view);
				dialog.setCancelable(true);
				dialog.setPositiveButton("Close", new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				
				Dialog dia = dialog.create();
				dia.show();
			}
		});
		
		more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				packCount++;

				packText.setText("Pack "+packCount);
						
				// The table is detached, and each existing row is emptied but left inside ll.
				// Because of this, ll keeps at least as many children as the highest row index
				// drawn so far, so the ll.addView(row, i) calls below always get an index within
				// range.
				if (main_ll != null)
					main_ll.removeView(ll);
				int count = ll.getChildCount();
				for (int i = 0; i < count; i++) {
					View child = ll.getChildAt(i);
					if (child instanceof TableRow)
						((ViewGroup) child).removeAllViews();
				}

				int limit,arrayval;
				// The tag gives the first row of the pack to show, plus the string-array resource
				// used to count the available rows.
				String tag=(String) v.getTag();
				String val[]=tag.split("-");
				limit=Integer.parseInt(val[0]);
				arrayval=Integer.parseInt(val[1]);
				String testArray[]=null;
				// Previous now points at the start of the pack being shown, so a Previous click
				// steps back from here.
				prevtext.setTag(limit+"-"+arrayval);
				prevtext.setVisibility(View.VISIBLE);
				testArray=getResources().getStringArray(arrayval);
				currentCount++;
				// End of the new pack, capped at the number of descriptions. Example: limit 2 with
				// count 1 gives rows 2 to 2. If the array had only 2 entries, maxval would become
				// 2 and no row would be added.
				int maxval=limit+packExceCount1[currentCount];
				if(maxval<=testArray.length)
				{
					maxval=limit+packExceCount1[currentCount];	
				}
				else
				{
					maxval=testArray.length;
				}
				// Reaching the last description hides Next, so it cannot be pressed beyond the
				// final pack.
				if(maxval==testArray.length)
				{
					v.setVisibility(View.INVISIBLE);
				}		
				for (int i = limit; i < maxval; i++) {
					TableRow row = new TableRow(ThreeMinPack.this);
					TableRow.LayoutParams lp = new TableRow.LayoutParams(
							TableRow.LayoutParams.WRAP_CONTENT);
					lp.setMargins(3, 3, 2, 10);
					row.setLayoutParams(lp);
					TextView desc = new TextView(ThreeMinPack.this);
					ImageView image = new ImageView(ThreeMinPack.this);
					desc.setPadding(5, 5, 5, 5);
					image.setPadding(5, 5, 5, 5);
					image.setImageBitmap(getBitmap(
							imageArray.getResourceId(i, -1), ThreeMinPack.this));
					row.addView(image);
					desc.setText(descArray[i]);
					ll.setColumnShrinkable(1, true);
					row.addView(desc);
					// Striping follows the global row index, so the shading does not change
					// between packs.
					if (i % 2 == 0) {
						row.setBackgroundColor(Color.parseColor("#D3F9FC"));
					}
					ll.addView(row, i);
					ll.setShrinkAllColumns(false);
				}
				main_ll.addView(ll);
				// The new end becomes the next pack's start. Example: 1 + 2 gives "3-id".
				v.setTag(packExceCount1[currentCount] + limit + "-" + arrayval);
			}
		});
		
		
		prevtext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Previous mirrors Next: its tag's start becomes the end of the pack being
				// restored, and the pack before it is rebuilt.
				packCount--;

				packText.setText("Pack "+packCount);
				
				if (main_ll != null)
					main_ll.removeView(ll);
				int count = ll.getChildCount();
				for (int i = 0; i < count; i++) {
					View child = ll.getChildAt(i);
					if (child instanceof TableRow)
						((ViewGroup) child).removeAllViews();
				}
				int limit,arrayval;
				String tag=(String) v.getTag();
				String val[]=tag.split("-");
				limit=Integer.parseInt(val[0]);
				arrayval=Integer.parseInt(val[1]);
				int minvar=0;
				currentCount--;
				// Start of the previous pack. Example: after Next moved from {2,1,…} pack 1 to
				// pack 2, limit is 2 and count 2 gives 0, which hides Previous.
				minvar=limit-packExceCount1[currentCount];
				if(minvar<=0)
				{
					v.setVisibility(View.INVISIBLE);
				}			
				ThreeMinPack.count = packExceCount1.length;		
				for (int i =minvar; i < limit; i++) {
					TableRow row = new TableRow(ThreeMinPack.this);
					TableRow.LayoutParams lp = new TableRow.LayoutParams(
							TableRow.LayoutParams.WRAP_CONTENT);
					lp.setMargins(3, 3, 2, 10);
					row.setLayoutParams(lp);
					TextView desc = new TextView(ThreeMinPack.this);
					ImageView image= new ImageView(ThreeMinPack.this);
					desc.setPadding(5, 5, 5, 5);
					image.setPadding(5, 5, 5, 5);
					image.setImageBitmap(getBitmap(imageArray.getResourceId(i, -1),ThreeMinPack.this));
					row.addView(image);
					desc.setText(descArray[i]);			
					ll.setColumnShrinkable(1, true);
					row.addView(desc);
					if (i % 2 == 0) {
						row.setBackgroundColor(Color.parseColor("#D3F9FC"));
					}
					ll.addView(row, i);
					ll.setShrinkAllColumns(false);
				}
				main_ll.addView(ll);
				// After this, Previous's tag is the start of the restored pack and Next's tag is
				// its end, as they were when that pack was first reached through Next.
				v.setTag((limit-packExceCount1[currentCount])+"-"+arrayval);
				more.setTag(limit+"-"+arrayval);
				more.setVisibility(View.VISIBLE);
			}
		});
	}
	/**
	 * Adds the first pack's rows at indexes 0 onward. getHourArray must have run first, because
	 * this reads the static counts, descriptions and icons.
	 */
	public void getTable(int limit) {
		int i;
		for (i = 0; i < packExceCount1[0]; i++) {
			TableRow row 					 = new TableRow(this);
			TableRow.LayoutParams lp 		 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT);
			lp.setMargins(3, 3, 2, 10);
			row.setLayoutParams(lp);
			TextView desc 					 = new TextView(this);
			ImageView image          		 = new ImageView(this);
			desc.setPadding(5, 5, 5, 5);
			image.setPadding(5, 5, 5, 5);
			image.setImageBitmap(getBitmap(imageArray.getResourceId(i, -1),this));
			row.addView(image);
			desc.setText(descArray[i]);			
			ll.setColumnShrinkable(1, true);
			row.addView(desc);
			if (i % 2 == 0) {
				row.setBackgroundColor(Color.parseColor("#D3F9FC"));
			}

			ll.addView(row, i);
			ll.setShrinkAllColumns(false);
		}
	}
	
	
	
	/**
	 * Decodes a resource and scales it to a square whose side comes from Hourlysuggestions.getImageSize.
	 */
	public static Bitmap getBitmap(int id,Context context) {		
		// Only the most recent decoded source bitmap is held in the static field. The previous one
		// is recycled before each new decode, and a square copy of the computed side length is
		// returned.
		int width  = Hourlysuggestions.getImageSize(2,context);

		if(bmp!=null && !bmp.isRecycled())
		{
			bmp.recycle();
		}		
		bmp = BitmapFactory.decodeResource(context.getResources(), id);
		return Bitmap.createScaledBitmap(bmp, width, width, true);
	}
	
	/**
	 * Picks the exercise texts, icons and pack sizes for the hour (0-23) and stores them in the
	 * static fields. The returned array gives rows per pack, e.g. at hour 17 {2,1,3,3,2} means
	 * pack 1 is rows 0-1, pack 2 is row 2, and pack 3 is rows 3-5.
	 */
	static int[] getHourArray(int hour,Context context)
	{	
		// The typed array from an earlier call is released before the static field is replaced.
		if(imageArray!=null)
			imageArray.recycle();
		// Ranges cover every hour: 9–16 day, 17–18 evening, 19–23 night, and 0–8 morning.
		if(hour>=9 && hour<=16)//9 am to 4 pm
		{
			descArray = context.getResources().getStringArray(R.array.three_min_pack_day);
			imageArray=context.getResources().obtainTypedArray(R.array.three_min_pack_day_icon);
			arrayval=R.array.three_min_pack_day;
			packExceCount1=new int[]{1,3,3,3,3,3,3,3,1,1};//10packs
		}
		else if(hour>=17 && hour<=18)//5 pm to 6 pm
		{
			descArray = context.getResources().getStringArray(R.array.three_min_pack_eve);
			imageArray=context.getResources().obtainTypedArray(R.array.three_min_pack_eve_icon);
			arrayval=R.array.three_min_pack_eve;
			packExceCount1=new int[]{2,1,3,3,2};//5packs
		}
		else if(hour>=19 && hour<=23)//7 pm to 11 pm
		{
			descArray = context.getResources().getStringArray(R.array.three_min_pack_night);
			imageArray=context.getResources().obtainTypedArray(R.array.three_min_pack_night_icon);
			arrayval=R.array.three_min_pack_night;
			packExceCount1=new int[]{1,1,3,1,3,3};//6packs
		}
		else //anytime else
		{
			descArray = context.getResources().getStringArray(R.array.three_min_pack_morning);
			imageArray=context.getResources().obtainTypedArray(R.array.three_min_pack_morning_icon);
			arrayval=R.array.three_min_pack_morning;
			packExceCount1=new int[]{1,3,2,3,3,3,3,3};//8packs
		}
		
		return packExceCount1;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.three_min_pack, menu);
		return true;
	}
	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Recognised items open their screen and return true. Home closes this screen and returns
		// the superclass result. Unknown ids go to the superclass.
		int id = item.getItemId();
		
		if (id == R.id.setting) {
			Intent im = new Intent(this,Settings.class);
			startActivity(im);
		} else if (id == R.id.home) {
			finish();
			return super.onOptionsItemSelected(item);
		}
		else if (id == R.id.faq) {
			Intent im = new Intent(this,Faq.class);
			startActivity(im);
			
		} else if (id == R.id.help_intro) {
			DialogShow.showGuideDialog(this, 5, 0,"Fitness Made Simple");
		} else if (id == R.id.tour) {
			GuidedTour.showTour(this,false);
		} else if (id == R.id.calculatecalory) {
			Intent im = new Intent(this,CalculatorCalory.class);
			im.putExtra("Currenttab", "one");
			startActivity(im);
			
		} else if (id == R.id.chart_tab) {
			Intent im = new Intent(this,AnalyticsTabs.class);
			im.putExtra("Currenttab", "one");
			startActivity(im);
		} else if (id == R.id.weight) {
			Intent im = new Intent(this,WeightLoss.class);
			startActivity(im);
		}
		else if (id == R.id.timer) {
			Intent im = new Intent(this,TimerActivity.class);
			startActivity(im);
			
		}
		else if (id == R.id.yoga) {
			Intent im = new Intent(this,MyYoga.class);
			startActivity(im);
		}
		else if (id == R.id.wher) {
			Intent im = new Intent(this,YouareNow.class);
			startActivity(im);
			
		}
		else 
			return super.onOptionsItemSelected(item);
		return true;
	}
}
