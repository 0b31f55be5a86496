/*
 * Shows a cancelable, untitled help dialog whose ViewFlipper pages are stepped forward and back by
 * two buttons. The got-it button always calls DialogShow.showGuideIcon before dismissing. The
 * close text dismisses and calls it only when imageGuide is true.
 */
package com.ralredex.simplifity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class GuidedTour {

	/**
	 * Static and reassigned on every showTour call, so the click handlers flip the flipper of the
	 * latest dialog.
	 */
	static ViewFlipper flipper;
	
	/**
	 * imageGuide is unboxed in the close handler, so it must not be null.
	 */
	public static void showTour(final Context cont,final Boolean imageGuide){
		final Dialog dialogd = new Dialog(cont);
		dialogd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		dialogd.setContentView(R.layout.helpwebview);
		dialogd.setCancelable(true);
		Utils.pushbtnClickedEvent(cont,"GuidedTour");
		flipper = (ViewFlipper) dialogd.findViewById(R.id.viewFlipper1);

		Button button = (Button) dialogd.findViewById(R.id.ok_got_it);
			
		TextView buttonX = (TextView) dialogd.findViewById(R.id.closetext);
		
		Button byClick = (Button) dialogd.findViewById(R.id.flipbyclick);
		Button byInterval = (Button) dialogd.findViewById(R.id.flipbyinterval);
		

		// byClick moves forward and byInterval moves back; ViewFlipper wraps around at either end.
		byClick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flipper.showNext();
			}
		});

		byInterval.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flipper.showPrevious();

			}
		});

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogShow.showGuideIcon(cont);
				dialogd.dismiss();
			}
		});
		buttonX.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				dialogd.dismiss();
				
				if(imageGuide){
					DialogShow.showGuideIcon(cont);
				}
			}
		});

		dialogd.show();
	}
	}
