/*
 * Robolectric tests for the help dialogs. They cover the guided tour from the home menu, the "1
 * Min to Health" guide, the hourly tips that open the power walk and the 3-minute exercise dialog,
 * and the options menus of several screens. Most dialogs page through a ViewFlipper, where
 * flipbyclick steps forward and flipbyinterval steps back, and flipped() reads the page shown. The
 * last test builds each listed screen with the extras the app passes and walks its whole options
 * menu. It checks each item against a route table, the home and tour rules, or the help intro
 * dialog.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.fromMenu;
import static com.ralredex.simplifity.Screens.next;
import static com.ralredex.simplifity.Screens.pageToTip;
import static com.ralredex.simplifity.Screens.shown;
import static com.ralredex.simplifity.Screens.startHome;
import static com.ralredex.simplifity.Screens.startedIntent;
import static com.ralredex.simplifity.Screens.tap;
import static com.ralredex.simplifity.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The guided tour, the guides' paging, the help dialogs and every screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class GuidesTest {
	/**
	 * Only the tip test sets the hour, and it moves the clock between its two tip lookups on one
	 * home screen.
	 */
	@Rule
	public final Screens.Clock clock = new Screens.Clock();

	static int flipped(Dialog d) {
		return ((ViewFlipper) d.findViewById(R.id.viewFlipper1)).getDisplayedChild();
	}

	@Test
	public void guidedTourPagesAndEndsWithTheGuideIcon() {
		MainActivity home = startHome();
		shadowOf(home).clickMenuItem(R.id.tour);
		Dialog tour = ShadowDialog.getLatestDialog();
		tour.findViewById(R.id.flipbyclick).performClick();
		tour.findViewById(R.id.flipbyclick).performClick();
		// Two forward steps reach page 2, and one back step gives page 1.
		assertEquals(2, flipped(tour));
		tour.findViewById(R.id.flipbyinterval).performClick();
		assertEquals(1, flipped(tour));

		// ok_got_it closes the tour and shows an alert titled "Guide".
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
		// The same alert is still the latest, so closing through closetext showed no new one.
		assertSame(icon, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void minHealthGuidePagesBetweenItsEnds() {
		MainActivity home = startHome();
		tap(home, "1 Min to Health");
		Dialog guide = ShadowDialog.getLatestDialog();
		// The back view is hidden on page 0. Three forward steps reach page 3, the last page,
		// where flipbyclick hides.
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
		// At 6:30 the tips include a power walk view; at 16:30 they include a blinktext view that
		// opens the exercise dialog.
		clock.set(6, 30);
		MainActivity home = startHome();
		pageToTip(home, d -> shown(d, R.id.power_walk)).findViewById(R.id.power_walk).performClick();
		Dialog walk = ShadowDialog.getLatestDialog();
		walk.findViewById(R.id.flipbyclick).performClick();
		assertEquals(1, flipped(walk));
		walk.findViewById(R.id.flipbyinterval).performClick();
		assertEquals(0, flipped(walk));
		walk.findViewById(R.id.about_option).performClick();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("PowerWalk", shadowOf(about).getTitle().toString());
		assertEquals(home.getString(R.string.about_powerwalk), shadowOf(about).getMessage().toString());

		clock.set(16, 30);
		pageToTip(home, d -> shown(d, R.id.blinktext)).findViewById(R.id.blinktext).performClick();
		Dialog exercise = ShadowDialog.getLatestDialog();
		assertEquals("simpliDo - 3 Min Exercises", text(exercise, R.id.heading));
		// The exercise dialog shows ideaAbout[4]; the help intro in the last test shows
		// ideaAbout[5].
		assertEquals(MainActivity.ideaAbout[4], text(exercise, R.id.aboutText));
		ImageView image = (ImageView) exercise.findViewById(R.id.ideaimage);
		assertEquals(R.drawable.exercise_s, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void activityChartAndFoodGuideMenusOpenWhatTheyName() {
		MainActivity home = startHome();
		tap(home, "Activity Chart");
		ChartAnalatics chart = next(home, ChartAnalatics.class);
		// Each of these four items starts its screen and leaves the chart open.
		Map<Integer, Class<? extends Activity>> over = Map.of(R.id.wher, YouareNow.class, R.id.yoga, MyYoga.class,
				R.id.weight, WeightLoss.class, R.id.timer, TimerActivity.class);
		for (Map.Entry<Integer, Class<? extends Activity>> item : over.entrySet()) {
			shadowOf(chart).clickMenuItem(item.getKey());
			startedIntent(chart, item.getValue());
			assertFalse(chart.isFinishing());
		}
		shadowOf(chart).clickMenuItem(R.id.calculatecalory);
		assertEquals("one", startedIntent(chart, CalculatorCalory.class).getStringExtra("Currenttab"));
		// Unlike the four items above, the calorie calculator item also finishes the chart.
		assertTrue(chart.isFinishing());

		// The same home activity opens the hub, after the chart has started other screens.
		WeightLoss hub = fromMenu(home, R.id.weight, WeightLoss.class);
		hub.findViewById(R.id.button3).performClick();
		AllFoods guide = next(hub, AllFoods.class);
		shadowOf(guide).clickMenuItem(R.id.timer);
		startedIntent(guide, TimerActivity.class);
		assertFalse(guide.isFinishing());
	}

	@Test
	public void everyScreensMenuLeadsWhereItsHandlerSays() {
		Application app = RuntimeEnvironment.getApplication();
		// Maps a menu item's resource entry name to the screen it must start.
		Map<String, Class<?>> routes = Map.of("setting", Settings.class, "faq", Faq.class, "calculatecalory",
				CalculatorCalory.class, "chart_tab", AnalyticsTabs.class, "weight", WeightLoss.class, "timer",
				TimerActivity.class, "yoga", MyYoga.class, "wher", YouareNow.class);
		// Items these screens' handlers leave out
		List<String> unhandled = Arrays.asList("MainActivity home");
		for (Class<? extends Activity> cls : Arrays.asList(MainActivity.class, AllFoods.class, AnalyticsTabs.class,
				CalculatorCalory.class, ChartAnalatics.class, Faq.class, ThreeMinPack.class, YouareNow.class)) {
			// The extras the app starts these screens with
			Intent start = new Intent(app, cls).putExtra("Currenttab", "one").putExtra("activity_value", 5);
			// setup() creates, starts and resumes the screen, so it is live before its menu is
			// built.
			Activity a = Robolectric.buildActivity(cls, start).setup().get();
			RoboMenu menu = new RoboMenu(app);
			// The menu is filled by calling onCreateOptionsMenu on a RoboMenu directly, and must
			// hold at least ten items.
			a.onCreateOptionsMenu(menu);
			assertTrue(menu.size() >= 10);
			for (int i = 0; i < menu.size(); i++) {
				int id = menu.getItem(i).getItemId();
				String item = app.getResources().getResourceEntryName(id);
				String name = cls.getSimpleName() + " " + item;
				// A screen finished by an earlier item is rebuilt from the same intent before the
				// next click.
				if (a.isFinishing()) {
					a = Robolectric.buildActivity(cls, start).setup().get();
				}
				// Clearing started activities and noting the latest dialog before the click means
				// the checks see only what this click did.
				shadowOf(a).clearNextStartedActivities();
				Dialog before = ShadowDialog.getLatestDialog();
				shadowOf(a).clickMenuItem(id);
				Intent next = shadowOf(a).getNextStartedActivity();
				Dialog dialog = ShadowDialog.getLatestDialog();
				// Names join the class's simple name and the entry name, e.g. "MainActivity home".
				// An unhandled item must start nothing, show no new dialog and not finish the
				// screen.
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
