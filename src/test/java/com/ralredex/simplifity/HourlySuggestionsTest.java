package com.ralredex.simplifity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Job 2: the hour's tips from the home screen's "What to Do Now". The hour is pinned through the
 * default time zone; the weekday stays today's, so the expected arrays follow the code's own
 * Sunday rule.
 */
@RunWith(RobolectricTestRunner.class)
public class HourlySuggestionsTest {
	MainActivity home;
	Resources res;

	@Before
	public void start() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		home = Robolectric.buildActivity(MainActivity.class).setup().get();
		res = home.getResources();
	}

	@After
	public void systemZone() {
		TimeZone.setDefault(null);
	}

	/** Makes Calendar.getInstance() read the given hour now. */
	static void at(int hour) {
		long day = 24 * 3600000L;
		long offset = ((hour * 60L + 30) * 60000L - System.currentTimeMillis() % day) % day;
		offset += offset >= day / 2 ? -day : offset < -day / 2 ? day : 0;
		TimeZone.setDefault(new SimpleTimeZone((int) offset, "Test"));
	}

	/** The hour's text and guide arrays, chosen as showSuggetions chooses them. */
	String[][] expected(int hour) {
		Calendar cal = Calendar.getInstance();
		if ("Sunday".equals(cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()))) {
			Hourlysuggestions.getSundayHourArray(hour);
		} else {
			Hourlysuggestions.getHourArray(hour);
		}
		return new String[][] { res.getStringArray(Hourlysuggestions.arrayval),
				res.getStringArray(Hourlysuggestions.arrayval_guide) };
	}

	Dialog open() {
		HomeTest.button(home, "What to Do Now").performClick();
		return ShadowDialog.getLatestDialog();
	}

	static boolean shown(Dialog d, int id) {
		return d.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString().trim();
	}

	/** The guide word of the tip showing, after checking that just its control shows. */
	static String controls(Dialog d, String[][] hour) {
		String tag = hour[1][Arrays.asList(hour[0]).indexOf(text(d, R.id.ideatext))];
		assertEquals(tag.equals("walk"), shown(d, R.id.power_walk));
		assertEquals(tag.equals("yoga"), shown(d, R.id.yoga_help));
		assertEquals(tag.equals("blink"), shown(d, R.id.blinktext));
		boolean guide = Arrays.asList("water", "food", "relax", "exercise").contains(tag);
		assertEquals(guide, shown(d, R.id.guide));
		if (guide) {
			assertEquals(tag.equals("food") ? "Foods Recommended" : "Help", text(d, R.id.guide));
		}
		return tag;
	}

	@Test
	public void whatToDoNowPagesOneTipAtATimeThroughTheHoursTips() {
		at(6);
		String[][] hour = expected(6);
		Dialog tips = open();
		assertEquals("simpliHealth", text(tips, R.id.heading));
		assertFalse(shown(tips, R.id.prevtext));
		List<String> seen = new ArrayList<>();
		seen.add(text(tips, R.id.ideatext));
		while (shown(tips, R.id.moretext)) {
			tips.findViewById(R.id.moretext).performClick();
			seen.add(text(tips, R.id.ideatext));
			assertTrue(shown(tips, R.id.prevtext));
		}
		assertEquals(new HashSet<>(Arrays.asList(hour[0])), new HashSet<>(seen));
		assertEquals(hour[0].length, seen.size());
		for (int i = seen.size() - 2; i >= 0; i--) {
			tips.findViewById(R.id.prevtext).performClick();
			assertEquals(seen.get(i), text(tips, R.id.ideatext));
			assertTrue(shown(tips, R.id.moretext));
		}
		assertFalse(shown(tips, R.id.prevtext));
		tips.findViewById(R.id.closetext).performClick();
		assertFalse(tips.isShowing());
	}

	@Test
	public void theOvernightTipStandsAlone() {
		at(23);
		Dialog tips = open();
		assertEquals(expected(23)[0][0], text(tips, R.id.ideatext));
		assertFalse(shown(tips, R.id.moretext));
		assertFalse(shown(tips, R.id.prevtext));
	}

	@Test
	public void everyTipShowsItsGuidesControlAndTheGuideButtonOpensThatGuide() {
		Set<String> opened = new HashSet<>();
		for (int h = 6; h <= 21; h++) {
			at(h);
			String[][] hour = expected(h);
			Dialog tips = open();
			for (int i = 0; i < hour[0].length; i++) {
				String tag = controls(tips, hour);
				if (shown(tips, R.id.guide)) {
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
				if (i < hour[0].length - 1) {
					tips.findViewById(R.id.moretext).performClick();
				}
			}
		}
		assertEquals(new HashSet<>(Arrays.asList("water", "food", "relax", "exercise")), opened);
	}

	@Test
	public void aBlinkTipShownFirstBlinksAndEachOpeningShufflesTheTips() {
		at(16);
		String[][] hour = expected(16);
		Set<String> firsts = new HashSet<>();
		for (int i = 0; i < 20; i++) {
			Dialog tips = open();
			firsts.add(controls(tips, hour));
			tips.cancel();
		}
		// Both of the hour's tips come first in some opening, the blinking one included.
		assertEquals(new HashSet<>(Arrays.asList(hour[1])), firsts);
		assertTrue(firsts.contains("blink"));
	}

	@Test
	public void theYogaAndLocationButtonsOpenTheirScreens() {
		at(7);
		Dialog tips = open();
		tips.findViewById(R.id.location).performClick();
		assertEquals(YouareNow.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// 7:00 on any day has a yoga tip
		while (!shown(tips, R.id.yoga_help)) {
			tips.findViewById(shown(tips, R.id.moretext) ? R.id.moretext : R.id.prevtext).performClick();
		}
		tips.findViewById(R.id.yoga_help).performClick();
		assertEquals(MyYoga.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void everyHourOfEveryDayHasAGuideAndAnIconForEachTip() {
		List<String> guides = Arrays.asList("water", "walk", "food", "relax", "exercise", "yoga", "blink", "empty");
		for (int h = 0; h < 24; h++) {
			for (boolean sunday : new boolean[] { false, true }) {
				if (sunday) {
					Hourlysuggestions.getSundayHourArray(h);
				} else {
					Hourlysuggestions.getHourArray(h);
				}
				int tips = res.getStringArray(Hourlysuggestions.arrayval).length;
				String[] guide = res.getStringArray(Hourlysuggestions.arrayval_guide);
				assertTrue(h + " " + sunday, tips >= 1 && guide.length == tips
						&& res.obtainTypedArray(Hourlysuggestions.arrayval_icon).length() >= tips);
				assertTrue(h + " " + sunday, guides.containsAll(Arrays.asList(guide)));
			}
		}
	}
}
