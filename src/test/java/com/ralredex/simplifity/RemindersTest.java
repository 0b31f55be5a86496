/*
 * Checks the reminder's schedule and notifications through the Settings screen's switches, with
 * the local hour pinned by Clock. reminder() reads the single alarm that starts AlarmReceiver,
 * fire() delivers it, and boot() clears the alarms and sends BOOT_COMPLETED, so each check sees
 * only what the latest step produced. Clicks on the Settings switches change stored choices that
 * later starts, alarms and boots read, so the order of clicks within a test matters.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.alarms;
import static com.ralredex.simplifity.Screens.fromMenu;
import static com.ralredex.simplifity.Screens.startHome;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

/** The reminder switches, the alarm's notifications and the schedule after a boot. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
	@Rule
	public final Screens.Clock clock = new Screens.Clock();
	static final long HOUR = 3600000L;
	final Application app = RuntimeEnvironment.getApplication();
	final AlarmManager alarms = app.getSystemService(AlarmManager.class);
	final NotificationManager manager = app.getSystemService(NotificationManager.class);
	final ShadowNotificationManager shown = shadowOf(manager);

	ScheduledAlarm reminder() {
		// Fails unless exactly one such alarm is scheduled.
		List<ScheduledAlarm> set = alarms(alarms, AlarmReceiver.class);
		assertEquals(1, set.size());
		return set.get(0);
	}

	static int hour(long millis) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(millis);
		// Packs the hour and minute into one number; for example, 11:00 becomes 1100.
		return cal.get(Calendar.HOUR_OF_DAY) * 100 + cal.get(Calendar.MINUTE);
	}

	void fire() {
		// Cleared first, so the counts and ids read afterwards come from this firing alone.
		manager.cancelAll();
		shadowOf(alarms).fireAlarm(reminder());
		// Lets queued main-looper work finish before the notifications are read.
		ShadowLooper.idleMainLooper();
	}

	void boot() {
		AlarmReceiver.CancelAlarmR(app); // a restart drops the alarms
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void notificationsOffCancelAndOnScheduleAtTheChosenInterval() {
		clock.set(10, 0);
		MainActivity home = startHome();
		assertEquals(HOUR, reminder().interval);
		// At 10:00 the first trigger is the next whole hour, 11:00.
		assertEquals(1100, hour(reminder().triggerAtTime));
		Settings settings = fromMenu(home, R.id.setting, Settings.class);

		settings.findViewById(R.id.noti_check).performClick();
		// Turning notifications off cancels the alarm, and choosing an interval while they are off
		// sets none.
		assertTrue(alarms(alarms, AlarmReceiver.class).isEmpty());
		settings.findViewById(R.id.time3).performClick();
		assertTrue(alarms(alarms, AlarmReceiver.class).isEmpty());
		settings.findViewById(R.id.noti_check).performClick();
		// Turning them back on uses the 3-hour interval chosen while they were off, still starting
		// at the next hour.
		assertEquals(3 * HOUR, reminder().interval);
		assertEquals(1100, hour(reminder().triggerAtTime));
		settings.findViewById(R.id.time4).performClick();
		assertEquals(4 * HOUR, reminder().interval);
		assertEquals(1200, hour(reminder().triggerAtTime));
	}

	@Test
	public void theAlarmRemindsFromSixToTenAndTipsUntilNine() {
		startHome();
		Settings settings = Robolectric.setupActivity(Settings.class);
		// Clicked once here and again later, so the 10:00 notification must lack the lights flag
		// and the 21:30 one must carry it.
		settings.findViewById(R.id.light_check).performClick();

		clock.set(10, 0);
		fire();
		Notification reminder = shown.getNotification(123);
		assertArrayEquals(new long[] { 1000, 1000, 1000 }, reminder.vibrate);
		assertEquals(0, reminder.flags & Notification.FLAG_SHOW_LIGHTS);
		assertEquals("android.resource://com.ralredex.simplifity/2131034114", reminder.sound.toString());
		// The sound's resource id must stay a raw sound (pinned in res/values/public.xml).
		assertEquals("raw", app.getResources().getResourceTypeName(2131034114));
		// The tip notification's custom view is inflated to read its text.
		TextView tip = shown.getNotification(124).contentView.apply(app, null).findViewById(R.id.textView1);
		assertEquals("Walked yet? No? Go for a 5 minute walk", tip.getText().toString());

		settings.findViewById(R.id.vibrate_check).performClick();
		settings.findViewById(R.id.light_check).performClick();
		settings.findViewById(R.id.sound_check).performClick();
		clock.set(21, 30);
		fire();
		// At 21:30 only the reminder with id 123 is posted, with no tip beside it.
		assertEquals(1, shown.size());
		reminder = shown.getNotification(123);
		assertNull(reminder.vibrate);
		assertNull(reminder.sound);
		assertEquals(Color.GREEN, reminder.ledARGB);
		assertEquals(Notification.FLAG_SHOW_LIGHTS, reminder.flags & Notification.FLAG_SHOW_LIGHTS);

		clock.set(23, 0);
		fire();
		// At 23:00 nothing is posted.
		assertEquals(0, shown.size());
	}

	@Test
	public void bootSchedulesTheReminderWhenTheSwitchesAllow() {
		boot();
		// With the default switches, a boot schedules the hourly reminder.
		assertEquals(HOUR, reminder().interval);
		Settings settings = Robolectric.setupActivity(Settings.class);
		settings.findViewById(R.id.time2).performClick();
		settings.findViewById(R.id.autostart_check).performClick();
		boot();
		// With autostart off, a boot schedules nothing, although a 2-hour interval is chosen.
		assertTrue(alarms(alarms, AlarmReceiver.class).isEmpty());

		settings.findViewById(R.id.autostart_check).performClick();
		settings.findViewById(R.id.noti_check).performClick();
		boot();
		// Autostart back on but notifications off still gives no alarm.
		assertTrue(alarms(alarms, AlarmReceiver.class).isEmpty());

		settings.findViewById(R.id.noti_check).performClick();
		boot();
		// With both on, the boot uses the 2-hour interval chosen earlier.
		assertEquals(2 * HOUR, reminder().interval);
	}
}
