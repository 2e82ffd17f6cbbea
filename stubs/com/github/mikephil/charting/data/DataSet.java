// Plain stand-in for the MPAndroidChart renderer: it keeps what it is given without drawing it.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public abstract class DataSet<T extends Entry> {

	private final List<T> yVals;
	private final String label;
	private int color;
	private int valueTextColor;
	private float valueTextSize;
	private boolean drawValues = true;
	private ValueFormatter valueFormatter;
	private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;

	public DataSet(List<T> yVals, String label) {
		this.yVals = yVals;
		this.label = label;
	}

	public List<T> getYVals() {
		return yVals;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setValueTextColor(int color) {
		this.valueTextColor = color;
	}

	/**
	 * Kept as given, whereas the library converts the size from dp to pixels.
	 */
	public void setValueTextSize(float size) {
		this.valueTextSize = size;
	}

	public void setDrawValues(boolean enabled) {
		this.drawValues = enabled;
	}

	public void setValueFormatter(ValueFormatter formatter) {
		this.valueFormatter = formatter;
	}

	public void setAxisDependency(YAxis.AxisDependency dependency) {
		this.axisDependency = dependency;
	}
}
