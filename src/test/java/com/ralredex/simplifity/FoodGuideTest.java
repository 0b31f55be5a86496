/*
 * Robolectric tests for the Healthy Food Guide, an AllFoods screen with four tabs reached from the
 * home menu through the weight-loss hub. open() stores the screen in the guide field, which
 * region() and shown() then use. region() picks a spinner item, and shown() builds each row from
 * the list adapter to read its food name. The tests cover the per-region avoid and good lists, the
 * texts on the other tabs, and the weight-loss table.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.fromMenu;
import static com.ralredex.simplifity.Screens.next;
import static com.ralredex.simplifity.Screens.openTab;
import static com.ralredex.simplifity.Screens.select;
import static com.ralredex.simplifity.Screens.startHome;
import static com.ralredex.simplifity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Healthy Food Guide's four tabs. */
@RunWith(RobolectricTestRunner.class)
public class FoodGuideTest {
	/**
	 * Set by open(), which each test calls first; the helpers below need it.
	 */
	private AllFoods guide;

	// Home menu "weight" opens the weight-loss hub, whose "Healthy Food Habits" opens the guide.
	private void open() {
		WeightLoss hub = fromMenu(startHome(), R.id.weight, WeightLoss.class);
		hub.findViewById(R.id.button3).performClick();
		guide = next(hub, AllFoods.class);
	}

	private void region(int position) {
		select(guide, R.id.spinner1, position);
	}

	// The food names the region list shows.
	private List<String> shown() {
		ListView list = (ListView) guide.findViewById(R.id.listView1);
		List<String> foods = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are built straight from the adapter rather than read from the laid-out list, so
			// every item is read even if it would sit off screen.
			View row = list.getAdapter().getView(i, null, list);
			foods.add(text(row, R.id.textView2));
		}
		return foods;
	}

	@Test
	public void regionListsItsFoodsAndTheOtherTabsShowTheirTexts() {
		open();
		TabHost tabs = (TabHost) guide.findViewById(android.R.id.tabhost);
		assertEquals(1, tabs.getCurrentTab()); // opened on "Food Habits"
		assertEquals("Warm water with lemon\nSoaked almonds\n", text(guide, R.id.six_eight_text));

		openTab(guide, 0);
		region(2); // Gujarat
		// A freshly picked region shows its avoid list; btnGood then swaps in the good list.
		assertEquals(List.of("Fafda", "Jalebi", "Shrikhand"), shown());
		guide.findViewById(R.id.btnGood).performClick();
		assertEquals(List.of("Dhokla (steamed)", "Khichdi", "Methi Thepla"), shown());
		guide.findViewById(R.id.about_option).performClick();
		assertEquals(guide.getString(R.string.about_region_food),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		openTab(guide, 2);
		assertTrue(text(guide, R.id.heartHealth).startsWith("Oats\nWalnuts and almonds\n"));

		openTab(guide, 3);
		LinearLayout swaps = (LinearLayout) guide.findViewById(R.id.compare_layout);
		String[] compare = guide.getResources().getStringArray(R.array.food_compare_list);
		// the heading, then each swap with a line under it
		assertEquals(1 + 2 * (compare.length - 1), swaps.getChildCount());
		// The first food_compare_list entry is the heading, and each later entry adds a swap and
		// its line. With 4 entries that gives 1 + 2*3 = 7 children.
		TextView heading = (TextView) swaps.getChildAt(0);
		assertEquals(compare[0], heading.getText().toString());
		// The heading is yellow, and the first swap, compare[1], follows it at child 1.
		assertEquals(Color.YELLOW, heading.getCurrentTextColor());
		assertEquals(compare[1], ((TextView) swaps.getChildAt(1)).getText().toString());
	}

	@Test
	public void everyRegionHasItsOwnAvoidAndGoodListsAndANewRegionShowsAvoidFirst() {
		open();
		openTab(guide, 0);
		Set<List<String>> lists = new HashSet<List<String>>();
		// For each of the 14 regions, the loop reads the avoid list and then the good list. It
		// checks that btnAvoid restores the avoid list, then presses Good again so the next region
		// is picked while Good is showing.
		for (int i = 0; i < 14; i++) {
			region(i);
			List<String> avoid = shown();
			guide.findViewById(R.id.btnGood).performClick();
			List<String> good = shown();
			assertEquals(3, avoid.size());
			assertEquals(3, good.size());
			lists.add(avoid);
			lists.add(good);
			guide.findViewById(R.id.btnAvoid).performClick();
			assertEquals(avoid, shown());
			guide.findViewById(R.id.btnGood).performClick();
		}
		// 28 distinct lists means no two regions, and no region's avoid and good lists, hold the
		// same three foods in the same order.
		assertEquals(28, lists.size());

		region(9); // Punjab, picked while "Good" is shown
		// Even though Good was showing, the new region opens on its avoid list.
		assertEquals(List.of("Butter Chicken", "Chole Bhature", "Paratha with butter"), shown());
	}

	@Test
	public void weightLossTablePairsEachItemWithItsLossUnderAHeading() {
		open();
		TableLayout table = (TableLayout) guide.findViewById(R.id.table);
		String[] items = guide.getResources().getStringArray(R.array.items);
		String[] loss = guide.getResources().getStringArray(R.array.weight_loss);
		// There is one table row per item, and row 0 doubles as the heading, so items[0] is the
		// heading text.
		assertEquals(items.length, table.getChildCount());
		for (int i = 0; i < items.length; i++) {
			TableRow row = (TableRow) table.getChildAt(i);
			assertEquals(items[i], ((TextView) row.getChildAt(0)).getText().toString());
			assertEquals(loss[i], ((TextView) row.getChildAt(1)).getText().toString());
		}
		TextView heading = (TextView) ((TableRow) table.getChildAt(0)).getChildAt(0);
		// Only the heading row's colour, white, is checked.
		assertEquals(Color.WHITE, heading.getCurrentTextColor());
	}
}
