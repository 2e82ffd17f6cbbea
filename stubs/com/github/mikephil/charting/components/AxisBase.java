// Plain stand-in for the MPAndroidChart renderer: it keeps what it is given without drawing it.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

	private boolean drawGridLines = true;
	private boolean drawAxisLine = true;
	private boolean drawLabels = true;
	private boolean drawLimitLinesBehindData;
	private float[] gridDash;

	public void setDrawGridLines(boolean enabled) {
		this.drawGridLines = enabled;
	}

	public void setDrawAxisLine(boolean enabled) {
		this.drawAxisLine = enabled;
	}

	public void setDrawLabels(boolean enabled) {
		this.drawLabels = enabled;
	}

	public void setDrawLimitLinesBehindData(boolean enabled) {
		this.drawLimitLinesBehindData = enabled;
	}

	public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
		this.gridDash = new float[] { lineLength, spaceLength, phase };
	}

	/** Holds no limit lines, so there are none to remove. */
	public void removeAllLimitLines() {
	}
}
