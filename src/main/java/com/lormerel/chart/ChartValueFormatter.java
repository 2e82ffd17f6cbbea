/*
 * Formats chart values as labels with thousands grouping and exactly two decimals.
 */
package com.lormerel.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public final class ChartValueFormatter implements ValueFormatter {

	/**
	 * No integer digit is required, so 1234.5 becomes 1,234.50, 0.5 becomes .50 and 0 becomes .00.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("###,###,###,###.00");

	@Override
	public final String getFormattedValue(float value, Entry entry,
			int dataSetIndex, ViewPortHandler viewPortHandler) {
		return decimalFormat.format(value);
	}
}
