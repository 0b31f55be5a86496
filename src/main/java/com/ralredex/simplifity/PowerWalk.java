/*
 * Opens a no-title dialog whose ViewFlipper is stepped forward by the flipbyclick button and back
 * by the flipbyinterval button. An about option shows a non-cancelable alert with text from
 * resources, and a close text dismisses the dialog. Each call to showTour overwrites the static
 * context and flipper fields, and the click listeners read those fields when they fire, not the
 * values captured at creation time.
 */
package com.ralredex.simplifity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class PowerWalk{
	static Context context=null;
	static ViewFlipper flipper=null;
	
	public static void showTour(Context cont){
	context=cont;
	final Dialog dialogd = new Dialog(cont); 
	dialogd.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialogd.setContentView(R.layout.power_walk);
	dialogd.setCancelable(true);
	
	flipper = (ViewFlipper) dialogd.findViewById(R.id.viewFlipper1);
	
	TextView buttonX = (TextView) dialogd.findViewById(R.id.closetext); 
	Button byClick= (Button) dialogd.findViewById(R.id.flipbyclick);
	Button byInterval= (Button) dialogd.findViewById(R.id.flipbyinterval);

	TextView buttonAbout = (TextView) dialogd.findViewById(R.id.about_option);
	buttonAbout.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v)
		{	
			// context is read from the static field, so it is whatever the latest showTour call
			// stored.
			AlertDialog.Builder dialog = new AlertDialog.Builder(context);
			dialog.setIcon(R.drawable.ic_launcher);
			dialog.setTitle("PowerWalk");
			dialog.setMessage(context.getResources().getString(R.string.about_powerwalk));
			dialog.setCancelable(false);
			dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					dialog.dismiss();
				}
			});
			AlertDialog alert = dialog.create();
			alert.show();
			TextView message = (TextView)alert.findViewById(android.R.id.message); 
			message.setTextSize(15);
		}
	});
	byClick.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			flipper.showNext();
		}
	});
	byInterval.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// This button steps back one view, not forward.
			flipper.showPrevious();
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
