/*
 * Calorie calculator screen: the user picks an activity in a spinner and types minutes. Calculate
 * multiplies the minutes by the per-minute value at the same index of a second resource array,
 * shows the rounded total and reveals the add button. That button writes the last calculated
 * total, a timestamp, the activity name and the minutes to the database through SqlLiteManger.
 * Spinner changes and onPause hide the result again, so a row can only be added after calculating
 * with the current selection. Both database handles are opened in onActivityCreated and closed in
 * onDestroyView.
 */
package com.ralredex.simplifity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CopyOfCalculator extends Fragment{
	TextView errorMessage,whatCalorie;
	Button calculate,add_analytics,viewClaories;
	/**
	 * Index into both activity_arrays and calory_array; it stays 0 until the spinner reports a
	 * selection.
	 */
	int spinner_position;
	Context contxt;
	Spinner activity;
	EditText minutes;
	/**
	 * calory_burnt holds the unrounded result of the last Calculate and is read again by the add
	 * button.
	 */
	Float calory_burnt,calory;
	/**
	 * Minutes text captured at Calculate time, so a later edit of the field does not change what
	 * the add button stores.
	 */
	String calory_minutes;
	TextView youdid,label3;
	DatabaseHandler db;
	String[] activity_arrays,calory_array;
	private SqlLiteManger _sqlLiteManger;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contxt = getActivity();
		// Only inflates here; the views are looked up in onActivityCreated through getView(),
		// which returns this layout only after this method has returned it.
		View view = inflater.inflate(R.layout.calory_calculator, container,false);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        _sqlLiteManger = new SqlLiteManger(contxt);
		_sqlLiteManger.open();
		db = new DatabaseHandler(contxt);
		db.openDB();
		activity = (Spinner) getView().findViewById(R.id.activity);
		minutes = (EditText)getView().findViewById(R.id.cal_minutes);
		calculate = (Button)getView().findViewById(R.id.calculate);
		add_analytics = (Button)getView().findViewById(R.id.button1);
		viewClaories = (Button)getView().findViewById(R.id.button2);
		youdid = (TextView)getView().findViewById(R.id.youdid);
		label3 = (TextView)getView().findViewById(R.id.label3);
		whatCalorie = (TextView)getView().findViewById(R.id.what_calorie);
		errorMessage = (TextView)getView().findViewById(R.id.error);
		// Hidden until a calculation succeeds, so nothing can be stored before calory_burnt is
		// set.
		add_analytics.setVisibility(View.GONE);
		activity_arrays = getResources().getStringArray(R.array.activity_arrays);
		// Both arrays are read at the same spinner position, so entry i of calories_arrays must be
		// the per-minute value for entry i of activity_arrays and must parse as a float.
		calory_array = getResources().getStringArray(R.array.calories_arrays);
		Utils.pushbtnClickedEvent(contxt, "Calory Calculator - Tab1");
		calculate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only empty text is rejected here; minutes are parsed as a float, so decimal
				// input is accepted even though the range checks in the text watcher parse
				// integers only.
				if(!minutes.getText().toString().equals("")){
					Float min = Float.parseFloat(minutes.getText().toString());
					Float calory = Float.parseFloat(calory_array[spinner_position]);
					// Example: 30 minutes with a per-minute entry of 7.5 gives 225.0, shown as
					// Calories Burnt:225 after Math.round.
					calory_burnt = (min*calory);
					calory_minutes = minutes.getText().toString();
					add_analytics.setVisibility(View.VISIBLE);
					errorMessage.setVisibility(View.GONE);
					youdid.setVisibility(View.VISIBLE);
					label3.setText("Calories Burnt:"+Math.round(calory_burnt));
					InputMethodManager inputManager = (InputMethodManager)
	                        getView().getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
					inputManager.hideSoftInputFromWindow(
	                        ((Activity) getView().getContext()).getCurrentFocus().getWindowToken(),
	                        InputMethodManager.HIDE_NOT_ALWAYS);
				}else{
					errorMessage.setVisibility(View.VISIBLE);
				}
			}
		});
		viewClaories.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(contxt, CalorieView.class);
  			  startActivity(intent);
			}
		});
		activity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	        	// A new activity makes the shown result stale, so the total and the add button are
	        	// cleared and Calculate must run again.
	        	spinner_position = position;
	        	add_analytics.setVisibility(View.GONE);
	        	youdid.setVisibility(View.GONE);
	        	label3.setText("Calories Burnt:");
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> parent) {

	        }
	    });
		add_analytics.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(getView().getContext(), "Added to analytics", Toast.LENGTH_LONG).show();
				add_analytics.setVisibility(View.GONE);
				youdid.setVisibility(View.GONE);
				// The row stores the rounded total, this timestamp, the activity name and the
				// minutes text the total was calculated from.
				SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
				String format = s.format(new Date()); 
				// Rounds the same way as the label, so the stored value matches what was shown.
				int totalCalBurnt = Math.round(calory_burnt);
				_sqlLiteManger.insertCalories(String.valueOf(totalCalBurnt),format,activity_arrays[spinner_position],calory_minutes);
			}
		});
		minutes.addTextChangedListener(new TextWatcher() {
		    @Override
		    public void afterTextChanged(final Editable s) {
		        try {
		            // Integer.parseInt throws on empty or decimal text, and the catch below
		            // ignores it, so those inputs skip both range checks.
		            int val = Integer.parseInt(s.toString());
		            
		            // The bounds are exclusive: 61 to 119 ask for confirmation, values above 120
		            // are rejected, and exactly 60 or 120 show no dialog.
		            if(val>60 && val<120){
		            	AlertDialog.Builder dialog = new AlertDialog.Builder(contxt);
				        dialog.setIcon(R.drawable.ic_launcher);
				        dialog.setTitle("");
				        dialog.setMessage(val+" is a lot of time. Are you you want to proceed?");
				        dialog.setCancelable(false);
				        dialog.setPositiveButton("Ok",
				        new DialogInterface.OnClickListener() {
				          public void onClick(final DialogInterface dialog, final int which) {
				          }
				        });
				        dialog.setNegativeButton("Cancel",
				        new DialogInterface.OnClickListener() {
				          public void onClick(final DialogInterface dialog, final int which) {
				        	  // Replacing the text with "0" fires afterTextChanged again; 0
				        	  // matches neither range, so no second dialog appears.
				        	  s.replace(0, s.length(), "0", 0, 1);
				          }
				        });
				        dialog.show();
		            }
		            if(val>120){
		            	AlertDialog.Builder dialog = new AlertDialog.Builder(contxt);
				        dialog.setIcon(R.drawable.ic_launcher);
				        dialog.setTitle("");
				        dialog.setMessage("Maximum allowed minutes is 120.");
				        dialog.setCancelable(false);
				        dialog.setPositiveButton("Ok",
				        new DialogInterface.OnClickListener() {
				          public void onClick(final DialogInterface dialog, final int which) {
				        	  // Resets the field to 0, and this button is the only way to close
				        	  // the dialog because it is not cancelable.
				        	  s.replace(0, s.length(), "0", 0, 1);
				          }
				        });
				        dialog.show();
		            }
		            
		        } catch (final NumberFormatException e) {
		        }
		    }

		    @Override
		    public void beforeTextChanged(final CharSequence s,
		            final int start, final int count, final int after) {
		    }

		    @Override
		    public void onTextChanged(final CharSequence s, final int start,
		            final int before, final int count) {
		    }
		});
		whatCalorie.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The explanation comes from a string resource and is shown in a custom layout set
				// as the dialog's view.
				String calorie_def = getString(R.string.calori_defenition);
				AlertDialog.Builder dialog = new AlertDialog.Builder(getView().getContext());
				dialog.setIcon(R.drawable.ic_launcher);
		        dialog.setTitle("What Are Calories?");
		        View view = LayoutInflater.from(getView().getContext()).inflate(R.layout.dialogbuildertext, null);
	            TextView txt = (TextView) view.findViewById(R.id.dialogbuildertext);
	            txt.setText(""+calorie_def);//get DATA From string.xml
	            dialog.setView(view);
		        dialog.setCancelable(true);
		        dialog.setPositiveButton("Close",
		        new DialogInterface.OnClickListener() {
		          public void onClick(final DialogInterface dialog, final int which) {
		        	  dialog.dismiss();
		          }
		        });
		        Dialog dia = dialog.create();
		        dia.show();
			}
		});
	}
	@Override
	public void onPause() {
		super.onPause();
		// Clearing the field also fires the text watcher, whose parse of the empty text fails
		// quietly; hiding the result and add button means a stale total cannot be stored on
		// return.
		minutes.setText("");
		add_analytics.setVisibility(View.GONE);
		youdid.setVisibility(View.GONE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the open calls in onActivityCreated, which run again if the view is
		// recreated.
		_sqlLiteManger.close();
		db.close();
	}

}
