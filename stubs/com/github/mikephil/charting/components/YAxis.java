// Plain stand-in for the MPAndroidChart renderer: it keeps what it is given without drawing it.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

	public enum AxisDependency {
		LEFT, RIGHT
	}

	private boolean startAtZero = true;

	public void setStartAtZero(boolean startAtZero) {
		this.startAtZero = startAtZero;
	}
}
