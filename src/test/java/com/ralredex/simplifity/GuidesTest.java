package com.ralredex.simplifity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job 19: the guided tour, the guides' paging, the help dialogs and every screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class GuidesTest {

	/** Sets the default time zone so that Calendar.getInstance() reads hour:minute now. */
	static void at(int hour, int minute) {
		long day = 24 * 3600000L;
		long offset = ((hour * 60L + minute) * 60000L - System.currentTimeMillis() % day) % day;
		offset += offset >= day / 2 ? -day : offset < -day / 2 ? day : 0;
		TimeZone.setDefault(new SimpleTimeZone((int) offset, "Test"));
	}

	@After
	public void systemZone() {
		TimeZone.setDefault(null);
	}

	static View button(Activity a, String text) {
		return find(a.getWindow().getDecorView(), text);
	}

	static View find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static boolean shown(Dialog d, int id) {
		return d.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** Opens the hour's tips from the home screen and pages until the tip wanted shows. */
	static Dialog tip(MainActivity home, Predicate<Dialog> wanted) {
		button(home, "What to Do Now").performClick();
		Dialog tips = ShadowDialog.getLatestDialog();
		for (int id : new int[] { R.id.moretext, R.id.prevtext }) {
			while (!wanted.test(tips) && shown(tips, id)) {
				tips.findViewById(id).performClick();
			}
		}
		assertTrue(wanted.test(tips));
		return tips;
	}

	static int flipped(Dialog d) {
		return ((ViewFlipper) d.findViewById(R.id.viewFlipper1)).getDisplayedChild();
	}

	@Test
	public void guidedTourPagesAndEndsWithTheGuideIcon() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(home).clickMenuItem(R.id.tour);
		Dialog tour = ShadowDialog.getLatestDialog();
		tour.findViewById(R.id.flipbyclick).performClick();
		tour.findViewById(R.id.flipbyclick).performClick();
		assertEquals(2, flipped(tour));
		tour.findViewById(R.id.flipbyinterval).performClick();
		assertEquals(1, flipped(tour));

		tour.findViewById(R.id.ok_got_it).performClick();
		assertFalse(tour.isShowing());
		AlertDialog icon = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(icon.isShowing());
		assertEquals("Guide", shadowOf(icon).getTitle().toString());

		// Closing the tour from the menu (imageGuide false) shows no icon.
		shadowOf(home).clickMenuItem(R.id.tour);
		Dialog again = ShadowDialog.getLatestDialog();
		again.findViewById(R.id.closetext).performClick();
		assertFalse(again.isShowing());
		assertSame(icon, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void minHealthGuidePagesBetweenItsEnds() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		button(home, "1 Min to Health").performClick();
		Dialog guide = ShadowDialog.getLatestDialog();
		assertFalse(shown(guide, R.id.flipbyinterval));
		for (int i = 0; i < 3; i++) {
			guide.findViewById(R.id.flipbyclick).performClick();
		}
		assertEquals(3, flipped(guide));
		assertFalse(shown(guide, R.id.flipbyclick));
		assertTrue(shown(guide, R.id.flipbyinterval));
		for (int i = 0; i < 3; i++) {
			guide.findViewById(R.id.flipbyinterval).performClick();
		}
		assertEquals(0, flipped(guide));
		assertTrue(shown(guide, R.id.flipbyclick));
		assertFalse(shown(guide, R.id.flipbyinterval));
		guide.findViewById(R.id.closetext).performClick();
		assertFalse(guide.isShowing());
	}

	@Test
	public void hourlyTipsOpenThePowerWalkAndTheExerciseDialog() {
		at(6, 30);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		tip(home, d -> shown(d, R.id.power_walk)).findViewById(R.id.power_walk).performClick();
		Dialog walk = ShadowDialog.getLatestDialog();
		walk.findViewById(R.id.flipbyclick).performClick();
		assertEquals(1, flipped(walk));
		walk.findViewById(R.id.flipbyinterval).performClick();
		assertEquals(0, flipped(walk));
		walk.findViewById(R.id.about_option).performClick();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("PowerWalk", shadowOf(about).getTitle().toString());
		assertEquals(home.getString(R.string.about_powerwalk), shadowOf(about).getMessage().toString());

		at(16, 30);
		tip(home, d -> shown(d, R.id.blinktext)).findViewById(R.id.blinktext).performClick();
		Dialog exercise = ShadowDialog.getLatestDialog();
		assertEquals("simpliDo - 3 Min Exercises", text(exercise, R.id.heading));
		assertEquals(MainActivity.ideaAbout[4], text(exercise, R.id.aboutText));
		ImageView image = (ImageView) exercise.findViewById(R.id.ideaimage);
		assertEquals(R.drawable.exercise_s, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void everyScreensMenuLeadsWhereItsHandlerSays() {
		Application app = RuntimeEnvironment.getApplication();
		Map<String, Class<?>> routes = Map.of("setting", Settings.class, "faq", Faq.class, "calculatecalory",
				CalculatorCalory.class, "chart_tab", AnalyticsTabs.class, "weight", WeightLoss.class, "timer",
				TimerActivity.class, "yoga", MyYoga.class, "wher", YouareNow.class);
		// Items these screens' handlers leave out
		List<String> unhandled = Arrays.asList("AllFoods timer", "ChartAnalatics calculatecalory",
				"ChartAnalatics wher", "ChartAnalatics yoga", "ChartAnalatics weight", "ChartAnalatics timer",
				"MainActivity home");
		for (Class<? extends Activity> cls : Arrays.asList(MainActivity.class, AllFoods.class, AnalyticsTabs.class,
				CalculatorCalory.class, ChartAnalatics.class, Faq.class, ThreeMinPack.class, YouareNow.class)) {
			// The extras the app starts these screens with
			Intent start = new Intent(app, cls).putExtra("Currenttab", "one").putExtra("activity_value", 5);
			Activity a = Robolectric.buildActivity(cls, start).setup().get();
			RoboMenu menu = new RoboMenu(app);
			a.onCreateOptionsMenu(menu);
			assertTrue(menu.size() >= 10);
			for (int i = 0; i < menu.size(); i++) {
				int id = menu.getItem(i).getItemId();
				String item = app.getResources().getResourceEntryName(id);
				String name = cls.getSimpleName() + " " + item;
				if (a.isFinishing()) {
					a = Robolectric.buildActivity(cls, start).setup().get();
				}
				shadowOf(a).clearNextStartedActivities();
				Dialog before = ShadowDialog.getLatestDialog();
				shadowOf(a).clickMenuItem(id);
				Intent next = shadowOf(a).getNextStartedActivity();
				Dialog dialog = ShadowDialog.getLatestDialog();
				if (unhandled.contains(name)) {
					assertNull(name, next);
					assertSame(name, before, dialog);
					assertFalse(name, a.isFinishing());
				} else if (routes.containsKey(item)) {
					assertEquals(name, routes.get(item).getName(), next.getComponent().getClassName());
				} else if (item.equals("home")) {
					assertNull(name, next);
					assertTrue(name, a.isFinishing());
				} else if (item.equals("tour")) {
					assertNotNull(name, dialog.findViewById(R.id.ok_got_it));
				} else {
					assertEquals(name, "help_intro", item);
					assertEquals(name, cls == ChartAnalatics.class ? "Health in 5 steps" : "Fitness Made Simple",
							text(dialog, R.id.heading));
					assertEquals(name, MainActivity.ideaAbout[5], text(dialog, R.id.aboutText));
				}
			}
		}
	}
}
