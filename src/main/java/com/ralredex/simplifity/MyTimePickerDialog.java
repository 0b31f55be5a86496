package com.ralredex.simplifity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog holding a TimePicker; "Set" hands the chosen minutes and seconds to the listener.
 */
public class MyTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	public interface OnTimeSetListener {
		void onTimeSet(TimePicker view, int minute, int seconds);
	}

	private final TimePicker mTimePicker;
	private final OnTimeSetListener mCallback;

	/**
	 * theme 0 takes the default dialog theme; minute and seconds are the values shown first.
	 */
	public MyTimePickerDialog(Context context, OnTimeSetListener callBack, int theme,
			int minute, int seconds, boolean cancelable) {
		super(context, theme);
		mCallback = callBack;
		setTitle("Set Time");
		setCancelable(cancelable);
		mTimePicker = new TimePicker(context);
		mTimePicker.setCurrentMinute(minute);
		mTimePicker.setCurrentSeconds(seconds);
		setView(mTimePicker);
		setButton(BUTTON_POSITIVE, "Set", this);
	}

	public void onClick(DialogInterface dialog, int which) {
		mCallback.onTimeSet(mTimePicker, mTimePicker.getCurrentMinute(),
				mTimePicker.getCurrentSeconds());
	}
}
