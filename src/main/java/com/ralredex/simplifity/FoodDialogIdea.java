/*
 * Shows a dialog that opens on an HTML about text and offers six tab buttons. Tabs two to five
 * switch to an image viewer that steps through one drawable set, tab six shows one fixed image,
 * and tab one returns to the about text. showDialog inflates the layout, stores every view and the
 * navigation state in static fields, and then attaches listeners. The listeners read and write
 * those shared fields, so a later showDialog call rebinds them to the new dialog. A separate
 * button opens the AllFoods activity, and the close text dismisses the dialog.
 */
package com.ralredex.simplifity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FoodDialogIdea {

	static Bitmap bmp;
	static Context context;
	static LinearLayout ll1;
	static RelativeLayout ll2;
	static int height;
	static int width;
	static ImageView mImage;


	static Button button1;
	static Button button2;
	static Button button3;
	static Button button4;
	static Button button5;
	static Button button6;
	static Button byClick;
	static Button byInterval;

	/**
	 * Image set the arrow buttons step through; tabs two to five assign it.
	 */
	static int[] currentArray;
	static int [] snackImageIDs={R.drawable.food_snack_one,R.drawable.food_snack_two,R.drawable.food_snack_three,R.drawable.food_snack_four,
		R.drawable.food_snack_six,R.drawable.food_snack_seven,R.drawable.food_snack_eight,R.drawable.food_snack_nine,R.drawable.food_snack_ten ,R.drawable.food_snack_eleven};

	static int [] lunchImageIds={R.drawable.food_lunch_one,R.drawable.food_lunch_two,R.drawable.food_lunch_three,R.drawable.food_lunch_four,
		R.drawable.food_lunch_five,R.drawable.food_lunch_six};

	static int [] dinnerImageIds={R.drawable.food_dinner_one,R.drawable.food_dinner_two,R.drawable.food_dinner_three};

	static int [] breakImageIds={R.drawable.food_break_one ,R.drawable.food_break_two};

	/**
	 * Index into currentArray of the image on screen; the arrow handlers keep it within
	 * 0..maxIndex.
	 */
	static int currentIndex = 0;

	/**
	 * Last valid index of currentArray, that is its length minus one; 0 leaves nothing to step
	 * forward to.
	 */
	static int maxIndex = 1;

	/**
	 * Set to 0 by each tab and used as the index of the first image shown.
	 */
	static int currentValue =0;

	static Boolean  addWork  = true;


	/**
	 * cont must be an Activity, because getDeviceSize casts it to read the display size.
	 */
	public static void showDialog(Context cont) {

		context = cont; 
		final Dialog dialogd = new Dialog(context);
		dialogd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogd.setContentView(R.layout.foodpack);
		getDeviceSize(context);
		// Example: a 1080 x 1920 display gives a dialog of 1026 x 1632 pixels, with the casts
		// truncating any fraction.
		int dialogWidth =(int) (width*0.95f);
		int dialogHeight =(int) (height*0.85f);

		dialogd.getWindow().setLayout(dialogWidth, dialogHeight);
		dialogd.setCancelable(true);

		ll1 = (LinearLayout) dialogd.findViewById(R.id.linearLayout1);
		ll2 = (RelativeLayout) dialogd.findViewById(R.id.food_guider);

		mImage = (ImageView) dialogd.findViewById(R.id.imageView1);

		// The dialog opens on the about panel with the image panel hidden, matching tab one.
		ll1.setVisibility(View.GONE);
		ll2.setVisibility(View.VISIBLE);

		TextView about = (TextView)dialogd.findViewById(R.id.aboutText);
		about.setMovementMethod(new ScrollingMovementMethod());

		// Third entry of DialogShow.ideaAbout, parsed as HTML; the ScrollingMovementMethod set
		// above lets long text scroll inside the TextView.
		about.setText(Html.fromHtml(DialogShow.ideaAbout[2]));


		button1 = (Button) dialogd.findViewById(R.id.button1);
		button2 = (Button) dialogd.findViewById(R.id.button2);
		button3 = (Button) dialogd.findViewById(R.id.button3);
		button4 = (Button) dialogd.findViewById(R.id.button4);
		button5 = (Button) dialogd.findViewById(R.id.button5);
		button6 = (Button) dialogd.findViewById(R.id.button6);

		TextView buttonX = (TextView) dialogd.findViewById(R.id.closetext);

		byClick = (Button) dialogd.findViewById(R.id.flipbyclick);
		byInterval =(Button) dialogd.findViewById(R.id.flipbyinterval);

		// byClick shows the next image of the current set
		byClick.setOnClickListener(new View.OnClickListener() { 

			@Override
			public void onClick(View v) {
				// Example: the break set has two images, so maxIndex is 1; from index 0 a click
				// shows image 1 and, since the end is reached, hides this button. The else branch
				// only restores the button visibility when already at the end.
				if ((currentIndex < maxIndex))
				{
					currentIndex += 1;
					mImage.setImageResource(currentArray[currentIndex]);
					byInterval.setVisibility(View.VISIBLE);
					if(currentIndex == maxIndex)
					{
						byClick.setVisibility(View.INVISIBLE);
						byInterval.setVisibility(View.VISIBLE);
					}
				}
				else{
					byClick.setVisibility(View.INVISIBLE);
					byInterval.setVisibility(View.VISIBLE);

				}
			}
		});

		// byInterval shows the previous image of the current set
		byInterval.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Mirrors the forward handler: each step back re-shows the forward button, and on
				// reaching index 0 this button hides itself.
				if (currentIndex > 0){
					currentIndex--;
					mImage.setImageResource(currentArray[currentIndex]);


					byClick.setVisibility(View.VISIBLE);
					if( currentIndex == 0)
					{
						byClick.setVisibility(View.VISIBLE);
						byInterval.setVisibility(View.INVISIBLE);
					}
				}
				else{
					byClick.setVisibility(View.VISIBLE);
					byInterval.setVisibility(View.INVISIBLE);
				}
			}
		});


		button2.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Swaps the about panel for the image panel only when the image panel is
						// not already showing.
						if (!ll1.isShown())
						{
							ll1.setVisibility(View.VISIBLE);
							ll2.setVisibility(View.GONE);
						}

						// Resets to the first image of the new set so an index left over from a
						// longer set cannot run past this array's end; the back button starts
						// hidden because index 0 has no predecessor.
						currentIndex =0;
						maxIndex= breakImageIds.length -1;
						byClick.setVisibility(View.VISIBLE);
						byInterval.setVisibility(View.INVISIBLE);
						currentValue =0;
						currentArray= breakImageIds;
						mImage.setImageResource(currentArray[currentValue]);


						// Highlights the chosen tab with the blue drawable and resets the other
						// five to button_blue; every tab repeats this pattern for its own button.
						button1.setBackgroundResource(R.drawable.button_blue);
						button2.setBackgroundResource(R.drawable.blue);
						button3.setBackgroundResource(R.drawable.button_blue);
						button4.setBackgroundResource(R.drawable.button_blue);
						button5.setBackgroundResource(R.drawable.button_blue);
						button6.setBackgroundResource(R.drawable.button_blue);

					}
				});
		button3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!ll1.isShown())
				{
					ll1.setVisibility(View.VISIBLE);
					ll2.setVisibility(View.GONE);
				}


				// Same reset as tab two, applied to the snack set.
				maxIndex =snackImageIDs.length-1;
				currentArray =snackImageIDs;
				currentIndex =0;
				currentValue=0;
				byClick.setVisibility(View.VISIBLE);
				byInterval.setVisibility(View.INVISIBLE);
				mImage.setImageResource(currentArray[currentValue]);

				button1.setBackgroundResource(R.drawable.button_blue);
				button2.setBackgroundResource(R.drawable.button_blue);
				button3.setBackgroundResource(R.drawable.blue);
				button4.setBackgroundResource(R.drawable.button_blue);
				button5.setBackgroundResource(R.drawable.button_blue);
				button6.setBackgroundResource(R.drawable.button_blue);
			}
		});
		button4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!ll1.isShown())
				{
					ll1.setVisibility(View.VISIBLE);
					ll2.setVisibility(View.GONE);
				}

				maxIndex =lunchImageIds.length-1;
				currentArray =lunchImageIds;
				currentIndex =0;
				currentValue=0;
				byClick.setVisibility(View.VISIBLE);
				byInterval.setVisibility(View.INVISIBLE);
				mImage.setImageResource(currentArray[currentValue]);

				button1.setBackgroundResource(R.drawable.button_blue);
				button2.setBackgroundResource(R.drawable.button_blue);
				button3.setBackgroundResource(R.drawable.button_blue);
				button4.setBackgroundResource(R.drawable.blue);
				button5.setBackgroundResource(R.drawable.button_blue);
				button6.setBackgroundResource(R.drawable.button_blue);
			}
		});
		button5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!ll1.isShown())
				{
					ll1.setVisibility(View.VISIBLE);
					ll2.setVisibility(View.GONE);
				}

				maxIndex =dinnerImageIds.length-1;
				currentArray =dinnerImageIds;
				currentIndex =0;
				currentValue=0;
				byClick.setVisibility(View.VISIBLE);
				byInterval.setVisibility(View.INVISIBLE);
				mImage.setImageResource(currentArray[currentValue]);

				button1.setBackgroundResource(R.drawable.button_blue);
				button2.setBackgroundResource(R.drawable.button_blue);
				button3.setBackgroundResource(R.drawable.button_blue);
				button4.setBackgroundResource(R.drawable.button_blue);
				button5.setBackgroundResource(R.drawable.blue);
				button6.setBackgroundResource(R.drawable.button_blue);

			}
		});
		button6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!ll1.isShown())
				{
					ll1.setVisibility(View.VISIBLE);
					ll2.setVisibility(View.GONE);
				}

				// Shows a single fixed drawable with maxIndex 0 and both arrows hidden, so
				// whatever currentArray an earlier tab left is never stepped through.
				currentIndex =0;
				maxIndex =0;
				byClick.setVisibility(View.INVISIBLE);
				byInterval.setVisibility(View.INVISIBLE);
				mImage.setImageResource(R.drawable.food_party);

				button1.setBackgroundResource(R.drawable.button_blue);
				button2.setBackgroundResource(R.drawable.button_blue);
				button3.setBackgroundResource(R.drawable.button_blue);
				button4.setBackgroundResource(R.drawable.button_blue);
				button5.setBackgroundResource(R.drawable.button_blue);
				button6.setBackgroundResource(R.drawable.blue);

			}
		});
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Returns to the about panel and loads the same HTML text into it again.
				ll1.setVisibility(View.GONE);
				ll2.setVisibility(View.VISIBLE);

				TextView about = (TextView)dialogd.findViewById(R.id.aboutText);
				about.setMovementMethod(new ScrollingMovementMethod());
				about.setText(Html.fromHtml(DialogShow.ideaAbout[2]));

				button1.setBackgroundResource(R.drawable.blue);
				button2.setBackgroundResource(R.drawable.button_blue);
				button3.setBackgroundResource(R.drawable.button_blue);
				button4.setBackgroundResource(R.drawable.button_blue);
				button5.setBackgroundResource(R.drawable.button_blue);
				button6.setBackgroundResource(R.drawable.button_blue);

			}
		});
		Button indi = (Button) dialogd.findViewById(R.id.india_food);
		indi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Logs the click through Utils, then opens AllFoods with the Currenttab extra set
				// to one; the dialog is not dismissed here.
				Utils.pushbtnClickedEvent(context, "Home SimpliFood Guide - India Food Guide Clicked ");
				Intent imd = new Intent(context,AllFoods.class);
				imd.putExtra("Currenttab", "one");
				context.startActivity(imd);

			}
		});



		buttonX.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Closing the dialog leaves the static fields holding its views and navigation
				// state.
				dialogd.dismiss();
			}
		});

		dialogd.show();
	}

	private static Bitmap getScaledBitmap(int foodImage) {
		int dw = 600 ;
		int dh = 400  ;

		if(bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
		}      
		bmp = BitmapFactory.decodeResource(context.getResources(), 
				foodImage);


		return Bitmap.createScaledBitmap(bmp,
				dw, dh, true);
	}


	/**
	 * Stores the default display's pixel size in the shared width and height fields, which
	 * showDialog reads right after; cont must be an Activity or the cast throws
	 * ClassCastException.
	 */
	public static void getDeviceSize(Context cont){

		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity) cont).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels;

	}
}
