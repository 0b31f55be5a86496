/*
 * Shows a food-habit screen made of eight TextViews and a table. Each TextView stands for one
 * time-of-day slot and receives the lines of a matching string-array resource. The two-column
 * table is built from the items and weight_loss arrays. onCreateView inflates the layout and keeps
 * the activity as cont. onActivityCreated then finds the views through getView and fills them, so
 * it relies on onCreateView having returned the view first.
 */
package com.ralredex.simplifity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class FoodHabitFragment extends Fragment{

	Context cont;
	static String boldText = "@ 5 mins to Health";
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState)
	{


		// Kept for the resource lookups in onActivityCreated, which runs after this method.
		cont = getActivity();
		View view = inflater.inflate(R.layout.food_habit_fragment, container, false);

		return view;
	}  

	@Override
	public void onActivityCreated(Bundle savedInstanceState) { 

		super.onActivityCreated(savedInstanceState);

		TextView six_eight = (TextView)getView().findViewById(R.id.six_eight_text);
		TextView eight_ten = (TextView)getView().findViewById(R.id.eight_ten_text);
		TextView ten_twelve = (TextView)getView().findViewById(R.id.ten_twelve_text);
		TextView twelve_two= (TextView)getView().findViewById(R.id.twelve_two_text);
		TextView two_four= (TextView)getView().findViewById(R.id.two_four_text);
		TextView four_six = (TextView)getView().findViewById(R.id.four_six_text);
		TextView eve_six_eight = (TextView)getView().findViewById(R.id.eve_six_eight_text);
		TextView nine_later = (TextView)getView().findViewById(R.id.nine_later_text);

		// Each array is paired by position with the TextView of the same slot in the showBestFood
		// calls below.
		String[] six_eightList = cont.getResources().getStringArray(R.array.six_eight_array);
		String[] eight_tenList = cont.getResources().getStringArray(R.array.eight_ten_array);
		String[] ten_twelveList = cont.getResources().getStringArray(R.array.ten_twelve_array);
		String[] twelve_twoList = cont.getResources().getStringArray(R.array.twelvw_two_array);
		String[] two_fourList = cont.getResources().getStringArray(R.array.two_four_array);
		String[] four_sixList = cont.getResources().getStringArray(R.array.four_six_array);
		String[] eve_six_eightList = cont.getResources().getStringArray(R.array.eve_six_eight_array);
		String[] nine_laterList = cont.getResources().getStringArray(R.array.nine_later_array);


		showBestFood(six_eightList,six_eight);
		showBestFood(eight_tenList,eight_ten);
		showBestFood(ten_twelveList,ten_twelve);
		showBestFood(twelve_twoList,twelve_two);
		showBestFood(two_fourList,two_four);
		showBestFood(four_sixList,four_six);
		showBestFood(eve_six_eightList,eve_six_eight);
		showBestFood(nine_laterList,nine_later);
		displayTable(cont);

	}

	/**
	 * Appends each entry with a trailing newline, so existing text stays and the result ends in a
	 * line break; an empty array leaves the view unchanged.
	 */
	public static void showBestFood(String [] heartHealthList,TextView heartHealth)
	{
		for (int i =0;i<heartHealthList.length;i++){
			heartHealth.append(heartHealthList[i]+"\n");
		}
	}

	/**
	 * Fills the table with the items and their weight loss values.
	 * @param context - activity context
	 */

	public void displayTable(Context context)
	{
		// The items and weight_loss arrays are paired by index, so weight_loss needs at least as
		// many entries as items or the loop throws ArrayIndexOutOfBoundsException.
		TableLayout ll = (TableLayout)getView().findViewById(R.id.table);  
		String[]  itemList=context.getResources().getStringArray(R.array.items);
		String[] WeightLossArray=context.getResources().getStringArray(R.array.weight_loss);

		for (int i = 0; i < itemList.length; i++) {
			TableRow row=new TableRow(context);
			TableRow.LayoutParams lp = new TableRow.LayoutParams(
					TableRow.LayoutParams.WRAP_CONTENT);
			lp.setMargins(3,3,2, 10);
			row.setLayoutParams(lp);
			TextView item=new TextView(context);
			TextView weightLoss=new TextView(context);


//Setting Backgrond color for the table
			if(i== 0)
			{
				// Row 0 is the header, blue with white text in both cells; later even rows are
				// grey and odd rows light blue, with one cell of each also given the row color.
				row.setBackgroundColor(Color.parseColor("#0072FF"));
				item.setTextColor(Color.WHITE);
				weightLoss.setTextColor(Color.WHITE);
			}
			else if((i%2)==0)
			{

				row.setBackgroundColor(Color.parseColor("#E9EAED"));
				weightLoss.setBackgroundColor(Color.parseColor("#E9EAED"));
			}
			else 
			{
				row.setBackgroundColor(Color.parseColor("#DCEAF8"));
				item.setBackgroundColor(Color.parseColor("#DCEAF8"));
			}

			//Setting the padding for all the colums
			item.setPadding(5, 5, 5, 5);
			weightLoss.setPadding(5, 5, 5, 5);

			item.setText(itemList[i]);
			row.addView(item);
			weightLoss.setText(WeightLossArray[i]);
			row.addView(weightLoss);
			// Inserts at index i, so the generated rows come before any rows the layout already
			// holds; shrinking all columns lets long texts wrap to fit the width.
			ll.addView(row, i);
			ll.setShrinkAllColumns(true);

		}	
	}
	private static void getBoldText(int pos,String testArray,TextView txt,String boldText) 
	{
		txt.setText(testArray, TextView.BufferType.SPANNABLE);

		Spannable spannable = (Spannable)txt.getText();

		int len = testArray.length();
		int end = pos+boldText.length();
		int start = pos;

		spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}
}
