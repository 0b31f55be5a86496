/*
 * Shows reminders from three parallel arrays. The name array backs the ArrayAdapter and so sets
 * the row count, which means the date and time arrays must be at least as long. Each list row
 * shows name (date) and the time, with even positions tinted, while drop-down rows show only name
 * (date) without the tint.
 */
package com.ralredex.simplifity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CustomListAdapter extends ArrayAdapter<String> {
 
  private final Activity context;
  private final String[] reminder_name;
  private final String[] reminder_date;
  private final String[] reminder_time;
  TextView txtTitle;
 
  public CustomListAdapter(Context context, String[] reminder_name, String[] reminder_date, String[] reminder_time) {
    super(context, R.layout.reminder_list, reminder_name);
    
    this.context = (Activity) context;
    this.reminder_name = reminder_name;
    this.reminder_date = reminder_date;
    this.reminder_time = reminder_time;
  }
  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // Inflates a new row on every call instead of reusing view, and overwrites txtTitle each time.
    LayoutInflater inflater = context.getLayoutInflater();
    View rowView = inflater.inflate(R.layout.reminder_list, null, true);
   
    txtTitle = (TextView) rowView.findViewById(R.id.reminder_name);
    
    txtTitle.setText(reminder_name[position] + " ("+reminder_date[position]+")");
    
    // Positions 0, 2, 4 and so on get the tint; odd rows keep the layout's background because each
    // row is freshly inflated.
    if ((position %2 ) == 0) 
    {
    	// Change the row colour
    	rowView.setBackgroundColor(Color.parseColor("#D3F9FC"));
    } 

    TextView remind_time1 = (TextView) rowView.findViewById(R.id.reminder_time);
    remind_time1.setText(reminder_time[position]);
   
    return rowView;
  }
  
  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
	  LayoutInflater inflater = context.getLayoutInflater();
	    View rowView = inflater.inflate(R.layout.reminder_list, null, true);
	   
	    txtTitle = (TextView) rowView.findViewById(R.id.reminder_name);
	    
	    txtTitle.setText(reminder_name[position] + " ("+reminder_date[position]+")");
	    return rowView;
  }
}
