/*
 * Stand-in for the AChartEngine bar chart: only the chart types that callers name.
 */
package org.achartengine.chart;

public class BarChart {
	public enum Type {
		DEFAULT, STACKED
	}
}
