/*
 * Schedules a one-time wakeup broadcast to this receiver and, when the broadcast arrives, removes
 * the "userFeed" key from the default shared preferences. setOnetimeTimer and cancelAlarm build
 * the same intent with request code 0, so cancelAlarm matches the pending alarm and a new schedule
 * replaces the old one.
 */
package com.ralredex.simplifity;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class SetFeedBackAlarm extends BroadcastReceiver {

	static final int ALARM_ID = 1;
	/**
	 * Set by setOnetimeTimer and read by setAlarm, so setAlarm works only after it has been
	 * assigned.
	 */
	static AlarmManager alarmManager;

	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove("userFeed");
		editor.commit();
	}

	public static void setOnetimeTimer(Context context,int days) {
		Intent intent = new Intent(context, SetFeedBackAlarm.class);
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The alarm fires 6 + days days from now at the current time of day; for example, days = 1
		// gives seven days ahead, rolling into the next year when needed.
		calendar.add(Calendar.DAY_OF_YEAR, 6 + days);
		calendar.add(Calendar.MINUTE, 0);
		calendar.add(Calendar.SECOND, 0);
		calendar.add(Calendar.MILLISECOND, 0);

		alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pi);

		// From KitKat on, set() may be delivered inexactly, so setExact is used there to keep the
		// chosen time.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			alarmManager.set(AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis(), pi);
		} else {
			setAlarm(context, calendar, pi);
		}
	}
	@TargetApi(Build.VERSION_CODES.KITKAT)
	private static void setAlarm(Context context, Calendar calendar,
			PendingIntent pIntent) {
		alarmManager.setExact(AlarmManager.RTC_WAKEUP,
				calendar.getTimeInMillis(), pIntent);
	}
	public static void cancelAlarm(Context context) {
		Intent intent = new Intent(context, SetFeedBackAlarm.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				intent, 0);
		AlarmManager manager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		manager.cancel(pendingIntent);
	}
}
