/*
 * Shows an untitled, cancelable dialog whose ViewFlipper pages are stepped with next and previous
 * buttons that hide themselves at the ends, so the flipper never wraps. Three of the page text
 * views get a scrolling movement method, so long text scrolls inside the dialog. The close text
 * only dismisses the dialog.
 */
package com.ralredex.simplifity;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Four-page guide (indices 0–3). The page index is static, so only the most recent dialog's
 * buttons stay in sync.
 */
public class MinHealthGuide {

	static int currentIndex;
	static int maxIndex;

	public static void showTour(final Context cont) {

		final Dialog dialogd = new Dialog(cont);
		dialogd.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialogd.setContentView(R.layout.min_health_guide);
		dialogd.setCancelable(true);
		// Reset on every show, so a new dialog starts on the first page, matching the flipper's
		// first child.
		currentIndex = 0;
		maxIndex = 3;
		final ViewFlipper flipper = (ViewFlipper) dialogd.findViewById(R.id.viewFlipper1);

		TextView buttonX = (TextView) dialogd.findViewById(R.id.closetext);

		final Button byClick = (Button) dialogd.findViewById(R.id.flipbyclick);
		final Button byInterval = (Button) dialogd.findViewById(R.id.flipbyinterval);
		
		TextView txt1 = (TextView)dialogd.findViewById(R.id.textView1);
		txt1.setMovementMethod(new ScrollingMovementMethod());
		TextView txt2 = (TextView)dialogd.findViewById(R.id.textView4);
		txt2.setMovementMethod(new ScrollingMovementMethod());
		TextView txt3 = (TextView)dialogd.findViewById(R.id.textView7);
		txt3.setMovementMethod(new ScrollingMovementMethod());
		
		// There is nothing to go back to on the first page, so the previous button starts hidden.
		byInterval.setVisibility(View.INVISIBLE);
		
		byClick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Advances while below maxIndex and reveals the previous button. For example,
				// going from page 2 to 3 also hides the next button. If the index is already at
				// maxIndex, nothing flips and only the visibility is restored.
				if(currentIndex < maxIndex){
					currentIndex ++;
					flipper.showNext();
					byInterval.setVisibility(View.VISIBLE);
					if(currentIndex==maxIndex){
						byClick.setVisibility(View.INVISIBLE);
						byInterval.setVisibility(View.VISIBLE);
					}
				}else {
					byClick.setVisibility(View.INVISIBLE);
					byInterval.setVisibility(View.VISIBLE);
				}
			
			}
		});

		byInterval.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mirrors the next button: stepping from page 1 to 0 hides the previous button,
				// and at 0 nothing flips.
				if(currentIndex >0){
					currentIndex--;
					flipper.showPrevious();
					byClick.setVisibility(View.VISIBLE);
					if(currentIndex == 0){
						byClick.setVisibility(View.VISIBLE);
						byInterval.setVisibility(View.INVISIBLE);
					}
				}else {
					byClick.setVisibility(View.VISIBLE);
					byInterval.setVisibility(View.INVISIBLE);
				}

			}
		});


		buttonX.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogd.dismiss();
			}
		});

		dialogd.show();
	}
}
