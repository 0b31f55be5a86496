/*
 * Shows a dialog with a health suggestion for the current hour, drawn from string-array resources.
 * showSuggetions asks getSundayHourArray or getHourArray to load the static arrayval,
 * arrayval_icon and arrayval_guide fields with the ids of three parallel arrays: text, icon and
 * guide tag. It shuffles an index order, shows the first entry, and lets the "more" and "prev"
 * views page through the shuffled order, keeping the position and array id in each view's tag.
 * Each entry's guide tag decides which action button or blinking text is shown. All state is
 * static and shared between calls, and getValuesForHour reads cal, which is assigned only in
 * showSuggetions, so that method must run first.
 */
package com.ralredex.simplifity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class Hourlysuggestions {

	static	Context cont;
	static int	 nowHour;
	static Calendar cal;
	static TextView sugg;
	/**
	 * Resource id of the current hour's suggestion text array, written by getHourArray or
	 * getSundayHourArray.
	 */
	static int arrayval;
	/**
	 * Resource id of the icon array; its entries line up index for index with the text array.
	 */
	static int arrayval_icon;
	/**
	 * Resource id of the guide-tag array, also indexed like the text array; its values choose the
	 * buttons shown.
	 */
	static int arrayval_guide;
	static Animation anim;
	static TextView blinkText;
	/**
	 * Shuffled order of text-array positions, shared with the more and prev listeners so that
	 * paging follows the same random order.
	 */
	static int[] arr_index;
	static SqlLiteManger sdh;
	/**
	 * Set to 1 when showSuggetions starts and reset to 0 by the close view.
	 */
	static int flag;
	static String _notiString;
	/**
	 * Screen size in pixels, filled by getDeviceSize before the dialog is sized.
	 */
	static int width;
	static int height;

	/**
	 * Builds and shows the suggestion dialog. The context must be an Activity, because
	 * getDeviceSize and getImageSize cast it to read display metrics.
	 */
	public static void showSuggetions(Context context){
		flag = 1;
		cal = Calendar.getInstance();
		cont = context;
		// Localized long day name; the "Sunday" check below matches only when the default locale
		// gives that exact name, and any other result uses the weekday arrays.
		final String dayLongName = cal.getDisplayName(Calendar.DAY_OF_WEEK,Calendar.LONG,Locale.getDefault());
		nowHour = cal.get(Calendar.HOUR_OF_DAY);
		final Dialog dialog=new Dialog(cont);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dialog.setContentView(R.layout.hourlytriggers);
		anim = new AlphaAnimation(0.0f, 1.0f);
		dialog.setCancelable(true);

		getDeviceSize(context);

		// The dialog takes 95% of the screen width and 85% of its height; for example, 1080x1920
		// gives 1026x1632.
		int w = (int) (width * 0.95f);
		int h = (int) (height * 0.85f);
		dialog.getWindow().setLayout(w, h);

		final TextView heading = (TextView) dialog.findViewById(R.id.heading);
		heading.setTextSize(25f);
		heading.setPadding(5, 5, 5, 5);
		final TextView txt = (TextView) dialog.findViewById(R.id.ideatext);
		txt.setTextSize(18f);
		final TextView more = (TextView) dialog.findViewById(R.id.moretext);
		final TextView prevtext = (TextView) dialog.findViewById(R.id.prevtext);
		final Button yogaHelp = (Button) dialog.findViewById(R.id.yoga_help);
		final	Button powerWalk = (Button) dialog.findViewById(R.id.power_walk);

		// Passing 2 selects the larger image size from getImageSize.
		final	int bigsize = getImageSize(2,cont);


		final ImageView ideaimage = (ImageView) dialog.findViewById(R.id.ideaimage);

		blinkText = (TextView) dialog.findViewById(R.id.blinktext);
		sugg = (TextView) dialog.findViewById(R.id.suggest);
		sugg.setVisibility(View.GONE);

		heading.setText("simpliHealth");

		// Sets the static array ids that are read just below, so it must run before the resources
		// are loaded.
		if (dayLongName.equals("Sunday")){
			getSundayHourArray(nowHour);
		}else{
			getHourArray(nowHour);
		}

		// The icon and guide arrays are indexed with positions from the text array, so each needs
		// at least as many entries as the text array.
		final TypedArray testArrayIcon = context.getResources().obtainTypedArray(arrayval_icon);
		final String[] testArray = context.getResources().getStringArray(arrayval);
		final String[] testArray_guide = context.getResources().getStringArray(arrayval_guide);

		int arr_length=testArray.length;
		// Starts as the identity order 0..n-1 and is shuffled in place; for example, length 4
		// might become [2,0,3,1].
		arr_index = new int[arr_length];

		for (int i=0; i<arr_length; i++){
			arr_index[i]=i;
		}

		arr_index=shuffleArray(arr_index);

		// tags hold "<position>-<array resource id>"
		more.setTag("1-"+arrayval);
		// Both tags keep the position after "-"; "more" holds the next position to show and "prev"
		// holds the position currently shown.
		prevtext.setTag("0-"+arrayval);
		// With a single suggestion there is nothing to page through, so both paging views are
		// hidden.
		if(testArray.length==1){
			more.setVisibility(View.INVISIBLE);
			prevtext.setVisibility(View.INVISIBLE);
		}

		final Button guide = (Button) dialog.findViewById(R.id.guide);
		// anim and blinkText are static and may still hold a blink started in an earlier dialog,
		// so it is cleared before a new entry is shown.
		anim.cancel();
		blinkText.clearAnimation();
		blinkText.setVisibility(View.GONE);
		// Runs only once, so the dialog opens on the entry at shuffled position 0.
		for (int item=0; item<1;item++){
			int index = arr_index[item];
			txt.append(testArray[index]+"\n");

			// If the text has a known heading or "Hint:", this call replaces the appended text
			// with styled text, which drops the trailing newline added just above.
			getOneMinHealthText(testArray[index],txt,index);

			// An id of 0 means the icon array holds no drawable at this index, so the image is
			// hidden.
			int iconId =testArrayIcon.getResourceId(index, 0);
			if(iconId != 0){
				ideaimage.setVisibility(View.VISIBLE);
				ideaimage.setImageResource(testArrayIcon.getResourceId(index, 0));
				ideaimage.getLayoutParams().width=bigsize;
				ideaimage.getLayoutParams().height=bigsize;
			}else{
				ideaimage.setVisibility(View.GONE);
			}
			// Tag "walk" shows the power-walk button, "yoga" the yoga button, and "blink" the
			// blinking text; any other tag except "empty" shows the generic guide button carrying
			// that tag, and "empty" hides them all.
			if(testArray_guide[index].equals("walk")){
				yogaHelp.setVisibility(View.GONE);
				guide.setVisibility(View.GONE);
				blinkText.setVisibility(View.GONE);
				powerWalk.setVisibility(View.VISIBLE);
				powerWalk.setTag(testArray_guide[index]);
			}else if(testArray_guide[index].equals("yoga")){
				yogaHelp.setVisibility(View.VISIBLE);
				guide.setVisibility(View.GONE);
				blinkText.setVisibility(View.GONE);
				powerWalk.setVisibility(View.GONE);
				guide.setTag(testArray_guide[index]);
			}else if(testArray_guide[index].equals("blink")){
				yogaHelp.setVisibility(View.GONE);
				guide.setVisibility(View.GONE);
				powerWalk.setVisibility(View.GONE);
				blinkText.setVisibility(View.VISIBLE);
				blink();
			}else if(!testArray_guide[index].equals("empty")){
				yogaHelp.setVisibility(View.GONE);
				guide.setVisibility(View.VISIBLE);
				blinkText.setVisibility(View.GONE);
				powerWalk.setVisibility(View.GONE);
				guide.setTag(testArray_guide[index]);
			}else{
				powerWalk.setVisibility(View.GONE);
				yogaHelp.setVisibility(View.GONE);
				guide.setVisibility(View.GONE);
				blinkText.setVisibility(View.GONE);
			}

			// Only the "food" tag gets a different label; every other tag is labelled "Help".
			if(testArray_guide[index].equals("food")){
				guide.setText("Foods Recommended");
			}else{
				guide.setText("Help");
			}
		}

		guide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.pushbtnClickedEvent(cont,"Home Act Now - "+guide.getText()+" Button Clicked ");
				String tag = (String) v.getTag();
				// The button's tag is the guide string saved while displaying, and getActivityName
				// turns it into a number from 1 to 5, or 0 when the string is not recognized.
				int act_id = getActivityName(tag);
				MainActivity.getGuideDialog(cont,act_id);
			}
		});

		powerWalk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.pushbtnClickedEvent(cont, "Home Act Now - Power Walk Button Clicked ");
				PowerWalk.showTour(cont);
			}
		});

		yogaHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(cont,MyYoga.class);
				cont.startActivity(i);

			}
		});

		blinkText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				blinkText.clearAnimation();
				
				DialogShow.showImageDialog(cont,4,"simpliDo - 3 Min Exercises");
			}
		});


		// Shows the entry at the position stored in this view's tag, then moves the tag one step
		// on. For example, with 3 entries and tag "1-X", it shows arr_index[1], keeps itself
		// visible, and stores "2-X"; the next click shows position 2 and hides itself.
		more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				anim.cancel();
				blinkText.clearAnimation();
				blinkText.setVisibility(View.GONE);
				String tag_val = (String) arg0.getTag();
				String[] vals = tag_val.split("-");
				int limit = Integer.parseInt(vals[0]);
				// This local holds the array id parsed from the tag and hides the static field of
				// the same name inside this listener.
				int arrayval = Integer.parseInt(vals[1]);
				// prev now points at the position about to be shown, so stepping back from it
				// moves to the position before.
				prevtext.setTag(limit+"-"+arrayval);
				prevtext.setVisibility(View.VISIBLE);

				final String[] testArray = cont.getResources().getStringArray(arrayval);
				final TextView txt = (TextView) dialog.findViewById(R.id.ideatext);
				txt.setText("");
				// arrlimit is limit+1 clamped to the array length, so the loop below shows at most
				// one entry.
				int maxlimit = limit+1;
				int arrlimit;
				if(maxlimit<=testArray.length){
					arrlimit = maxlimit;
				}else{
					arrlimit = testArray.length;
				}

				// Reaching the end of the array hides "more", so the next tag value is never used
				// to index past the end.
				if(arrlimit==testArray.length){
					arg0.setVisibility(View.INVISIBLE);
				}
				for (int item=limit; item<arrlimit;item++){
					int index = arr_index[item];
					txt.append(testArray[index]+"\n");
					if(testArray_guide[index].equals("food")){
						guide.setText("Foods Recommended");
					}else{
						guide.setText("Help");
					}

					getOneMinHealthText(testArray[index],txt,index);

					int iconId =testArrayIcon.getResourceId(index, 0);
					if(iconId != 0){
						ideaimage.setVisibility(View.VISIBLE);
						ideaimage.setImageResource(testArrayIcon.getResourceId(index, 0));
						ideaimage.getLayoutParams().width=bigsize;
						ideaimage.getLayoutParams().height=bigsize;
					}else{
						ideaimage.setVisibility(View.GONE);
					}
					if(testArray_guide[index].equals("walk")){
						yogaHelp.setVisibility(View.GONE);
						powerWalk.setVisibility(View.VISIBLE);
						guide.setVisibility(View.GONE);
						blinkText.setVisibility(View.GONE);
						guide.setTag(testArray_guide[index]);
					}else if(testArray_guide[index].equals("yoga")){
						yogaHelp.setVisibility(View.VISIBLE);
						guide.setVisibility(View.GONE);
						blinkText.setVisibility(View.GONE);
						powerWalk.setVisibility(View.GONE);
					}else if(testArray_guide[index].equals("blink")){
						yogaHelp.setVisibility(View.GONE);
						guide.setVisibility(View.GONE);
						powerWalk.setVisibility(View.GONE);
						blinkText.setVisibility(View.VISIBLE);
						blink();
					}else if(!testArray_guide[index].equals("empty") && !testArray_guide[index].equals("blink")){
						yogaHelp.setVisibility(View.GONE);
						guide.setVisibility(View.VISIBLE);
						blinkText.setVisibility(View.GONE);
						powerWalk.setVisibility(View.GONE);
						guide.setTag(testArray_guide[index]);
					}else{
						yogaHelp.setVisibility(View.GONE);
						guide.setVisibility(View.GONE);
						blinkText.setVisibility(View.GONE);
						powerWalk.setVisibility(View.GONE);
					}
				}
				// The stored position goes up only after the entry is shown, so the tag always
				// names the next unseen position.
				limit++;
				arg0.setTag(limit+"-"+arrayval);

			}
		});
		
		// Shows the entry one position before the one in this view's tag. For example, tag "1-X"
		// shows arr_index[0], hides prev, stores "0-X" here, and sets more to "1-X".
		prevtext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				anim.cancel();
				blinkText.clearAnimation();
				blinkText.setVisibility(View.GONE);
				String tag_val = (String) v.getTag();
				String[] vals = tag_val.split("-");
				int limit = Integer.parseInt(vals[0]);
				int arrayval = Integer.parseInt(vals[1]);
				final String[] testArray = cont.getResources().getStringArray(arrayval);
				final TextView txt = (TextView) dialog.findViewById(R.id.ideatext);
				txt.setText("");
				int minlimit = limit-1;
				// At position 0 nothing comes before, so prev is hidden.
				if(minlimit<=0){
					v.setVisibility(View.INVISIBLE);
				}
				for (int item=minlimit; item<limit;item++){
					int index = arr_index[item];
					txt.append(testArray[index]+"\n");
					if(testArray_guide[index].equals("food")){
						guide.setText("Foods Recommended");
					}else{
						guide.setText("Help");
					}

					getOneMinHealthText(testArray[index],txt,index);

					int iconId =testArrayIcon.getResourceId(index, 0);
					if(iconId != 0){
						ideaimage.setVisibility(View.VISIBLE);
						ideaimage.setImageResource(testArrayIcon.getResourceId(index, 0));
						ideaimage.getLayoutParams().width=bigsize;
						ideaimage.getLayoutParams().height=bigsize;
					}else{
						ideaimage.setVisibility(View.GONE);
					}
					if(testArray_guide[index].equals("walk")){
						yogaHelp.setVisibility(View.GONE);
						powerWalk.setVisibility(View.VISIBLE);
						guide.setVisibility(View.GONE);
						blinkText.setVisibility(View.GONE);
						guide.setTag(testArray_guide[index]);
					}else if(testArray_guide[index].equals("yoga")){
						yogaHelp.setVisibility(View.VISIBLE);
						guide.setVisibility(View.GONE);
						blinkText.setVisibility(View.GONE);
						powerWalk.setVisibility(View.GONE);
					}else if(testArray_guide[index].equals("blink")){
						yogaHelp.setVisibility(View.GONE);
						guide.setVisibility(View.GONE);
						powerWalk.setVisibility(View.GONE);
						blinkText.setVisibility(View.VISIBLE);
						blink();
					}else if(!testArray_guide[index].equals("empty") && !testArray_guide[index].equals("blink")){
						yogaHelp.setVisibility(View.GONE);
						blinkText.setVisibility(View.GONE);
						powerWalk.setVisibility(View.GONE);
						guide.setVisibility(View.VISIBLE);
						guide.setTag(testArray_guide[index]);
					}else{
						yogaHelp.setVisibility(View.GONE);
						guide.setVisibility(View.GONE);
						blinkText.setVisibility(View.GONE);
						powerWalk.setVisibility(View.GONE);
					}

				}
				limit--;
				v.setTag(limit+"-"+arrayval);
				// more is reset to one past the entry now shown and made visible again, because
				// there is at least one later entry.
				more.setTag((limit+1)+"-"+arrayval);
				more.setVisibility(View.VISIBLE);
			}
		});

		final TextView close = (TextView) dialog.findViewById(R.id.closetext);

		close.setCompoundDrawablesWithIntrinsicBounds(R.drawable.close,0,0,0);
		close.setTextColor(Color.BLUE);

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				// Marks the dialog closed in the shared static state.
				flag=0;


			}
		});

		ImageView location = (ImageView) dialog.findViewById(R.id.location);
		location.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent where = new Intent(cont,YouareNow.class);
				cont.startActivity(where);
			}
		});

		// flag was set to 1 at the start of this method, and the close listener can run only after
		// the dialog is shown.
		if(flag==1){
			dialog.show();
		}else{
			flag=0;
		}
	}

	/**
	 * Checks the text for one of four "1 Min to ..." headings, ignoring case, and bolds a prefix
	 * as long as the heading that matched. For example, "1 Min to Eye Health: ..." bolds
	 * characters 0 to 19. The mind and eye checks come before the body check, and when no heading
	 * is found the "Hint:" styling is used instead.
	 */
	private static void getOneMinHealthText(String text,TextView txt,int index){
		int boldEnd=0;
		String mind = "1 Min to Mind Health";
		boolean isMind = text.toLowerCase().contains(mind.toLowerCase());
		String eye = "1 Min to Eye Health";
		boolean isEye = text.toLowerCase().contains(eye.toLowerCase());
		String body = "1 Min to Health";
		boolean isBody = text.toLowerCase().contains(body.toLowerCase());
		String face = "1 Min to Younger Looking Face";
		boolean isFace = text.toLowerCase().contains(face.toLowerCase());
		if(isMind){
			// The bold range always starts at 0, so it covers the heading only when the text
			// begins with it.
			boldEnd= mind.length();
		}else if(isEye){
			boldEnd= eye.length();
		}else if(isBody){
			boldEnd= body.length();
		}else if(isFace){
			boldEnd= face.length();
		}

		String hint = "Hint:";
		boolean ishint = text.toLowerCase().contains(hint.toLowerCase());
		if(isMind || isEye || isBody || isFace){
			getMinFormat(0,text,txt,boldEnd);
		}
		else if(ishint){
			// Unlike the contains check above, this lookup is case-sensitive.
			int pos = text.indexOf("Hint:");	
			getHintFormat(pos,text,txt);
		}
	}

	/**
	 * Sets the whole text again as spannable and styles it from pos. The 5 characters of "Hint:"
	 * shrink to 0.8 size, and everything after them is italic at 0.7 size. For "Drink water Hint:
	 * sip" (length 21, pos 12), the label covers 12 to 17 and the rest covers 17 to 21.
	 */
	private static void getHintFormat(int pos,String text,TextView txt) {
		txt.setText(text, TextView.BufferType.SPANNABLE);
		Spannable spannable = (Spannable) txt.getText();
		int strlen = text.length();
		// pos+(strlen-pos) simplifies to strlen, so the styled tail always runs to the end of the
		// text.
		int end = pos+(strlen-pos);
		spannable.setSpan(new RelativeSizeSpan(0.8f),pos,pos+5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new StyleSpan(Typeface.ITALIC),pos+5,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannable.setSpan(new RelativeSizeSpan(0.7f),pos+5,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

	}


	/**
	 * Replaces the view's text with spannable text and bolds characters from pos up to, but not
	 * including, end.
	 */
	private static void getMinFormat(int pos,String text,TextView txt,int end) {
		txt.setText(text, TextView.BufferType.SPANNABLE);
		Spannable spannable = (Spannable) txt.getText();
		spannable.setSpan(new StyleSpan(Typeface.BOLD),pos,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

	}

	/**
	 * Stores the default display's pixel size in the static width and height fields; the cast
	 * means the context must be an Activity.
	 */
	public static void getDeviceSize(Context context) {

		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels; 

	}

	/**
	 * Maps the guide tags "water", "walk", "food", "relax" and "exercise" to ids 1 to 5; any other
	 * tag, "yoga" included, gives 0.
	 */
	public static int getActivityName(String tag) {
		int act_id = 0;

		if (tag.equals("water")){
			act_id=1;
		}else if(tag.equals("walk")){
			act_id=2;
		}else if(tag.equals("food")){
			act_id=3;
		}else if(tag.equals("relax")){
			act_id=4;
		}else if (tag.equals("exercise")){
			act_id=5;
		}
		return act_id;
	}


	/**
	 * Chooses the Sunday arrays for hours 6 to 21, one case per hour; every other hour (22 to 23
	 * and 0 to 5) falls to the default. For example, nowHour 23 selects the sunday_twentytwo
	 * arrays.
	 */
	public static void getSundayHourArray(int nowHour){
		switch (nowHour) {
		case 6:arrayval=R.array.sunday_six_seven;
		arrayval_icon=R.array.sunday_six_seven_icon;	
		arrayval_guide=R.array.sunday_six_seven_guide;
		break;

		case 7: arrayval=R.array.sunday_seven_eight;
		arrayval_icon=R.array.sunday_seven_eight_icon;
		arrayval_guide=R.array.sunday_seven_eight_guide;
		break;
		case 8: arrayval=R.array.sunday_eight_nine;
		arrayval_icon=R.array.sunday_eight_nine_icon;
		arrayval_guide=R.array.sunday_eight_nine_guide;
		break;
		case 9: arrayval=R.array.sunday_nine_ten;
		arrayval_icon=R.array.sunday_nine_ten_icon;
		arrayval_guide=R.array.sunday_nine_ten_guide;
		break;
		case 10: arrayval=R.array.sunday_ten_eleven;
		arrayval_icon=R.array.sunday_ten_eleven_icon;
		arrayval_guide=R.array.sunday_ten_eleven_guide;
		break;
		case 11: arrayval=R.array.sunday_eleven_twelve;
		arrayval_icon=R.array.sunday_eleven_twelve_icon;
		arrayval_guide=R.array.sunday_eleven_twelve_guide;
		break;
		case 12: arrayval=R.array.sunday_twelve_thirteen;
		arrayval_icon=R.array.sunday_twelve_thirteen_icon;
		arrayval_guide=R.array.sunday_twelve_thirteen_guide;
		break;
		case 13: arrayval=R.array.sunday_thirteen_fourteen;
		arrayval_icon=R.array.sunday_thirteen_fourteen_icon;
		arrayval_guide=R.array.sunday_thirteen_fourteen_guide;
		break;
		case 14: arrayval=R.array.sunday_fourteen_fifteen;
		arrayval_icon=R.array.sunday_fourteen_fifteen_icon;
		arrayval_guide=R.array.sunday_fourteen_fifteen_guide;
		break;
		case 15: arrayval=R.array.sunday_fifteen_sixteen;
		arrayval_icon=R.array.sunday_fifteen_sixteen_icon;	
		arrayval_guide=R.array.sunday_fifteen_sixteen_guide;
		break;
		case 16: arrayval=R.array.sunday_sixteen_seventeen;
		arrayval_icon=R.array.sunday_sixteen_seventeen_icon;	
		arrayval_guide=R.array.sunday_sixteen_seventeen_guide;
		break;
		case 17: arrayval=R.array.sunday_seventeen_eigteen;
		arrayval_icon=R.array.sunday_seventeen_eigteen_icon;	
		arrayval_guide=R.array.sunday_seventeen_eigteen_guide;
		break;
		case 18: arrayval=R.array.sunday_eigteen_nineteen;
		arrayval_icon=R.array.sunday_eigteen_nineteen_icon;	
		arrayval_guide=R.array.sunday_eigteen_nineteen_guide;
		break;
		case 19: arrayval=R.array.sunday_nineteen_twenty;
		arrayval_icon=R.array.sunday_nineteen_twenty_icon;	
		arrayval_guide=R.array.sunday_nineteen_twenty_guide;
		break;	
		case 20: arrayval=R.array.sunday_twenty_twentyone;
		arrayval_icon=R.array.sunday_twenty_twentyone_icon;	
		arrayval_guide=R.array.sunday_twenty_twentyone_guide;
		break;

		case 21: arrayval=R.array.sunday_twentyone_twentytwo;
		arrayval_icon=R.array.sunday_twentyone_twentytwo_icon;
		arrayval_guide=R.array.sunday_twentyone_twentytwo_guide;
		break;

		default: arrayval=R.array.sunday_twentytwo_six;
		arrayval_icon=R.array.sunday_twentytwo_six_icon;
		arrayval_guide=R.array.sunday_twentytwo_guide;
		break;
		}

	}

	/**
	 * Fisher-Yates shuffle done in place: each position from the end down to 1 is swapped with a
	 * random position at or before it. The returned array is the same object that was passed in.
	 */
	static int[] shuffleArray(int[] ar){
		Random rnd = new Random();
		for (int i = ar.length - 1; i > 0; i--)
		{
			// nextInt(i + 1) can return i itself, so an element may stay where it is, which keeps
			// every order equally likely.
			int index = rnd.nextInt(i + 1);
			// Simple swap
			int a = ar[index];
			ar[index] = ar[i];
			ar[i] = a;
		}
		return ar;
	}

	/**
	 * Weekday version of the hour lookup with the same hour ranges: 6 to 21 each have their own
	 * arrays and the default covers 22 to 5. It also returns the chosen text-array id.
	 */
	static int getHourArray(int nowHour){
		switch (nowHour) {
		case 6:arrayval=R.array.six_seven;
		arrayval_icon=R.array.six_seven_icon;	
		arrayval_guide=R.array.six_seven_guide;
		break;

		case 7: arrayval=R.array.seven_eight;
		arrayval_icon=R.array.seven_eight_icon;
		arrayval_guide=R.array.seven_eight_guide;
		break;
		case 8: arrayval=R.array.eight_nine;
		arrayval_icon=R.array.eight_nine_icon;
		arrayval_guide=R.array.eight_nine_guide;
		break;
		case 9: arrayval=R.array.nine_ten;
		arrayval_icon=R.array.nine_ten_icon;
		arrayval_guide=R.array.nine_ten_guide;
		break;
		case 10: arrayval=R.array.ten_eleven;
		arrayval_icon=R.array.ten_eleven_icon;
		arrayval_guide=R.array.ten_eleven_guide;
		break;
		case 11: arrayval=R.array.eleven_twelve;
		arrayval_icon=R.array.eleven_twelve_icon;
		arrayval_guide=R.array.eleven_twelve_guide;
		break;
		case 12: arrayval=R.array.twelve_thirteen;
		arrayval_icon=R.array.twelve_thirteen_icon;
		arrayval_guide=R.array.twelve_thirteen_guide;
		break;
		case 13: arrayval=R.array.thirteen_fourteen;
		arrayval_icon=R.array.thirteen_fourteen_icon;
		arrayval_guide=R.array.thirteen_fourteen_guide;
		break;
		case 14: arrayval=R.array.fourteen_fifteen;
		arrayval_icon=R.array.fourteen_fifteen_icon;
		arrayval_guide=R.array.fourteen_fifteen_guide;
		break;
		case 15: arrayval=R.array.fifteen_sixteen;
		arrayval_icon=R.array.fifteen_sixteen_icon;	
		arrayval_guide=R.array.fifteen_sixteen_guide;
		break;
		case 16: arrayval=R.array.sixteen_seventeen;
		arrayval_icon=R.array.sixteen_seventeen_icon;	
		arrayval_guide=R.array.sixteen_seventeen_guide;
		break;
		case 17: arrayval=R.array.seventeen_eigteen;
		arrayval_icon=R.array.seventeen_eigteen_icon;	
		arrayval_guide=R.array.seventeen_eigteen_guide;
		break;
		case 18: arrayval=R.array.eigteen_nineteen;
		arrayval_icon=R.array.eigteen_nineteen_icon;	
		arrayval_guide=R.array.eigteen_nineteen_guide;
		break;
		case 19: arrayval=R.array.nineteen_twenty;
		arrayval_icon=R.array.nineteen_twenty_icon;	
		arrayval_guide=R.array.nineteen_twenty_guide;
		break;	
		case 20: arrayval=R.array.twenty_twentyone;
		arrayval_icon=R.array.twenty_twentyone_icon;	
		arrayval_guide=R.array.twenty_twentyone_guide;
		break;

		case 21: arrayval=R.array.twentyone_twentytwo;
		arrayval_icon=R.array.twentyone_twentytwo_icon;
		arrayval_guide=R.array.twentyone_twentytwo_guide;
		break;

		default: arrayval=R.array.twentytwo_six;
		arrayval_icon=R.array.twentytwo_six_icon;
		arrayval_guide=R.array.twentytwo_six_guide;
		break;
		}
		return arrayval;
	}

	/**
	 * Always uses the weekday arrays and returns the first unshuffled entry followed by a newline;
	 * the loop body runs once.
	 */
	public static String getValuesForHour(Context context){
		// cal keeps the instant taken in showSuggetions, so the hour comes from that moment and
		// not from the time of this call.
		nowHour = cal.get(Calendar.HOUR_OF_DAY);//get current time
		getHourArray(nowHour);
		final String[] testArray = context.getResources().getStringArray(arrayval);
		for (int item=0; item<1;item++){
			_notiString =testArray[item]+"\n";
		}
		return _notiString;
	}

	/**
	 * Starts an endless fade of blinkText from transparent to opaque and back, with each half
	 * taking 300 ms after a 40 ms start offset.
	 */
	private static void blink(){       
		anim.setDuration(300); //You can manage the blinking time with this parameter
		anim.setStartOffset(40);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		blinkText.startAnimation(anim);
	}

	/**
	 * Returns an image size in pixels chosen by screen-width band: 1 picks the small value and any
	 * other number the large one. For example, a width of 1080 falls into the last branch and,
	 * with text 2, gives 580. Widths of 100 or less also reach that last branch.
	 */
	public static int getImageSize(int text,Context cont){
		int phoneWidth ;

		DisplayMetrics displaymetrics = new DisplayMetrics();
		((Activity)cont).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		phoneWidth = displaymetrics.widthPixels;
		int imagesize = 0;

		if(phoneWidth>100 && phoneWidth<=300){
			imagesize=(text==1?40:160);
		}else if(phoneWidth>300 && phoneWidth<=400){
			imagesize=(text==1?120:330);
		}else if(phoneWidth>400 && phoneWidth<=500){
			imagesize=(text==1?100:280);
		}else if(phoneWidth>500 && phoneWidth<=600){
			imagesize=(text==1?180:380);
		}else if(phoneWidth>600 && phoneWidth<=700){
			imagesize=(text==1?180:380);
		}else if(phoneWidth>700 && phoneWidth<=900){
			imagesize=(text==1?150:480);
		}else{
			imagesize=(text==1?150:580);
		}
		return imagesize;
	}
}
