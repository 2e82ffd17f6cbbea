/*
 * Holds one best-selling model row as strings; the getters expose model as getName, volumes as
 * getValue and avgs as getPrice.
 */
package com.lormerel.model;

/** 畅销机型 */
public final class ModelVolume {
	private String model;// 型号
	private String brand;// 品牌
	/**
	 * Either a count or an amount; the object does not record which.
	 */
	private String volumes;// 销量或销售额
	private String avgs;// 均价
	private String startTime;// 开始时间
	private String endTime;// 结束时间

	public ModelVolume(String model, String brand, String volumes, String avgs,
			String startTime, String endTime) {
		this.model = model;
		this.brand = brand;
		this.volumes = volumes;
		this.avgs = avgs;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public final String getName() {
		return model;
	}

	public final String getValue() {
		return volumes;
	}

	public final String getPrice() {
		return avgs;
	}

	public final String getBrand() {
		return brand;
	}

}
