/*
 * Shows a short toast centered on the screen instead of at its default position.
 */
package com.ralredex.simplifity;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ShowToastInCenter {
	public static void showToastHere(Context cont,String msg){
		Toast toast = Toast.makeText(cont, msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
