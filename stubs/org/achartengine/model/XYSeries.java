/*
 * Stand-in for the AChartEngine data series: keeps its points.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
	private final List<double[]> points = new ArrayList<double[]>();

	public XYSeries(String title) {
	}

	public void add(double x, double y) {
		points.add(new double[] { x, y });
	}

	public double getY(int index) {
		return points.get(index)[1];
	}
}
