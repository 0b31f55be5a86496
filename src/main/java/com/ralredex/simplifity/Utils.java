package com.ralredex.simplifity;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

/**
 * @Description Class is responsible to push analytics screen and click events
 */
public class Utils {
	/**
	 * The Instance of the Tracker class
	 */
	private static Tracker tracker;
	
	/** 
	 * @Description method to called open screen event
	 * @param context
	 * @param screenName
	 */
	public static void pushOpenScreenEvent(Context context,String screenName){
		tracker = EasyTracker.getInstance(context);
		// "&cd" is the screen-name field; it stays set on the shared tracker, so later hits carry
		// it too.
		tracker.set("&cd",screenName);
		tracker.send(MapBuilder.createAppView().build()); 
	}
	/**
	 * @Description method to called button click event
	 * @param context
	 * @param clickE
	 */
	public static void pushbtnClickedEvent(Context context,String clickE){
		tracker = EasyTracker.getInstance(context);
		// The screen name is always "Home Screen" here, whatever the caller, and an app view goes
		// out before the click event.
		tracker.set("&cd","Home Screen");
		tracker.send(MapBuilder.createAppView().build()); 
		tracker.send(MapBuilder.createEvent("UI", "click", clickE, null).build());
	}
	
	public static void pushCloseScreenEvent(Context context,String screenName)
	{
		tracker = EasyTracker.getInstance(context);
		tracker.set("&cd",screenName);
		tracker.send(MapBuilder.createAppView().build());
	}
}
