/*
 * Opens the weight-loss screen from the home menu and checks where each button leads. Two buttons
 * open the calorie calculator on different tabs, one opens the food guide on its second tab, and
 * one opens the three-minute pack. The back button and Close finish the hub.
 */
package com.ralredex.simplifity;

import static com.ralredex.simplifity.Screens.fromMenu;
import static com.ralredex.simplifity.Screens.next;
import static com.ralredex.simplifity.Screens.startHome;
import static com.ralredex.simplifity.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The weight-loss hub opens the calculators, the food guide and the packs. */
@RunWith(RobolectricTestRunner.class)
public class WeightLossTest {
	private WeightLoss hub;

	private void open() {
		hub = fromMenu(startHome(), R.id.weight, WeightLoss.class);
	}

	// Taps the button and starts the screen it asks for.
	private <T extends Activity> T openFromHub(int button, Class<T> screen) {
		hub.findViewById(button).performClick();
		return next(hub, screen);
	}

	private static int tabOf(FragmentActivity screen) {
		// Reads the TabHost under the platform's tabhost id; tabs are numbered from 0.
		return ((TabHost) screen.findViewById(android.R.id.tabhost)).getCurrentTab();
	}

	@Test
	public void buttonsOpenTheCalculatorTabsTheFoodHabitsAndThePacks() {
		open();
		assertEquals(0, tabOf(openFromHub(R.id.button5, CalculatorCalory.class))); // activity calories
		assertEquals(1, tabOf(openFromHub(R.id.button1, CalculatorCalory.class))); // calories in food
		assertEquals(1, tabOf(openFromHub(R.id.button3, AllFoods.class))); // food habits
		openFromHub(R.id.button4, ThreeMinPack.class);
		// Opening the pack leaves the hub running, unlike the back button and Close.
		assertFalse(hub.isFinishing());
	}

	@Test
	public void backAndCloseLeaveTheHub() {
		open();
		hub.findViewById(R.id.button2).performClick();
		assertTrue(hub.isFinishing());

		open();
		tap(hub, "Close");
		assertTrue(hub.isFinishing());
	}
}
