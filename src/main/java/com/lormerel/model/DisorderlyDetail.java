/*
 * Holds one row of the discounted-price list as raw strings. The getters return them unchanged, so
 * any number formatting is left to the adapter that shows the row.
 */
package com.lormerel.model;

/** 折扣价格列表详情 */
public final class DisorderlyDetail {
	private String model;// 品牌型号
	private String priceCount;// 高价付款数量 (discount)
	private String lowPrice;// 最低成交价
	private String priceDifference;// 价格差 (disfloat)
	private String startTime;// 开始时间
	private String endTime;// 结束时间

	public DisorderlyDetail(String model, String priceCount, String lowPrice,
			String priceDifference, String startTime, String endTime) {
		this.model = model;
		this.priceCount = priceCount;
		this.lowPrice = lowPrice;
		// May be negative: ListRowsTest passes "-12345678.9" here and expects the row to show
		// 12345678.
		this.priceDifference = priceDifference;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public final String getModel() {
		return model;
	}

	public final String getPriceCount() {
		return priceCount;
	}

	public final String getLowPrice() {
		return lowPrice;
	}

	public final String getPriceDifference() {
		return priceDifference;
	}

}
