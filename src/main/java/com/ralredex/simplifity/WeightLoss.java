/*
 * Shows a weight-loss menu as a window sized like a large dialog and logs an analytics click event
 * when it opens. onCreate measures the display into the static width and height fields, then sizes
 * the window from them. onClick sends each button to another screen; button1 and button5 both open
 * CalculatorCalory and differ only in the "Currenttab" extra ("two" versus "one").
 */
package com.ralredex.simplifity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

public class WeightLoss  extends Activity {
	
	static int width;
	static  int height;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// This must run before the size math because width and height are static fields that it
		// fills; on a 1080x1920 display the window becomes 1026x1728.
		getDeviceSize(this);
		// Android only accepts window features requested before content is added, so this must
		// stay ahead of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		int dialogwidth=(int) (width*0.95f);
		int dialogheight = (int) (height * 0.9f );
		setContentView(R.layout.weight_loss);
		getWindow().setLayout(dialogwidth,dialogheight);
		Utils.pushbtnClickedEvent(this, "WeightLoss");
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			Intent im = new Intent(WeightLoss.this,CalculatorCalory.class);
			im.putExtra("Currenttab", "two");
			startActivity(im);
			 break;
		case R.id.button2: 
			finish();
			 
			 break;
		case R.id.button3:
			Intent imd = new Intent(WeightLoss.this,AllFoods.class);
			imd.putExtra("Currenttab", "two");
			startActivity(imd);
			 break;
		case R.id.button4:
			Intent immm = new Intent(WeightLoss.this,ThreeMinPack.class);
			startActivity(immm);
			 break;
		case R.id.button5:
			Intent imm = new Intent(WeightLoss.this,CalculatorCalory.class);
			imm.putExtra("Currenttab", "one");
			startActivity(imm);
			 break;
			
		 }	    
	  }

	public void close(View v){
		finish();
	}
	/**
	 * The cast means cont must be an Activity; results go into static fields shared by every
	 * instance.
	 */
	public static void getDeviceSize(Context cont) {
	
		    DisplayMetrics displaymetrics = new DisplayMetrics();
		    ((Activity) cont).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		    width = displaymetrics.widthPixels;
		    height = displaymetrics.heightPixels;    

	}

}
