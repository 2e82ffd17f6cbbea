/*
 * Holds one row of the product-competitiveness ranking: rank, brand, two scores each with its
 * period-on-period change, and a time. All are kept as the strings given, and the getters return
 * them unchanged.
 */
package com.lormerel.model;

/** 产品竞争力排名 */
public final class ProductRank {
	private String rank;// 排名
	private String brand;// 品牌
	private String productForce;// 产品力
	/**
	 * Signed change text such as "-0.2". It may be empty when there is no figure, as in
	 * ListRowsTest's second row, whose scores are "-".
	 */
	private String productForceChange;// 产品力环比
	private String marketForce;// 市场力
	private String marketForceChange;// 市场力环比
	private String time;// 时间

	public ProductRank(String rank, String brand, String productForce,
			String productForceChange, String marketForce, String marketForceChange,
			String time) {
		this.rank = rank;
		this.brand = brand;
		this.productForce = productForce;
		this.productForceChange = productForceChange;
		this.marketForce = marketForce;
		this.marketForceChange = marketForceChange;
		this.time = time;
	}

	public final String getRank() {
		return rank;
	}

	public final String getBrand() {
		return brand;
	}

	public final String getProductForce() {
		return productForce;
	}

	public final String getProductForceChange() {
		return productForceChange;
	}

	public final String getMarketForce() {
		return marketForce;
	}

	public final String getMarketForceChange() {
		return marketForceChange;
	}

	public final String getTime() {
		return time;
	}

}
