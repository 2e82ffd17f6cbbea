/*
 * One platform's price row, holding the discounted average and first-discount figures as the raw
 * strings read by JsonParser.parsePlatformPrices, plus the period bounds its caller passes in.
 */
package com.lormerel.model;

//平台价格
public final class PlatformPrice {
	private String platform;// 平台(名称)
	private String disPriceCounter;// 均价(折后)
	private String firstDisPriceCounter;// 首折
	private String startTime;
	private String endTime;

	/**
	 * All five parameters are strings, so swapping two arguments still compiles.
	 */
	public PlatformPrice(String platform, String disPriceCounter,
			String firstDisPriceCounter, String startTime, String endTime) {
		this.platform = platform;
		this.disPriceCounter = disPriceCounter;
		this.firstDisPriceCounter = firstDisPriceCounter;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public final String getPlatform() {
		return platform;
	}

	public final String getDisPriceCounter() {
		return disPriceCounter;
	}

	public final String getFirstDisPriceCounter() {
		return firstDisPriceCounter;
	}

	
	
}
