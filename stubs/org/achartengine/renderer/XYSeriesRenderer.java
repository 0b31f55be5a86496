/*
 * Stand-in for the AChartEngine series renderer: nothing is drawn, so its settings are dropped.
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
	public void setColor(int color) {
	}

	public void setFillPoints(boolean fill) {
	}

	public void setLineWidth(float width) {
	}

	public void setPointStyle(PointStyle style) {
	}

	public void setStroke(BasicStroke stroke) {
	}

	public void setDisplayChartValuesDistance(int distance) {
	}
}
