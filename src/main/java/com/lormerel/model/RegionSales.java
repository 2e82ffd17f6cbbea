/*
 * Mutable record of sales in one region: the brand and model sold there, its deal price and its
 * volume. Each is a string with its own setter, there is only the default constructor, and every
 * field is null until set.
 */
package com.lormerel.model;

public final class RegionSales {
	private String region;// 地区
	private String brand;// 品牌
	private String model;// 型号
	private String price;// 成交价
	private String volume;// 销量

	public final String getRegion() {
		return region;
	}

	public final void setRegion(String region) {
		this.region = region;
	}

	public final String getBrand() {
		return brand;
	}

	public final void setBrand(String brand) {
		this.brand = brand;
	}

	public final String getModel() {
		return model;
	}

	public final void setModel(String model) {
		this.model = model;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getVolume() {
		return volume;
	}

	public final void setVolume(String volume) {
		this.volume = volume;
	}

}
