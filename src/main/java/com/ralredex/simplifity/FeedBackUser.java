/*
 * Runs a two-step feedback flow: a prompt offering Now, Never or Later, then a form whose answers
 * are formatted as plain text and handed to the Gmail compose screen. Never and Send store
 * userFeed as true in MainActivity's shared preferences and cancel the feedback alarm. Later and
 * the form's Cancel button reschedule it through setOnetimeTimer with 3, and Later also stores
 * userFeed. The form's views and answers sit in static fields that are overwritten each time the
 * form opens or is sent.
 */
package com.ralredex.simplifity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class FeedBackUser {
	static RadioGroup rg,rg3;
	static EditText edt,edt_else;
	static RadioButton radiosim,radoiui;
	static CheckBox cbk1,cbk2,cbk3,cbk4,cbk5,cbk6;
	static Button sendFB,cancelFB;
	/**
	 * Fixed prompt texts; likeSim and likeU start with defaults that Send replaces with the chosen
	 * radio buttons' text.
	 */
	static String likeSimplifity="Have you used any fitness app earlier? -";
	static String likeNotification="Features liked in this app -";
	static String likeUI="Did you notice any change in your habits after using this app? -";
	static String likeSim ="yes";
	static String likeNoti ="yes";
	static String likeU="Very Easy";

	public static void showFeedForm(final Context cont) {

		AlertDialog.Builder alert = new AlertDialog.Builder(cont);

		alert.setTitle("Send Us Feedback");
		alert.setIcon(R.drawable.ic_launcher);
		// With cancelable set to false, only the three buttons can close the prompt.
		alert.setCancelable(false);
		alert.setNegativeButton("Now", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				showDialog(cont);
				
			}


		});
		alert.setPositiveButton("Never",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						SharedPreferences.Editor editor = MainActivity.sharedpref.edit();
						editor.putBoolean("userFeed", true);
						editor.commit();
						SetFeedBackAlarm.cancelAlarm(cont);
						dialog.dismiss();
					}
				});
		// Also sets userFeed to true like Never, but reschedules the alarm instead of cancelling
		// it.
		alert.setNeutralButton("Later",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						SharedPreferences.Editor editor = MainActivity.sharedpref.edit();
						editor.putBoolean("userFeed", true);
						editor.commit();
						SetFeedBackAlarm.setOnetimeTimer(cont, 3);
						dialog.dismiss();
					}
				});

		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}

	protected static void showDialog(Context cont) {
		final Dialog dialogd = new Dialog(cont);
		// A final copy so the anonymous listeners below can capture the context.
		final Context con = cont;

		dialogd.setTitle("Simplifity - Feedback");

		dialogd.setContentView(R.layout.feebback);

		dialogd.setCancelable(true);
		rg = (RadioGroup) dialogd.findViewById(R.id.radioGroup1);
		rg3 = (RadioGroup) dialogd.findViewById(R.id.radioGroup3);

		sendFB = (Button) dialogd.findViewById(R.id.button1);
		cancelFB = (Button) dialogd.findViewById(R.id.button2);
		edt =(EditText)dialogd.findViewById(R.id.editText1);
		edt_else =(EditText)dialogd.findViewById(R.id.editText2);
		cancelFB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetFeedBackAlarm.setOnetimeTimer(con, 3);
				dialogd.dismiss();

			}
		});
		sendFB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The checked button in each radio group is looked up by id, and its label becomes
				// the answer.
				int checkedId= rg.getCheckedRadioButtonId();
				int checkedId3= rg3.getCheckedRadioButtonId();
				radiosim = (RadioButton) dialogd.findViewById(checkedId);
				radoiui = (RadioButton) dialogd.findViewById(checkedId3);
				likeSim = radiosim.getText().toString();
				likeU=radoiui.getText().toString();
				cbk1=(CheckBox)dialogd.findViewById(R.id.checkBox1);
				cbk2=(CheckBox)dialogd.findViewById(R.id.checkBox2);
				cbk3=(CheckBox)dialogd.findViewById(R.id.checkBox3);
				cbk4=(CheckBox)dialogd.findViewById(R.id.checkBox4);
				cbk5=(CheckBox)dialogd.findViewById(R.id.checkBox5);
				cbk6=(CheckBox)dialogd.findViewById(R.id.checkBox6);
				// Builds one line per feature checkbox. For example, with only boxes 1 and 6
				// checked the text reads "Audio Notification - yes, " and "Exercise - yes, ", with
				// the four lines between them ending in "no".
				String feature ="";
				if(cbk1.isChecked()){
					feature  +="Audio Notification - yes, \n";
				}else{
					feature  +="Audio Notification - no, \n";
				}
				if(cbk2.isChecked()){
					feature  +="Water - yes, \n";
				}else{
					feature  +="Water - no, \n";
				}
				if(cbk3.isChecked()){
					feature  +="Walking - yes, \n";
				}else{
					feature  +="Walking - no, \n";
				}
				if(cbk4.isChecked()){
					feature  +="Healthy Foods - yes, \n";
				}else{
					feature  +="Healthy Foods - no, \n";
				}
				if(cbk5.isChecked()){
					feature  +="Breathing - yes, \n";
				}else{
					feature  +="Breathing - no, \n";
				}
				if(cbk6.isChecked()){
					feature  +="Exercise - yes, \n";
				}else{
					feature  +="Exercise - no, \n";
				}
				// Free-text answers are added only when they are not blank after trimming.
				if (!edt_else.getText().toString().trim().isEmpty()){
					feature +="Anything else: "+edt_else.getText().toString().trim();
				}
				String sugest ="";
				if (!edt.getText().toString().trim().isEmpty()){
					sugest +="Feedback : "+edt.getText().toString().trim();
				}

				// Preferences and the alarm are updated before composing, so the flow counts as
				// done even if no mail screen opens.
				SetFeedBackAlarm.cancelAlarm(con);

				SharedPreferences.Editor editor = MainActivity.sharedpref.edit();
				editor.putBoolean("userFeed", true);
				editor.commit();

				String to= "feedback@app.example";

				// The message is laid out as the first prompt and its answer, the features prompt,
				// the feature lines, the third prompt and its answer, and then the optional
				// feedback text.
				String msgTxt = likeSimplifity+likeSim+"\n"+likeNotification+"\n"+feature+"\n"+likeUI+likeU+"\n"+sugest;
				sendGmail(con, "Simplifity Feedback", msgTxt, to);
				dialogd.dismiss();

			}
		});

		dialogd.show();
	}


	/**
	 * Targets the Gmail compose activity by explicit component. The recipient goes in as a
	 * one-element array because EXTRA_EMAIL expects a String array.
	 */
	public static void sendGmail(Context cont,String subject,String text,String to){
		Intent gmailIntent = new Intent();
		gmailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
		gmailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,subject);
		gmailIntent.putExtra(android.content.Intent.EXTRA_TEXT,text);
		gmailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {to});
		try {
			cont.startActivity(gmailIntent);
		} catch (ActivityNotFoundException e) {
			// Gmail is not installed; nothing is sent
		}
	}

}
