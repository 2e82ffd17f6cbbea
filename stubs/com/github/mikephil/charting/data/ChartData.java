// Plain stand-in for the MPAndroidChart renderer: it keeps what it is given without drawing it.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

	private final List<String> xVals;
	private final List<T> dataSets;
	private float valueTextSize;

	public ChartData() {
		this(new ArrayList<String>(), new ArrayList<T>());
	}

	public ChartData(String[] xVals) {
		this(Arrays.asList(xVals), new ArrayList<T>());
	}

	public ChartData(List<String> xVals, List<T> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}

	public List<String> getXVals() {
		return xVals;
	}

	public List<T> getDataSets() {
		return dataSets;
	}

	public void addDataSet(T dataSet) {
		dataSets.add(dataSet);
	}

	/**
	 * Only stored here, whereas the library passes the size on to every data set.
	 */
	public void setValueTextSize(float size) {
		this.valueTextSize = size;
	}
}
