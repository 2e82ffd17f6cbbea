// Plain stand-in for the MPAndroidChart renderer: it keeps what it is given without drawing it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;

public class CombinedChart extends BarLineChartBase<CombinedData> {

	private boolean drawBarShadow;

	public CombinedChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawBarShadow(boolean enabled) {
		this.drawBarShadow = enabled;
	}
}
