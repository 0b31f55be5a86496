/*
 * Lists the entries of the food_compare_list string array as text rows in compare_layout, with the
 * first entry as a yellow bold heading and each later white entry followed by a grey separator.
 */
package com.ralredex.simplifity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CompareCalorie extends Fragment {
	LinearLayout compare_layout;
	Context contxt;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contxt = getActivity();
		return inflater.inflate(R.layout.compare, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		compare_layout = (LinearLayout) getView().findViewById(R.id.compare_layout);
		
		String [] food_compare = getResources().getStringArray(R.array.food_compare_list); 
				 
		for(int i=0;i<food_compare.length;i++)
		{
			TextView txt = new TextView(getView().getContext());
			txt.setText(food_compare[i]);
			compare_layout.addView(txt);
			txt.setTextColor(Color.WHITE);
			// The first entry is styled as a heading and gets no separator after it.
			if(i==0)
			{
				txt.setTextColor(Color.YELLOW);
				txt.setTypeface(null, Typeface.BOLD);
			}
			else
			{
				// separator line below each entry
				final View v = new View(getView().getContext());
				// LayoutParams take raw pixels, so the separator is 3 pixels high on every screen
				// density.
				v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3));
				v.setBackgroundColor(Color.parseColor("#B3B3B3"));
				compare_layout.addView(v);
			}
		}
		
	}

}
