/*
 * Robolectric tests for the 3-minute exercise pack screen, with a Screens.Clock rule that fixes
 * the hour before the screen is built. That hour decides which string array the screen pages
 * through. The tests step with the more and prev views, reading the visible table rows after each
 * step. The first test enters through the weight-loss hub and also opens the intro dialog. The
 * second builds the screen directly for each hour block and pages to the end and back.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.fromMenu;
import static com.ralredex.simplifity.Screens.next;
import static com.ralredex.simplifity.Screens.startHome;
import static com.ralredex.simplifity.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The hour's 3-minute exercise packs, paged with more/prev. */
@RunWith(RobolectricTestRunner.class)
public class ExercisePackTest {
	/**
	 * Each test sets this clock before starting the screen, so the hour in force at setup picks
	 * the exercise list.
	 */
	@Rule
	public final Screens.Clock clock = new Screens.Clock();

	// The texts of the rows shown; paging empties the rows it leaves.
	private static List<String> rows(ThreeMinPack pack) {
		// The pack table is the first child of main_ll. Each non-empty row holds an image at index
		// 0 and its text at index 1.
		TableLayout table = (TableLayout) ((LinearLayout) pack.findViewById(R.id.main_ll)).getChildAt(0);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < table.getChildCount(); i++) {
			TableRow row = (TableRow) table.getChildAt(i);
			// Rows left behind by paging have no children and are skipped, so the list holds only
			// the current pack's exercises.
			if (row.getChildCount() > 0) {
				// Every exercise picture shown is expected to be 330 pixels wide.
				assertEquals(330, ((BitmapDrawable) ((ImageView) row.getChildAt(0)).getDrawable())
						.getBitmap().getWidth());
				shown.add(((TextView) row.getChildAt(1)).getText().toString());
			}
		}
		return shown;
	}

	private static String label(ThreeMinPack pack) {
		return text(pack, R.id.pact_text);
	}

	@Test
	public void weightLossOpensTheHoursPacksAndPagesThem() {
		// 12:30 falls in the day block: its first pack holds one exercise (day[0]) and its second
		// holds three (day[1] to day[3]).
		clock.set(12, 30);
		WeightLoss hub = fromMenu(startHome(), R.id.weight, WeightLoss.class);
		hub.findViewById(R.id.button4).performClick();
		ThreeMinPack pack = next(hub, ThreeMinPack.class);
		String[] day = pack.getResources().getStringArray(R.array.three_min_pack_day);

		assertEquals("Pack 1", label(pack));
		assertEquals(Arrays.asList(day[0]), rows(pack));
		View more = pack.findViewById(R.id.moretext__exce);
		View prev = pack.findViewById(R.id.prevtext_exce);
		// prev is invisible on pack 1 and becomes hidden again after paging back to it.
		assertEquals(View.INVISIBLE, prev.getVisibility());
		more.performClick();
		assertEquals("Pack 2", label(pack));
		assertEquals(Arrays.asList(day[1], day[2], day[3]), rows(pack));
		prev.performClick();
		assertEquals("Pack 1", label(pack));
		assertEquals(Arrays.asList(day[0]), rows(pack));
		assertEquals(View.INVISIBLE, prev.getVisibility());

		pack.findViewById(R.id.three_min_intro).performClick();
		AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(pack.getString(R.string.three_min_pack_intro), text(intro, R.id.dialogbuildertext));
	}

	@Test
	public void eachHourBlockPagesThroughAllItsPacksAndBack() {
		// hour, its exercises, its number of packs
		int[][] blocks = { { 8, R.array.three_min_pack_morning, 8 },
				{ 9, R.array.three_min_pack_day, 10 }, { 16, R.array.three_min_pack_day, 10 },
				{ 17, R.array.three_min_pack_eve, 5 }, { 18, R.array.three_min_pack_eve, 5 },
				{ 19, R.array.three_min_pack_night, 6 }, { 23, R.array.three_min_pack_night, 6 },
				{ 0, R.array.three_min_pack_morning, 8 } };
		for (int[] block : blocks) {
			clock.set(block[0], 30);
			ThreeMinPack pack = Robolectric.buildActivity(ThreeMinPack.class).setup().get();
			View more = pack.findViewById(R.id.moretext__exce);
			View prev = pack.findViewById(R.id.prevtext_exce);
			List<String> first = rows(pack);
			List<String> all = new ArrayList<>(first);
			// Paging goes on while more is visible. Joining every page's rows must rebuild the
			// whole array in order, so no exercise is skipped or repeated.
			while (more.getVisibility() == View.VISIBLE) {
				more.performClick();
				all.addAll(rows(pack));
			}
			// The final label's number equals the block's pack count, e.g. "Pack 10" for the day
			// block.
			assertEquals("hour " + block[0], "Pack " + block[2], label(pack));
			assertEquals(Arrays.asList(pack.getResources().getStringArray(block[1])), all);
			// Stepping back until prev hides must return to pack 1 with the same rows as at first.
			while (prev.getVisibility() == View.VISIBLE) {
				prev.performClick();
			}
			assertEquals("Pack 1", label(pack));
			assertEquals(first, rows(pack));
		}
	}
}
