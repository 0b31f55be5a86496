package com.ralredex.simplifity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 14: the hour's 3-minute exercise packs, paged with more/prev. */
@RunWith(RobolectricTestRunner.class)
public class ExercisePackTest {
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	// Picks a time zone in which the local time is now hour:30, whatever hour the test runs at.
	static void setLocalHour(int hour) {
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		int offset = hour * 60 + 30 - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE);
		int abs = Math.abs(offset);
		TimeZone.setDefault(TimeZone.getTimeZone(
				String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", abs / 60, abs % 60)));
	}

	// The texts of the rows shown; paging empties the rows it leaves.
	private static List<String> rows(ThreeMinPack pack) {
		TableLayout table = (TableLayout) ((LinearLayout) pack.findViewById(R.id.main_ll)).getChildAt(0);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < table.getChildCount(); i++) {
			TableRow row = (TableRow) table.getChildAt(i);
			if (row.getChildCount() > 0) {
				assertEquals(330, ((BitmapDrawable) ((ImageView) row.getChildAt(0)).getDrawable())
						.getBitmap().getWidth());
				shown.add(((TextView) row.getChildAt(1)).getText().toString());
			}
		}
		return shown;
	}

	private static String label(ThreeMinPack pack) {
		return ((TextView) pack.findViewById(R.id.pact_text)).getText().toString();
	}

	@Test
	public void weightLossOpensTheHoursPacksAndPagesThem() {
		setLocalHour(12);
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(home).clickMenuItem(R.id.weight);
		WeightLoss hub = Robolectric.buildActivity(WeightLoss.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		hub.findViewById(R.id.button4).performClick();
		Intent next = shadowOf(hub).getNextStartedActivity();
		ThreeMinPack pack = Robolectric.buildActivity(ThreeMinPack.class, next).setup().get();
		String[] day = pack.getResources().getStringArray(R.array.three_min_pack_day);

		assertEquals("Pack 1", label(pack));
		assertEquals(Arrays.asList(day[0]), rows(pack));
		View more = pack.findViewById(R.id.moretext__exce);
		View prev = pack.findViewById(R.id.prevtext_exce);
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
		assertEquals(pack.getString(R.string.three_min_pack_intro),
				((TextView) intro.findViewById(R.id.dialogbuildertext)).getText().toString());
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
			setLocalHour(block[0]);
			ThreeMinPack pack = Robolectric.buildActivity(ThreeMinPack.class).setup().get();
			View more = pack.findViewById(R.id.moretext__exce);
			View prev = pack.findViewById(R.id.prevtext_exce);
			List<String> first = rows(pack);
			List<String> all = new ArrayList<>(first);
			while (more.getVisibility() == View.VISIBLE) {
				more.performClick();
				all.addAll(rows(pack));
			}
			assertEquals("hour " + block[0], "Pack " + block[2], label(pack));
			assertEquals(Arrays.asList(pack.getResources().getStringArray(block[1])), all);
			while (prev.getVisibility() == View.VISIBLE) {
				prev.performClick();
			}
			assertEquals("Pack 1", label(pack));
			assertEquals(first, rows(pack));
		}
	}
}
