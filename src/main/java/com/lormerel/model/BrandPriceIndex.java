/*
 * Holds one brand's price-index row as unparsed strings that the getters return unchanged.
 */
package com.lormerel.model;

/** 品牌指数 */
public final class BrandPriceIndex {
	private String brand;// 品牌
	private String priceIndex;// 价格指数
	/**
	 * May be a placeholder: the tests pass "-" for a brand without a change.
	 */
	private String change;// 变化
	private String startTime;// 开始时间
	private String endTime;// 结束时间

	public BrandPriceIndex(String brand, String priceIndex, String change,
			String startTime, String endTime) {
		this.brand = brand;
		this.priceIndex = priceIndex;
		this.change = change;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public final String getBrand() {
		return brand;
	}

	public final String getPriceIndex() {
		return priceIndex;
	}

	public final String getChange() {
		return change;
	}

}
