/*
 * One price-monitoring row for a model: guide price, real retail price and gap rate as raw
 * strings, plus the period. JsonParser.parseModelPrices builds one per entry of its data array.
 */
package com.lormerel.model;

public final class ModelPrice {
	private String model;// 型号
	private String guidePrice;// 指导价
	private String realPrice;// 真实零售价
	private String balance;// 差价率
	private String startTime;// 开始时间
	private String endTime;// 结束时间

	public ModelPrice(String model, String guidePrice, String realPrice,
			String balance, String startTime, String endTime) {
		this.model = model;
		this.guidePrice = guidePrice;
		this.realPrice = realPrice;
		this.balance = balance;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public final String getModel() {
		return model;
	}

	public final String getRealPrice() {
		return realPrice;
	}

	public final String getBalance() {
		return balance;
	}

}
