package com.ralredex.simplifity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogShow {
	/**
	 * The about texts, by index: 0 water, 1 walk, 2 food ideas (HTML), 3 relax, 4 exercise, 5 the
	 * app.
	 */
	static String[] ideaAbout = MainActivity.ideaAbout;

	/**
	 * Pictures in ideaAbout's order, as ImageAdapter.mThumbIds.
	 */
	static int[] aboutImage = { R.drawable.water_s, R.drawable.walk_s,
			R.drawable.fruits_s, R.drawable.relax_s, R.drawable.exercise_s,
			R.drawable.all };

	/**
	 * Shows ideaAbout[index] under title in the textdialog layout, with the drawable imageId above
	 * it; 0 shows no image. cont must be an Activity when imageId is not 0.
	 */
	public static void showGuideDialog(Context cont, int index, int imageId, String title) {
		final Dialog dialog = new Dialog(cont);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.textdialog);
		dialog.setCancelable(true);

		TextView heading = (TextView) dialog.findViewById(R.id.heading);
		heading.setText(title);
		TextView about = (TextView) dialog.findViewById(R.id.aboutText);
		about.setText(ideaAbout[index]);

		ImageView image = (ImageView) dialog.findViewById(R.id.ideaimage);
		if (imageId != 0) {
			int size = Hourlysuggestions.getImageSize(1, cont);
			image.setImageResource(imageId);
			image.getLayoutParams().width = size;
			image.getLayoutParams().height = size;
		} else {
			image.setVisibility(View.GONE);
		}

		TextView suggest = (TextView) dialog.findViewById(R.id.suggest);
		suggest.setVisibility(View.GONE);
		LinearLayout moreprev = (LinearLayout) dialog.findViewById(R.id.moreprev);
		moreprev.setVisibility(View.GONE);

		TextView close = (TextView) dialog.findViewById(R.id.closetext);
		close.setTextColor(Color.BLUE);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.show();
	}

	/**
	 * The guide dialog of ideaAbout[index] with its picture from aboutImage.
	 */
	public static void showImageDialog(Context cont, int index, String title) {
		showGuideDialog(cont, index, aboutImage[index], title);
	}

	/**
	 * Tells where the guide can be opened again after the tour.
	 */
	public static void showGuideIcon(Context cont) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(cont);
		dialog.setIcon(R.drawable.ic_launcher);
		dialog.setTitle("Guide");
		dialog.setMessage("The guide is always in the menu at the top right: tap Help there to read it again.");
		dialog.setCancelable(true);
		dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.create().show();
	}

	/**
	 * Marks the chosen button; the others are reset to button_blue by the caller.
	 */
	public static void setButtonBorder(Button button) {
		button.setBackgroundResource(R.drawable.blue);
	}
}
