/*
 * Lays out two NumberPicker wheels in one centred row, each followed by its unit label, and reads
 * or sets them as minutes and seconds for MyTimePickerDialog.
 */
package com.ralredex.simplifity;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Minutes and seconds picker: two wheels of 0-59.
 */
public class TimePicker extends LinearLayout {
	private NumberPicker minutePicker, secondPicker;

	public TimePicker(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		// The call order sets the row's order: the minutes wheel, "Min", the seconds wheel, "Sec".
		minutePicker = addPicker(context, "Min");
		secondPicker = addPicker(context, "Sec");
	}

	private NumberPicker addPicker(Context context, String unit) {
		NumberPicker picker = new NumberPicker(context);
		picker.setMinValue(0);
		picker.setMaxValue(59);
		addView(picker);
		TextView label = new TextView(context);
		label.setText(unit);
		// The wider right padding separates the "Min" label from the seconds wheel that follows
		// it.
		label.setPadding(10, 0, 20, 0);
		addView(label);
		return picker;
	}

	public void setCurrentMinute(int minute) {
		minutePicker.setValue(minute);
	}

	public void setCurrentSeconds(int seconds) {
		secondPicker.setValue(seconds);
	}

	public int getCurrentMinute() {
		return minutePicker.getValue();
	}

	public int getCurrentSeconds() {
		return secondPicker.getValue();
	}
}
