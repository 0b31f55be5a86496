/*
 * Fragment that fills four text views with string-array resources, one item per line, for heart
 * health, diabetes, blood pressure and weight loss. onCreateView inflates the layout and keeps the
 * activity as the context. onActivityCreated then looks up the views and passes each array to
 * showBestFood.
 */
package com.ralredex.simplifity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class HealthyFoodsFragment extends Fragment {

	Context cont;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		cont = getActivity();

		return inflater.inflate(R.layout.healthy_food_fragment, container,
				false);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		TextView heartHealth = (TextView) getView().findViewById(
				R.id.heartHealth);
		TextView diabetes = (TextView) getView().findViewById(R.id.diabetes);
		TextView bp = (TextView) getView().findViewById(R.id.bp);
		TextView weightLoss = (TextView) getView().findViewById(
				R.id.weightloss);
		
		
		String[] heartHealthList = cont.getResources().getStringArray(
				R.array.heartHealth);
		String[] diabetesList = cont.getResources().getStringArray(
				R.array.diabetes);
		String[] bpList = cont.getResources().getStringArray(R.array.bp);
		String[] weightLossList = cont.getResources().getStringArray(
				R.array.weightLoss);

		showBestFood(heartHealthList, heartHealth);
		showBestFood(diabetesList, diabetes);
		showBestFood(bpList, bp);
		showBestFood(weightLossList, weightLoss);
		
		
	}
	
	
	/**
	 * Appends rather than replaces, so the items follow any text already in the view. For example,
	 * {"Oats", "Nuts"} adds "Oats\nNuts\n". An empty array leaves the view unchanged. Despite the
	 * parameter names, it works for any array and view.
	 */
	public static void showBestFood(String[] heartHealthList,
			TextView heartHealth) {
		for (int i = 0; i < heartHealthList.length; i++) {
			heartHealth.append(heartHealthList[i] + "\n");
		}
	}
}
