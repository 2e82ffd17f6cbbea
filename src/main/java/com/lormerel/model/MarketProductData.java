/*
 * Carries one market-tracking reply: week labels, float series for the charts, and two share
 * strings. The constructor stores the references it is given without copying, so later changes the
 * caller makes to a list show through the getters.
 */
package com.lormerel.model;

import java.util.List;

/** 市场追踪：周标签和各条曲线；不用的项为 null */
public final class MarketProductData {
	private List<String> labels;// 周 (week)
	private List<Float> trendData;// 销量 (sales)
	private List<Float> averageData;// 均价走势 (avgpricemove)
	/**
	 * Returned by getMonitorReferenceValues, not by getMonitorValues.
	 */
	private List<Float> monitorSales;// 监控销量 (monitorsale)
	/**
	 * Returned by getMonitorValues.
	 */
	private List<Float> saleRises;// 销量涨幅 (salerose)
	private String theoryPercent;// 理论份额 (theoryshare)
	private String actualPercent;// 实际份额 (actualshare)

	public MarketProductData(List<String> labels, List<Float> trendData,
			List<Float> averageData, List<Float> monitorSales,
			List<Float> saleRises, String theoryPercent, String actualPercent) {
		this.labels = labels;
		this.trendData = trendData;
		this.averageData = averageData;
		this.monitorSales = monitorSales;
		this.saleRises = saleRises;
		this.theoryPercent = theoryPercent;
		this.actualPercent = actualPercent;
	}

	public final List<String> getLabels() {
		return labels;
	}

	public final List<Float> getTrendData() {
		return trendData;
	}

	public final List<Float> getAverageData() {
		return averageData;
	}

	/** The line of the 销售走势 chart: the sales rise, on its own (left) axis. */
	public final List<Float> getMonitorValues() {
		return saleRises;
	}

	/** The bars of the 销售走势 chart: the large sales figures, on the right axis. */
	public final List<Float> getMonitorReferenceValues() {
		return monitorSales;
	}

	public final String getTheoryPercent() {
		return theoryPercent;
	}

	public final String getActualPercent() {
		return actualPercent;
	}

}
