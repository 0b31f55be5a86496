/*
 * Stand-in for the AChartEngine chart renderer: nothing is drawn, so it keeps only the titles
 * and the series renderers, and drops the other settings.
 */
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Paint;

public class XYMultipleSeriesRenderer {
	public enum Orientation {
		HORIZONTAL, VERTICAL
	}

	private String chartTitle = "";
	private String xTitle = "";
	private String yTitle = "";
	private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();

	public void setChartTitle(String title) {
		chartTitle = title;
	}

	public String getChartTitle() {
		return chartTitle;
	}

	public void setXTitle(String title) {
		xTitle = title;
	}

	public String getXTitle() {
		return xTitle;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	public String getYTitle() {
		return yTitle;
	}

	/**
	 * Ignored in this stub, unlike AChartEngine, where it sets the top of the Y axis.
	 */
	public void setYAxisMax(double max) {
	}

	/**
	 * Drops the label in this stub, unlike AChartEngine, which keeps it for that X value.
	 */
	public void addXTextLabel(double x, String text) {
	}

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	/**
	 * This and the other empty setters keep nothing in this stub, unlike AChartEngine, which
	 * stores each setting for drawing.
	 */
	public void setAntialiasing(boolean a) {
	}

	public void setApplyBackgroundColor(boolean a) {
	}

	public void setAxesColor(int c) {
	}

	public void setAxisTitleTextSize(float s) {
	}

	public void setBackgroundColor(int c) {
	}

	public void setBarSpacing(double s) {
	}

	public void setChartTitleTextSize(float s) {
	}

	public void setClickEnabled(boolean a) {
	}

	public void setExternalZoomEnabled(boolean a) {
	}

	public void setFitLegend(boolean a) {
	}

	public void setInScroll(boolean a) {
	}

	public void setLabelsColor(int c) {
	}

	public void setLabelsTextSize(float s) {
	}

	public void setLegendHeight(int h) {
	}

	public void setMargins(int[] m) {
	}

	public void setMarginsColor(int c) {
	}

	public void setOrientation(Orientation o) {
	}

	public void setPanEnabled(boolean x, boolean y) {
	}

	public void setPointSize(float s) {
	}

	public void setScale(float s) {
	}

	public void setShowGrid(boolean a) {
	}

	public void setShowGridX(boolean a) {
	}

	public void setShowGridY(boolean a) {
	}

	public void setTextTypeface(String name, int style) {
	}

	public void setXAxisMin(double m) {
	}

	public void setXLabels(int n) {
	}

	public void setXLabelsAlign(Paint.Align a) {
	}

	public void setXLabelsColor(int c) {
	}

	public void setYLabels(int n) {
	}

	public void setYLabelsAlign(Paint.Align a) {
	}

	public void setYLabelsColor(int scale, int c) {
	}

	public void setZoomButtonsVisible(boolean a) {
	}

	public void setZoomEnabled(boolean x, boolean y) {
	}

	public void setZoomEnabled(boolean a) {
	}
}
