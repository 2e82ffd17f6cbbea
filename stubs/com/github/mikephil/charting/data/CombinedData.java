// Plain stand-in for the MPAndroidChart renderer: it keeps what it is given without drawing it.
package com.github.mikephil.charting.data;

public class CombinedData extends ChartData<DataSet<? extends Entry>> {

	private LineData lineData;
	private BarData barData;

	public CombinedData(String[] xVals) {
		super(xVals);
	}

	/** Sets the line layer; the bar layer stays. */
	public void setData(LineData data) {
		// getDataSets stays empty here, whereas the library adds these sets to it.
		this.lineData = data;
	}

	/** Sets the bar layer; the line layer stays. */
	public void setData(BarData data) {
		this.barData = data;
	}

	public LineData getLineData() {
		return lineData;
	}

	public BarData getBarData() {
		return barData;
	}
}
