/*
 * Stand-in for the AChartEngine line strokes.
 */
package org.achartengine.renderer;

public class BasicStroke {
	public static final BasicStroke SOLID = new BasicStroke();
}
