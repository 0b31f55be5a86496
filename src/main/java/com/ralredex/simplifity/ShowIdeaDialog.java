/*
 * Shows a cancelable, untitled dialog that uses the given title as its heading and the sixth entry
 * of MainActivity.ideaAbout as its body text. The suggestion text and the more/previous row are
 * hidden, so the blue close text that cancels the dialog is the only control.
 */
package com.ralredex.simplifity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShowIdeaDialog {
	public static void showDialog(Context cont,String title) {
		final Dialog dialog = new Dialog(cont);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.textdialog);
		dialog.setTitle(title);
		dialog.setCancelable(true);
		
		TextView about = (TextView) dialog.findViewById(R.id.aboutText);
		TextView heading = (TextView) dialog.findViewById(R.id.heading);
		about.setText(MainActivity.ideaAbout[5]);
		heading.setText(title);
		
		TextView suggest = (TextView) dialog.findViewById(R.id.suggest);
		suggest.setVisibility(View.GONE);
		
		LinearLayout moreprev = (LinearLayout)dialog.findViewById(R.id.moreprev);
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
}
