/*
 * Holds one platform's share row as unparsed strings that the getters return as given.
 */
package com.lormerel.model;

/** 平台份额 */
public final class PlatformShare {
	private String platform;// 平台
	/**
	 * ListRowsTest passes "0" here and "-" for the year-on-year figure of a platform without one,
	 * so these need not be numbers.
	 */
	private String size;// 规模 (scale)
	private String yearOnYear;// 同比 (basis)
	private String share;// 占比 (proportion)
	private String startTime;// 开始时间
	private String endTime;// 结束时间

	public PlatformShare(String platform, String size, String yearOnYear,
			String share, String startTime, String endTime) {
		this.platform = platform;
		this.size = size;
		this.yearOnYear = yearOnYear;
		this.share = share;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public final String getPlatform() {
		return platform;
	}

	public final String getSize() {
		return size;
	}

	public final String getYearOnYear() {
		return yearOnYear;
	}

	public final String getShare() {
		return share;
	}

}
