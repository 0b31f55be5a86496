/*
 * Checks the tip dialog behind "What to Do Now" hour by hour. Clock pins the local hour, and
 * expected() has Hourlysuggestions load that hour's arrays the way the app chooses them, then
 * reads the tip texts and guide words from resources through the static ids it leaves in arrayval
 * and arrayval_guide. controls() ties the tip on screen back to its guide word by its position in
 * the text array and checks that only that guide's controls are visible. The tests page with
 * moretext and prevtext, press the guide and other buttons, and compare what opened.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.shown;
import static com.ralredex.simplifity.Screens.startHomeWithSounds;
import static com.ralredex.simplifity.Screens.startedIntent;
import static com.ralredex.simplifity.Screens.text;
import static com.ralredex.simplifity.Screens.whatToDoNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The hour's tips from the home screen's "What to Do Now". The hour is pinned through the
 * default time zone; the weekday stays today's, so the expected arrays follow the code's own
 * Sunday rule.
 */
@RunWith(RobolectricTestRunner.class)
public class HourlySuggestionsTest {
	/**
	 * A rule, so the default zone is put back after every test, even one that fails.
	 */
	@Rule
	public final Screens.Clock clock = new Screens.Clock();
	MainActivity home;
	Resources res;

	@Before
	public void start() {
		home = startHomeWithSounds();
		res = home.getResources();
	}

	/** The hour's text and guide arrays, chosen as showSuggetions chooses them. */
	String[][] expected(int hour) {
		// The weekday comes from the real date under the pinned zone; setting the hour does not
		// decide which array applies.
		Calendar cal = Calendar.getInstance();
		if ("Sunday".equals(cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()))) {
			// Called only for its effect: it sets the static arrayval ids that are read just
			// below, so it must run right before them.
			Hourlysuggestions.getSundayHourArray(hour);
		} else {
			Hourlysuggestions.getHourArray(hour);
		}
		return new String[][] { res.getStringArray(Hourlysuggestions.arrayval),
				res.getStringArray(Hourlysuggestions.arrayval_guide) };
	}

	/** The tip showing, without the line break after it. */
	static String tipText(Dialog d) {
		return text(d, R.id.ideatext).trim();
	}

	/** The guide word of the tip showing, after checking that just its control shows. */
	static String controls(Dialog d, String[][] hour) {
		// A tip's guide word sits at the same index in the guide array as its text in the text
		// array; if a text appears twice, indexOf picks the first.
		String tag = hour[1][Arrays.asList(hour[0]).indexOf(tipText(d))];
		assertEquals(tag.equals("walk"), shown(d, R.id.power_walk));
		assertEquals(tag.equals("yoga"), shown(d, R.id.yoga_help));
		assertEquals(tag.equals("blink"), shown(d, R.id.blinktext));
		boolean guide = Arrays.asList("water", "food", "relax", "exercise").contains(tag);
		assertEquals(guide, shown(d, R.id.guide));
		if (guide) {
			// Only food gets the label "Foods Recommended"; water, relax and exercise share
			// "Help".
			assertEquals(tag.equals("food") ? "Foods Recommended" : "Help", text(d, R.id.guide));
		}
		return tag;
	}

	@Test
	public void whatToDoNowPagesOneTipAtATimeThroughTheHoursTips() {
		clock.set(6, 30);
		String[][] hour = expected(6);
		Dialog tips = whatToDoNow(home);
		assertEquals("simpliHealth", text(tips, R.id.heading));
		assertFalse(shown(tips, R.id.prevtext));
		List<String> seen = new ArrayList<>();
		seen.add(tipText(tips));
		// Pages forward until moretext hides; every page after the first must show prevtext.
		while (shown(tips, R.id.moretext)) {
			tips.findViewById(R.id.moretext).performClick();
			seen.add(tipText(tips));
			assertTrue(shown(tips, R.id.prevtext));
		}
		// Equal sets plus equal counts mean that each tip came up once, in whatever order the
		// dialog chose.
		assertEquals(new HashSet<>(Arrays.asList(hour[0])), new HashSet<>(seen));
		assertEquals(hour[0].length, seen.size());
		// Walks back from the second-last tip seen to the first, expecting the forward order in
		// reverse.
		for (int i = seen.size() - 2; i >= 0; i--) {
			tips.findViewById(R.id.prevtext).performClick();
			assertEquals(seen.get(i), tipText(tips));
			assertTrue(shown(tips, R.id.moretext));
		}
		assertFalse(shown(tips, R.id.prevtext));
		tips.findViewById(R.id.closetext).performClick();
		assertFalse(tips.isShowing());
	}

	@Test
	public void theOvernightTipStandsAlone() {
		clock.set(23, 30);
		Dialog tips = whatToDoNow(home);
		// The 23:00 tip is the first and only text of that hour's array.
		assertEquals(expected(23)[0][0], tipText(tips));
		assertFalse(shown(tips, R.id.moretext));
		assertFalse(shown(tips, R.id.prevtext));
	}

	@Test
	public void everyTipShowsItsGuidesControlAndTheGuideButtonOpensThatGuide() {
		Set<String> opened = new HashSet<>();
		// Covers hours 6 to 21; by the end, each of the four guide words must have opened its
		// guide.
		for (int h = 6; h <= 21; h++) {
			clock.set(h, 30);
			String[][] hour = expected(h);
			Dialog tips = whatToDoNow(home);
			for (int i = 0; i < hour[0].length; i++) {
				String tag = controls(tips, hour);
				if (shown(tips, R.id.guide)) {
					// Cleared so that the activity read below was started by this press and not by
					// an earlier one.
					shadowOf(home).clearNextStartedActivities();
					tips.findViewById(R.id.guide).performClick();
					Dialog guide = ShadowDialog.getLatestDialog();
					Intent next = shadowOf(home).getNextStartedActivity();
					if (tag.equals("water")) {
						assertEquals("Drinking Water", text(guide, R.id.heading));
						assertEquals(MainActivity.ideaAbout[0], text(guide, R.id.aboutText));
					} else if (tag.equals("food")) {
						assertTrue(shown(guide, R.id.food_guider));
					} else {
						assertEquals((tag.equals("relax") ? Mediaplayer.class : ThreeMinPack.class).getName(),
								next.getComponent().getClassName());
					}
					opened.add(tag);
				}
				// No paging after the last tip, where moretext is hidden.
				if (i < hour[0].length - 1) {
					tips.findViewById(R.id.moretext).performClick();
				}
			}
		}
		assertEquals(new HashSet<>(Arrays.asList("water", "food", "relax", "exercise")), opened);
	}

	@Test
	public void aBlinkTipShownFirstBlinksAndEachOpeningShufflesTheTips() {
		clock.set(16, 30);
		String[][] hour = expected(16);
		Set<String> firsts = new HashSet<>();
		// Twenty openings give the shuffle many chances to put each tip first; the test relies on
		// that chance, not on a fixed order.
		for (int i = 0; i < 20; i++) {
			Dialog tips = whatToDoNow(home);
			firsts.add(controls(tips, hour));
			tips.cancel();
		}
		// Both of the hour's tips come first in some opening, the blinking one included.
		assertEquals(new HashSet<>(Arrays.asList(hour[1])), firsts);
		assertTrue(firsts.contains("blink"));
	}

	@Test
	public void theYogaAndLocationButtonsOpenTheirScreens() {
		clock.set(7, 30);
		Dialog tips = whatToDoNow(home);
		tips.findViewById(R.id.location).performClick();
		startedIntent(home, YouareNow.class);
		// 7:00 on any day has a yoga tip
		while (!shown(tips, R.id.yoga_help)) {
			tips.findViewById(shown(tips, R.id.moretext) ? R.id.moretext : R.id.prevtext).performClick();
		}
		tips.findViewById(R.id.yoga_help).performClick();
		startedIntent(home, MyYoga.class);
	}

	@Test
	public void everyHourOfEveryDayHasAGuideAndAnIconForEachTip() {
		List<String> guides = Arrays.asList("water", "walk", "food", "relax", "exercise", "yoga", "blink", "empty");
		// Calls the loaders directly, so every hour is checked for both the weekday and Sunday
		// arrays without touching the clock.
		for (int h = 0; h < 24; h++) {
			for (boolean sunday : new boolean[] { false, true }) {
				if (sunday) {
					Hourlysuggestions.getSundayHourArray(h);
				} else {
					Hourlysuggestions.getHourArray(h);
				}
				int tips = res.getStringArray(Hourlysuggestions.arrayval).length;
				String[] guide = res.getStringArray(Hourlysuggestions.arrayval_guide);
				// The icon array may be longer than the tip list but not shorter; the message
				// names the failing hour and whether it was the Sunday array.
				assertTrue(h + " " + sunday, tips >= 1 && guide.length == tips
						&& res.obtainTypedArray(Hourlysuggestions.arrayval_icon).length() >= tips);
				assertTrue(h + " " + sunday, guides.containsAll(Arrays.asList(guide)));
			}
		}
	}
}
