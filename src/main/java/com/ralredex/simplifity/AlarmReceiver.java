/*
 * Posts periodic health reminders and manages the repeating alarm that triggers them. SetAlarmR
 * schedules a repeating broadcast back to this receiver, starting on a whole hour. CancelAlarmR
 * removes that alarm using the same request code 4. Each broadcast runs onReceive, which checks
 * stored settings and the hour of day, then posts a main notification and, before 21:00, a tip
 * notification whose text getText picks by hour. Separately, getNoofTimesfromDB reads five daily
 * counts, and setRankforActivity turns each into a percentage of a per-activity maximum, kept in
 * the shared static per_ fields.
 */
package com.ralredex.simplifity;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/*
 * Checks time to give reminder
 * 
 */

public class AlarmReceiver extends BroadcastReceiver {
	// Noti Variable
	static List<Integer> seriesDailyactivity;

	/**
	 * Percent-of-maximum scores from 0 to 100, written by setRankforActivity for activity numbers
	 * 1 to 5 in the order water, walk, fruit, relax, exercise; being static, they are shared by
	 * every receiver instance.
	 */
	static int per_water;
	static int per_walk;
	static int per_fruit;
	static int per_relax;
	static int per_exercise;
	String time_Noti;
	Boolean Noti_flag, Sound_flag, Light_flag, Vibrate_flag;
	/**
	 * Shared by onReceive and getNoofTimesfromDB, each of which replaces it with a new handler and
	 * opens and closes it within the same call.
	 */
	static DatabaseHandler db;

	@Override
	public void onReceive(Context context, Intent intent) {
		db = new DatabaseHandler(context);
		db.openDB();

		// Settings are read again on every broadcast, so a toggle changed in settings affects the
		// next reminder without rescheduling the alarm.
		Noti_flag = Settings.ReadBoolean(context, "NotiOnOff", true);
		Sound_flag = Settings.ReadBoolean(context, "SoundOnOff", true);
		Light_flag = Settings.ReadBoolean(context, "LightOnOff", true);
		Vibrate_flag = Settings.ReadBoolean(context, "VibrateOnOff", true);
		time_Noti = Settings.Read(context, "buttonTime");

		if (Noti_flag) {

			// Sets inverval to show notifications between 6am and 10pm only
			Calendar cal = GregorianCalendar.getInstance();
			int time = cal.get(Calendar.HOUR_OF_DAY);
			// Hours 6 through 21 inclusive pass; a broadcast from 22:00 to 5:59 posts nothing.
			if ((time > 5) && time < 22) {

				// Keeps the CPU awake while the notifications are posted
				PowerManager pm = (PowerManager) context
						.getSystemService(Context.POWER_SERVICE);
				// The partial wake lock is held only while both notifications are posted and is
				// released at the end of this block.
				PowerManager.WakeLock wl = pm.newWakeLock(
						PowerManager.PARTIAL_WAKE_LOCK, "");
				wl.acquire();

				Intent notificationIntent = new Intent(context,
						MainActivity.class);
				notificationIntent.setAction(Intent.ACTION_MAIN);
				notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				notificationIntent
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_SINGLE_TOP
								| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

				// Masking to the low 28 bits keeps the value non-negative; it is the PendingIntent
				// request code, so taps on successive reminders get distinct one-shot intents.
				int UNIQUE_INT_PER_CALL = (int) (System.currentTimeMillis() & 0xfffffffL);

				NotificationCompat.Builder builder1 = new NotificationCompat.Builder(
						context)
						.setSmallIcon(R.drawable.ic_launcher)
						.setAutoCancel(true)
						.setContentTitle("5 Min to health")
						.setContentText("Check what you can do now")
						.setContentIntent(
								PendingIntent.getActivity(context,
										UNIQUE_INT_PER_CALL, notificationIntent,
										PendingIntent.FLAG_ONE_SHOT));

				Notification notification;

				// Greater than ICE_CREAM_SANDWICH_MR1 means API 16 or later, where the builder
				// priority can be raised to high.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					// api 16+ only
					notification = buildForJellyBean(builder1);
				} else {
					notification = builder1.build();
				}

				NotificationManager mNotificationManager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				// Vibration, sound and light are set on the built Notification rather than on the
				// builder, each gated by its own setting; the vibrate pattern is delay, vibrate,
				// pause in milliseconds.
				if (Vibrate_flag) {
					notification.vibrate = new long[] { 1000, 1000, 1000 };
				}
				if (Sound_flag) {
					notification.sound = Uri.parse("android.resource://com.ralredex.simplifity/" + R.raw.dumbell_roll);
				}
				if (Light_flag) {
					notification.ledARGB = Color.GREEN;
					notification.ledOnMS = 500;
					notification.ledOffMS = 500;
					notification.flags |= Notification.FLAG_SHOW_LIGHTS;
				}

				// The fixed id 123 makes each reminder replace a previous main reminder that is
				// still shown instead of stacking.
				mNotificationManager.notify(123, notification);

				// The tip stops from 21:00, one hour before the main window closes, which matches
				// getText having text only for hours 6 to 20.
				if ((time > 5) && time < 21) {
					displaySecondNotification(context);
				}
				wl.release();
			}

		}
		db.closeDB();
	}

	/*
	 * Shows second notification with tips.
	 */
	private void displaySecondNotification(Context context) {
		Intent notificationIntent = new Intent(context, MainActivity.class);
		notificationIntent.setAction(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		notificationIntent
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

		int UNIQUE_INT_PER_CALL = (int) (System.currentTimeMillis() & 0xfffffffL);

		NotificationCompat.Builder builder1 = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher).setAutoCancel(true)
				.setContentText(getText())
				.setContentIntent(
						PendingIntent.getActivity(context, UNIQUE_INT_PER_CALL,
								notificationIntent, PendingIntent.FLAG_ONE_SHOT));

		Notification notification = builder1.build();

		// The custom layout replaces the builder's content view after build, showing the same
		// hour-based tip beside the launcher icon.
		RemoteViews contentView = new RemoteViews(context.getPackageName(),
				R.layout.notification_layout);
		contentView.setTextViewText(R.id.textView1, getText());
		contentView.setImageViewResource(R.id.imageView1, R.drawable.ic_launcher);

		notification.contentView = contentView;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Id 124 keeps the tip separate from the main reminder while still replacing an earlier
		// tip.
		mNotificationManager.notify(124, notification);

	}

	/*
	 * returns text with respect to time
	 */
	private CharSequence getText() {
		CharSequence text = "";
		// The hour is read again here rather than passed in from onReceive; an hour with no case,
		// such as 21, leaves the text empty. For example, 15:xx and 20:xx both give the deep
		// breathing tip.
		int time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		switch (time) {
		case 6:
		case 7:
			text = "Do a short 3 min exercise";
			break;

		case 8:
		case 9:
			text = "Have lots of veggies & fruits during breakfast";
			break;
		case 10:
		case 11:
			text = "Walked yet? No? Go for a 5 minute walk";
			break;
		case 12:
		case 13:
			text = "Have lots of veggies & fruits during lunch";
			break;
		case 14:
			text = "Go for a short walk";
			break;
		case 15:
		case 20:
			text = "Do a 3 min deep breathing";
			break;
		case 16:
			text = "Have you drunk enough water?";
			break;
		case 17:
			text = "Go for a short walk";
			break;
		case 18:
			text = "Have you drunk enough water?";
			break;
		case 19:
			text = "Have lots of veggies & fruits during dinner";
			break;
		}
		return text;
	}

	public static void getNoofTimesfromDB(Context context) {
		db = new DatabaseHandler(context);
		db.openDB();
		// At least five values are expected, one per activity, in getActivityName's order; index i
		// is passed as activity i + 1 because setRankforActivity counts from one.
		seriesDailyactivity = db.getDailyData(5, 0, false);
		db.closeDB();

		for (int i = 0; i <= 4; i++) {
			setRankforActivity(i + 1, seriesDailyactivity.get(i));
		}
	}

	/* Set notification priority for JellyBean (Android 4.1+) */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private Notification buildForJellyBean(NotificationCompat.Builder builder1) {
		/* Using setPriority requires at least API 16 */
		builder1.setPriority(Notification.PRIORITY_HIGH);
		return builder1.build();
	}

	/**
	 * Calculates rank for each exercise with respect to max progress for that
	 * exercise
	 */
	public static void setRankforActivity(int i, Integer value) {
		// i counts from 1 here while getActivityName counts from 0, hence i - 1; an i outside 1 to
		// 5 assigns no field.
		int MaxProgress = getMaxProgress(getActivityName(i - 1));
		switch (i) {
		case 1:
			per_water = getPercentage(value, MaxProgress);
			break;
		case 2:
			per_walk = getPercentage(value, MaxProgress);
			break;
		case 3:
			per_fruit = getPercentage(value, MaxProgress);
			break;
		case 4:
			per_relax = getPercentage(value, MaxProgress);
			break;
		case 5:
			per_exercise = getPercentage(value, MaxProgress);
			break;
		}
	}

	private static int getPercentage(int i, int MaxProgress) {
		float ranking = 0;
		if (i > MaxProgress) {
			i = MaxProgress;
		}
		// For example, value 3 with maximum 8 gives 37.5, rounded to 38; value 10 with maximum 5
		// is first clamped to 5 and gives 100. With a maximum of 0, a non-negative value yields
		// NaN, which Math.round turns into 0.
		ranking = (float) i / (float) MaxProgress * 100;
		return Math.round(ranking);
	}

	public static int getMaxProgress(String activityName) {
		int i = 0;
		// Maxima are water and walking 8, natural food 5, relaxing 4 and exercise 5; any other
		// name gives 0.
		if (activityName == "Drinking Water" || activityName == "walked") {
			i = 8;
		}
		if (activityName == "Ate Natural Food") {
			i = 5;
		}
		if (activityName == "Relaxed") {
			i = 4;
		}
		if (activityName == "exercise") {
			i = 5;
		}

		return i;
	}

	public static String getActivityName(int i) {
		String activityName = "";
		if (i == 0) {
			activityName = "Drinking Water";
		} else if (i == 1) {
			activityName = "walked";
		} else if (i == 2) {
			activityName = "Ate Natural Food";
		} else if (i == 3) {
			activityName = "Relaxed";
		} else if (i == 4) {
			activityName = "exercise";
		}
		return activityName;
	}

	/**
	 * time2Buzz is the repeat interval in hours; the first trigger is the whole hour chosen by
	 * time4Noti, with minutes and seconds zeroed.
	 */
	public static void SetAlarmR(Context context, int time2Buzz) {
		// To set time for start notification
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);

		// The hour can reach 24 or more, and the lenient Calendar rolls it into the next day; at
		// 23:40 with interval 1, hour 24 becomes 00:00 tomorrow.
		cal.set(Calendar.HOUR_OF_DAY, time4Noti(hour, time2Buzz));
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);

		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent myIntentR4 = new Intent(context, AlarmReceiver.class);
		PendingIntent pendingIntentR4 = PendingIntent.getBroadcast(context, 4,
				myIntentR4, PendingIntent.FLAG_UPDATE_CURRENT);

		// Cancelling the matching intent first (same receiver class, request code 4) leaves a
		// single repeating reminder scheduled.
		am.cancel(pendingIntentR4);

		System.out.println("checking for time to repeate: " + time2Buzz);

		// Above KITKAT, so API 20 and later, the inexact variant is used. The interval is
		// time2Buzz × 3,600,000 ms; for example, 2 hours gives 7,200,000. The 60L keeps the
		// product in long arithmetic.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			am.setInexactRepeating(AlarmManager.RTC_WAKEUP,
					cal.getTimeInMillis(), time2Buzz * 60L * 60 * 1000, pendingIntentR4);
		} else {
			am.setRepeating(AlarmManager.RTC_WAKEUP,
					cal.getTimeInMillis(), time2Buzz * 60L * 60 * 1000, pendingIntentR4);
		}
	}

	/**
	 * Picks a trigger hour strictly after the current one. Interval 1 adds an hour; 2 and 4 move
	 * to the next multiple of 2 or 4; 3 moves to the next hour leaving remainder 2 when divided by
	 * 3. For example, at hour 14, intervals 2, 3 and 4 give 16, 17 and 16. Any other interval
	 * returns 0, today's midnight.
	 */
	private static int time4Noti(int hour,int time2Buzz) {
		switch (time2Buzz) {
		case 1:
			hour = hour + 1;
			break;
		case 2:
			if (hour % 2 == 0) {
				hour = hour + 2;
			} else {
				hour = hour + 1;

			}
			break;
		case 3:
			if (hour % 3 == 0) {
				hour = hour + 2;
			} else if (hour % 3 == 1) {
				hour = hour + 1;
			} else if (hour % 3 == 2) {
				hour = hour + 3;
			}
			break;
		case 4:
			if (hour % 4 == 0) {
				hour = hour + 4;
			} else if (hour % 4 == 1) {
				hour = hour + 3;
			} else if (hour % 4 == 2) {
				hour = hour + 2;
			} else if (hour % 4 == 3) {
				hour = hour + 1;
			}
			break;
		default:
			hour = 0;
			break;
		}
		return hour;
	}

	/**
	 * Rebuilds a PendingIntent equal to the one SetAlarmR registers (same receiver class, request
	 * code 4) so AlarmManager can match and cancel it; the differing flags play no part in
	 * matching.
	 */
	public static void CancelAlarmR(Context context) {
		Intent myIntentR = new Intent(context, AlarmReceiver.class);
		PendingIntent pendingIntentR4 = PendingIntent.getBroadcast(context, 4,
				myIntentR, 0);

		AlarmManager alarmManagerR = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		alarmManagerR.cancel(pendingIntentR4);
	}

}
