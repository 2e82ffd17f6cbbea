// Plain stand-in for the MPAndroidChart renderer: it keeps what it is given without drawing it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public abstract class BarLineChartBase<T> extends View {

	private T data;
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private final Legend legend = new Legend();
	private String description;
	private String noDataTextDescription;
	private boolean touchEnabled = true;
	private boolean dragEnabled = true;
	private boolean scaleEnabled = true;
	private boolean pinchZoom;
	private boolean drawGridBackground = true;
	private int maxVisibleValueCount = 100;

	public BarLineChartBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only stores the data here, whereas MPAndroidChart's setData also recomputes value ranges and
	 * refreshes the chart.
	 */
	public void setData(T data) {
		this.data = data;
	}

	/** What the chart was given, for tests to read. */
	public T getData() {
		return data;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public Legend getLegend() {
		return legend;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setNoDataTextDescription(String text) {
		this.noDataTextDescription = text;
	}

	public void setTouchEnabled(boolean enabled) {
		this.touchEnabled = enabled;
	}

	public void setDragEnabled(boolean enabled) {
		this.dragEnabled = enabled;
	}

	public void setScaleEnabled(boolean enabled) {
		this.scaleEnabled = enabled;
	}

	public void setPinchZoom(boolean enabled) {
		this.pinchZoom = enabled;
	}

	public void setDrawGridBackground(boolean enabled) {
		this.drawGridBackground = enabled;
	}

	public void setMaxVisibleValueCount(int count) {
		this.maxVisibleValueCount = count;
	}

	/**
	 * Does nothing in this stub, whereas MPAndroidChart animates the Y values in over the given
	 * milliseconds.
	 */
	public void animateY(int durationMillis) {
	}
}
