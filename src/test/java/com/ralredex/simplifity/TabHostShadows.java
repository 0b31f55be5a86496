package com.ralredex.simplifity;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's TabHost shadow keeps tabs in a list and never adds their buttons to the
 * TabWidget. These two empty shadows, registered in robolectric.properties, let the platform's
 * own TabHost run instead, as it does on a device.
 */
public class TabHostShadows {
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
