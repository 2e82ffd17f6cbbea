// Plain stand-in for the MPAndroidChart renderer: it keeps what it is given without drawing it.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

	private int circleColor;
	private float lineWidth;
	private float circleSize;
	private boolean drawCubic;
	private boolean drawCircleHole = true;
	private int fillColor;
	private int fillAlpha;

	public LineDataSet(List<Entry> yVals, String label) {
		super(yVals, label);
	}

	public void setCircleColor(int color) {
		this.circleColor = color;
	}

	/**
	 * Kept as given, whereas the library clamps the width to 0.2–10 and converts dp to pixels.
	 */
	public void setLineWidth(float width) {
		this.lineWidth = width;
	}

	public void setCircleSize(float size) {
		this.circleSize = size;
	}

	public void setDrawCubic(boolean enabled) {
		this.drawCubic = enabled;
	}

	public void setDrawCircleHole(boolean enabled) {
		this.drawCircleHole = enabled;
	}

	public void setFillColor(int color) {
		this.fillColor = color;
	}

	public void setFillAlpha(int alpha) {
		this.fillAlpha = alpha;
	}
}
