package com.ralredex.simplifity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/*
 * 
 * Sets the reminder alarm on boot
 * Can be enabled and disabled in settings
 * 
 */

public class AutoStart extends BroadcastReceiver {
	String time_Noti;
	Boolean Noti_flag;

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.d("Autostart",
				"BOOT_COMPLETED broadcast received. Executing starter service.");

		// Check if autostart is enabled
		boolean isAutoStartEnabled = Settings.ReadBoolean(context,
				"isAutoStartEnabled", true);

		// The setting counts as enabled until the user turns it off.
		if (isAutoStartEnabled) {
			// Only react to the boot completed broadcast
			if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
				Noti_flag = Settings.ReadBoolean(context, "NotiOnOff", true);
				time_Noti = Settings.Read(context, "buttonTime");

				if (Noti_flag) {
					// buttonTime must hold a whole number, since parseInt throws on anything else.
					// Values 1 to 4 get an aligned start hour.
					AlarmReceiver.SetAlarmR(context,
							Integer.parseInt(time_Noti));
				}
			}
		}
	}
}
