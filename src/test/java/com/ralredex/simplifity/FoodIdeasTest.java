/*
 * Robolectric tests for the food ideas dialog. It opens either from the home screen's tip at a set
 * hour or directly through MainActivity.getGuideDialog with 3. Meal buttons switch the dialog from
 * its guide text to a picture pager. The pager's flipbyclick and flipbyinterval views step forward
 * and back and hide at the ends. The first test also follows the India food button to AllFoods;
 * the second pages each meal from end to end.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.pageToTip;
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
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The food ideas' meal pictures and the India food guide button. */
@RunWith(RobolectricTestRunner.class)
public class FoodIdeasTest {
	/**
	 * The first test sets 8:30 before starting home, then pages to the tip whose guide view reads
	 * "Foods Recommended".
	 */
	@Rule
	public final Screens.Clock clock = new Screens.Clock();

	static int picture(Dialog ideas) {
		// Identifies the shown picture by the drawable resource it was created from.
		return shadowOf(((ImageView) ideas.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void foodTipOpensMealPicturesAndTheIndiaFoodGuide() {
		clock.set(8, 30);
		MainActivity home = startHome();
		pageToTip(home, d -> shown(d, R.id.guide) && text(d, R.id.guide).equals("Foods Recommended"))
				.findViewById(R.id.guide).performClick();
		// The guide button opens the ideas dialog on its guide text, with the picture area
		// (linearLayout1) hidden.
		Dialog ideas = ShadowDialog.getLatestDialog();
		assertTrue(shown(ideas, R.id.food_guider));
		assertFalse(shown(ideas, R.id.linearLayout1));
		assertTrue(text(ideas, R.id.aboutText).startsWith("Eat natural food"));

		ideas.findViewById(R.id.button2).performClick();
		assertTrue(shown(ideas, R.id.linearLayout1));
		assertEquals(R.drawable.food_break_one, picture(ideas));

		// button6 shows one picture only, so both paging views are hidden.
		ideas.findViewById(R.id.button6).performClick();
		assertEquals(R.drawable.food_party, picture(ideas));
		assertFalse(shown(ideas, R.id.flipbyclick));
		assertFalse(shown(ideas, R.id.flipbyinterval));
		// button1 goes back to the guide text.
		ideas.findViewById(R.id.button1).performClick();
		assertTrue(shown(ideas, R.id.food_guider));

		ideas.findViewById(R.id.india_food).performClick();
		// The India food button starts AllFoods from the home activity with "Currenttab" set to
		// "one". Building AllFoods with that intent checks that the screen can start from it.
		Intent guide = startedIntent(home, AllFoods.class);
		assertEquals("one", guide.getStringExtra("Currenttab"));
		Robolectric.buildActivity(AllFoods.class, guide).setup();
		ideas.findViewById(R.id.closetext).performClick();
		assertFalse(ideas.isShowing());
	}

	@Test
	public void eachMealPagesFromItsFirstToItsLastPicture() {
		MainActivity home = startHome();
		// Opens the ideas dialog directly, without the clock or tip paging.
		MainActivity.getGuideDialog(home, 3);
		Dialog ideas = ShadowDialog.getLatestDialog();
		// Each row gives the meal button, its number of pictures, and its first and last picture.
		int[][] meals = { { R.id.button2, 2, R.drawable.food_break_one, R.drawable.food_break_two },
				{ R.id.button3, 10, R.drawable.food_snack_one, R.drawable.food_snack_eleven },
				{ R.id.button4, 6, R.drawable.food_lunch_one, R.drawable.food_lunch_six },
				{ R.id.button5, 3, R.drawable.food_dinner_one, R.drawable.food_dinner_three } };
		for (int[] meal : meals) {
			// Picked part way through the previous meal, a meal starts at its first picture.
			ideas.findViewById(meal[0]).performClick();
			assertEquals(meal[2], picture(ideas));
			// The back view is hidden on a meal's first picture.
			assertFalse(shown(ideas, R.id.flipbyinterval));
			int pages = 1;
			while (shown(ideas, R.id.flipbyclick)) {
				ideas.findViewById(R.id.flipbyclick).performClick();
				pages++;
			}
			assertEquals(meal[1], pages);
			assertEquals(meal[3], picture(ideas));
			// One step back from the last picture makes flipbyclick visible again. It also leaves
			// this meal mid-way for the next meal's first-picture check.
			ideas.findViewById(R.id.flipbyinterval).performClick();
			assertTrue(shown(ideas, R.id.flipbyclick));
		}
	}
}
