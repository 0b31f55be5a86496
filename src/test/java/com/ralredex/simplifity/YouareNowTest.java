/*
 * Opens Where are you now from the home menu by building the activity from the intent the menu
 * started, then checks the suggestion dialog that each place opens. pick finds a place among the
 * adapter's items, brings it on screen, checks the shown text and clicks it, then returns the
 * latest dialog. The dialog pages through the place's string array one suggestion at a time with
 * More and Previous, hiding each at its end.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.shown;
import static com.ralredex.simplifity.Screens.startHome;
import static com.ralredex.simplifity.Screens.startedIntent;
import static com.ralredex.simplifity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Where are you now, from the home screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class YouareNowTest {
	YouareNow where;

	@Before
	public void start() {
		MainActivity home = startHome();
		shadowOf(home).clickMenuItem(R.id.wher);
		Intent next = startedIntent(home, YouareNow.class);
		where = Robolectric.buildActivity(YouareNow.class, next).setup().visible().get();
		ShadowLooper.idleMainLooper();
	}

	/** Taps the row or cell showing the place and returns the suggestion dialog. */
	Dialog pick(AdapterView<?> places, String place) {
		// Every item is checked, so a place listed twice would be clicked twice and the later
		// dialog returned.
		for (int i = 0; i < places.getCount(); i++) {
			if (place.equals(places.getItemAtPosition(i))) {
				// setSelection brings the item on screen, and idling lets the list lay out so its
				// view exists.
				places.setSelection(i);
				ShadowLooper.idleMainLooper();
				// Children are only the visible rows, so the position is offset by the first
				// visible one.
				View row = places.getChildAt(i - places.getFirstVisiblePosition());
				// Grid cells hold the text in tvText and list rows in the platform's text1.
				assertEquals(place, text(row, places instanceof GridView ? R.id.tvText : android.R.id.text1));
				// The position also serves as the item id.
				places.performItemClick(row, i, i);
			}
		}
		// With no match this is whichever dialog was shown last, or null if none was.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void aGridPlaceOpensItsSuggestionsPagedOneAtATime() {
		String[] office = where.getResources().getStringArray(R.array.office);
		Dialog ideas = pick((GridView) where.findViewById(R.id.gridView1), "Office");
		assertTrue(ideas.isShowing());
		assertEquals("What can you do now?", text(ideas, R.id.heading));
		assertEquals("  @Office", text(ideas, R.id.suggest));
		// Each suggestion is shown with a trailing newline.
		assertEquals(office[0] + "\n", text(ideas, R.id.ideatext));
		// On the first suggestion Previous is hidden; More shows until the last one.
		assertFalse(shown(ideas, R.id.prevtext));
		for (int i = 1; i < office.length; i++) {
			assertTrue(shown(ideas, R.id.moretext));
			ideas.findViewById(R.id.moretext).performClick();
			assertEquals(office[i] + "\n", text(ideas, R.id.ideatext));
			assertTrue(shown(ideas, R.id.prevtext));
		}
		assertFalse(shown(ideas, R.id.moretext));
		for (int i = office.length - 2; i >= 0; i--) {
			ideas.findViewById(R.id.prevtext).performClick();
			assertEquals(office[i] + "\n", text(ideas, R.id.ideatext));
			assertTrue(shown(ideas, R.id.moretext));
		}
		// Back at the first suggestion Previous is hidden again.
		assertFalse(shown(ideas, R.id.prevtext));
		ideas.findViewById(R.id.closetext).performClick();
		// Close dismisses the dialog.
		assertFalse(ideas.isShowing());
	}

	@Test
	public void listRowsOpenThePlacesTheyNameAfterTheGridsSix() {
		ListView list = (ListView) where.findViewById(R.id.listView1);
		Dialog airport = pick(list, "Airport");
		assertEquals("  @Airport", text(airport, R.id.suggest));
		assertEquals(where.getResources().getStringArray(R.array.airport)[0] + "\n", text(airport, R.id.ideatext));
		// Airport has more than one suggestion, so More is shown.
		assertTrue(shown(airport, R.id.moretext));

		// The last row's place has one suggestion: no paging.
		Dialog pharmacy = pick(list, "Pharmacy");
		assertEquals("  @Pharmacy", text(pharmacy, R.id.suggest));
		assertEquals(where.getResources().getStringArray(R.array.pharmacy)[0] + "\n", text(pharmacy, R.id.ideatext));
		assertFalse(shown(pharmacy, R.id.moretext));
		assertFalse(shown(pharmacy, R.id.prevtext));
	}
}
