/*
 * Shows a searchable list of foods with their quantity and calories, read from a database opened
 * through SQLAssetManager. The view is inflated first; once the activity exists, the listeners are
 * wired, the database is opened and the list is filled. Every edit of the search field queries
 * again with the full text and builds a new adapter. The database is closed when the view is
 * destroyed.
 */
package com.ralredex.simplifity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class CalorieList extends Fragment
{
	CustomListAdapter adapter;
	String[] name, quantity, calorie;
	EditText search;
	ListView list;
	Button food_guide;
	ArrayList<HashMap<String, String>> calories;
	SQLAssetManager dbHelper;
	Context contxt;
	

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Kept for the food guide click handler and the analytics call, which run after this
		// method returns.
		contxt = getActivity();
		View view = inflater.inflate(R.layout.calorieslist, container, false);
		return view;
	}

	@Override
	public void onActivityCreated (Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		ListView view = (ListView) getView().findViewById(R.id.calorieslist);
		search = (EditText) getView().findViewById(R.id.search);
		food_guide = (Button) getView().findViewById(R.id.from_calori_to_food);
		Utils.pushbtnClickedEvent(contxt, "Calory Calculator - Tab2");
		
		food_guide.setOnClickListener(new View.OnClickListener()
		{
			public void onClick (View v)
			{
				Intent imd = new Intent(contxt, AllFoods.class);
				imd.putExtra("Currenttab", "two");
				contxt.startActivity(imd);
			}
		});
		
		search.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch (View v, MotionEvent event)
			{
				// Returning false lets the EditText still handle the touch itself, so the cursor
				// and keyboard behave as usual once focus is allowed.
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				return false;
			}
		});
		
		
		
		dbHelper = new SQLAssetManager(getView().getContext());
		
		// Must come before fillListView, which queries dbHelper straight away.
		dbHelper.openDataBase();
		
		fillListView();
		
		search.addTextChangedListener(new TextWatcher()
		{
			
			public void onTextChanged (CharSequence s, int start, int before, int count)
			{
			}
			
			public void beforeTextChanged (CharSequence s, int start, int count, int after)
			{
			}
			
			public void afterTextChanged (Editable s)
			{
				// Re-runs the query with the whole current text on every change, not only the
				// edited part.
				fillListView();
			}
		});
		
	}
	
	
	public void fillListView ()
	{
		String searchText = search.getText().toString();
		calories = dbHelper.getCaloriesList(searchText);
		
		// The three arrays run in parallel, one slot per row. A row without one of the three keys
		// leaves that slot null.
		name = new String[calories.size()];
		quantity = new String[calories.size()];
		calorie = new String[calories.size()];
		
		for (int i = 0; i < calories.size(); i++)
		{
			
			HashMap<String, String> tmpData = calories.get(i);
			Set<String> key = tmpData.keySet();
			Iterator<String> it = key.iterator();
			
			while (it.hasNext())
			{
				
				String hmKey = it.next();
				if (hmKey.equals("food"))
				{
					name[i] = tmpData.get(hmKey);
				}
				else if (hmKey.equals("quantity"))
				{
					quantity[i] = tmpData.get(hmKey);
				}
				else if (hmKey.equals("calorie"))
				{
					calorie[i] = tmpData.get(hmKey);
				}
				
				// Removing through the iterator empties each row map as it is read, so the maps in
				// calories are empty after this loop.
				it.remove();
			}
			
		}
		
		
		adapter = new CustomListAdapter(getView().getContext(), name, quantity, calorie);
		
		list = (ListView) getView().findViewById(R.id.calorieslist);
		list.invalidateViews();
		
		list.setAdapter(adapter);
		
	}

	@Override
	public void onDestroyView ()
	{
		super.onDestroyView();
		// Closes the database opened in onActivityCreated; fillListView must not run after this.
		dbHelper.database.close();
	}
}
