package com.ralredex.simplifity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 15: the weight-loss hub opens the calculators, the food guide and the packs. */
@RunWith(RobolectricTestRunner.class)
public class WeightLossTest {
	private WeightLoss hub;

	private void open() {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(home).clickMenuItem(R.id.weight);
		hub = Robolectric.buildActivity(WeightLoss.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
	}

	// Taps the button and starts the screen it asks for.
	private <T extends Activity> T tap(int button, Class<T> screen) {
		hub.findViewById(button).performClick();
		Intent next = shadowOf(hub).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	private static int tabOf(FragmentActivity screen) {
		return ((TabHost) screen.findViewById(android.R.id.tabhost)).getCurrentTab();
	}

	@Test
	public void buttonsOpenTheCalculatorTabsTheFoodHabitsAndThePacks() {
		open();
		assertEquals(0, tabOf(tap(R.id.button5, CalculatorCalory.class))); // activity calories
		assertEquals(1, tabOf(tap(R.id.button1, CalculatorCalory.class))); // calories in food
		assertEquals(1, tabOf(tap(R.id.button3, AllFoods.class))); // food habits
		tap(R.id.button4, ThreeMinPack.class);
		assertFalse(hub.isFinishing());
	}

	@Test
	public void backAndCloseLeaveTheHub() {
		open();
		hub.findViewById(R.id.button2).performClick();
		assertTrue(hub.isFinishing());

		open();
		ArrayList<View> close = new ArrayList<View>();
		hub.getWindow().getDecorView().findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT);
		close.get(0).performClick();
		assertTrue(hub.isFinishing());
	}
}
