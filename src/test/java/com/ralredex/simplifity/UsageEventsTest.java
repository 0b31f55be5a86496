/*
 * Reads the hits kept by the app-wide EasyTracker and checks which app views and click events the
 * home screen and its menu send. getInstance returns one shared tracker, so hits from earlier
 * activity starts stay in the list until it is cleared. hit(n) formats the nth hit from the end
 * and adds the event fields only when the hit has a category.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.next;
import static com.ralredex.simplifity.Screens.startHome;
import static com.ralredex.simplifity.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The app's usage events, as the analytics stand-in keeps them. */
@RunWith(RobolectricTestRunner.class)
public class UsageEventsTest {
	final List<Map<String, String>> hits = EasyTracker.getInstance(RuntimeEnvironment.getApplication()).getHits();

	/** The hit n places from the end, as "type screen category/action/label". */
	String hit(int n) {
		// n of 1 is the last hit, and hit(hits.size()) is the first.
		Map<String, String> h = hits.get(hits.size() - n);
		return h.get("&t") + " " + h.get("&cd") + (h.containsKey("&ec")
				? " " + h.get("&ec") + "/" + h.get("&ea") + "/" + h.get("&el") : "");
	}

	@Test
	public void loggingWaterFromTheHomeScreenSendsAClickEvent() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		hits.clear();
		MainActivity home = startHome();
		assertEquals("appview Home Screen", hit(hits.size()));
		hits.clear();
		tap(home, "Drank Water");
		// The tap sends the home screen's app view again, just before the click event.
		assertEquals(2, hits.size());
		assertEquals("appview Home Screen", hit(2));
		assertEquals("event Home Screen UI/click/Home - Drinking Water", hit(1));
	}

	@Test
	public void clicksOnOtherScreensAreSentUnderTheHomeScreen() {
		MainActivity home = startHome();
		shadowOf(home).clickMenuItem(R.id.faq);
		hits.clear();
		next(home, Faq.class);
		assertEquals("appview Home Screen", hit(hits.size()));
		assertEquals("event Home Screen UI/click/FAQ", hit(hits.size() - 1));

		// Faq's start left its own screen name on the tracker; a click sets the home screen again.
		hits.clear();
		shadowOf(home).clickMenuItem(R.id.tour);
		assertEquals("event Home Screen UI/click/GuidedTour", hit(1));
	}
}
