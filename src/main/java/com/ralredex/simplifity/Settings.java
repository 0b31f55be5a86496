package com.ralredex.simplifity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

/**
 * The reminder switches, kept in the default SharedPreferences. Turning notifications off or on,
 * or picking the hours between reminders, cancels or schedules the reminder again.
 */
public class Settings extends Activity {
	/**
	 * Hours between reminders until the user picks another value (1 to 4).
	 */
	static final String DEFAULT_TIME = "1";

	/**
	 * Radio button ids for 1, 2, 3 and 4 hours.
	 */
	static final int[] timeIds = { R.id.time1, R.id.time2, R.id.time3, R.id.time4 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		MainActivity.setTitleForApp(this);

		setCheckBox(R.id.noti_check, "NotiOnOff", true);
		setCheckBox(R.id.sound_check, "SoundOnOff", false);
		setCheckBox(R.id.vibrate_check, "VibrateOnOff", false);
		setCheckBox(R.id.light_check, "LightOnOff", false);
		setCheckBox(R.id.autostart_check, "isAutoStartEnabled", false);

		RadioGroup timeGroup = (RadioGroup) findViewById(R.id.time_group);
		timeGroup.check(timeIds[Integer.parseInt(Read(this, "buttonTime")) - 1]);
		timeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				for (int i = 0; i < timeIds.length; i++) {
					if (timeIds[i] == checkedId) {
						Save(Settings.this, "buttonTime", String.valueOf(i + 1));
					}
				}
				setReminder(Settings.this);
			}
		});
	}

	/**
	 * Shows key's value (true when unset) in the check box; a change is saved, and for a key
	 * marked reschedule the reminder is set again.
	 */
	private void setCheckBox(int id, final String key, final boolean reschedule) {
		CheckBox box = (CheckBox) findViewById(id);
		box.setChecked(ReadBoolean(this, key, true));
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreferences.Editor editor = PreferenceManager
						.getDefaultSharedPreferences(Settings.this).edit();
				editor.putBoolean(key, isChecked);
				editor.commit();
				if (reschedule) {
					setReminder(Settings.this);
				}
			}
		});
	}

	/**
	 * Schedules the reminder every buttonTime hours, or cancels it when notifications are off.
	 */
	private static void setReminder(Context context) {
		if (ReadBoolean(context, "NotiOnOff", true)) {
			AlarmReceiver.SetAlarmR(context, Integer.parseInt(Read(context, "buttonTime")));
		} else {
			AlarmReceiver.CancelAlarmR(context);
		}
	}

	public static boolean ReadBoolean(Context context, String key, boolean def) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, def);
	}

	/**
	 * The only string key is buttonTime, so an unset key gives DEFAULT_TIME.
	 */
	public static String Read(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, DEFAULT_TIME);
	}

	private static void Save(Context context, String key, String value) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		editor.putString(key, value);
		editor.commit();
	}
}
