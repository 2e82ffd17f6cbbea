/*
 * One row of a brand market-share ranking, kept as strings, with the start and end time of the
 * period it covers. JsonParser.parseBrandShares builds one per element of its list array and
 * passes in the caller's period.
 */
package com.lormerel.model;

/** 品牌竞争格局 */
public final class BrandCompetition {
	private String ranking;// 排名
	private String brand;// 品牌
	private String share;// 占比
	private String change;// 占比变化
	private String startTime;// start time
	private String endTime;// end time

	public BrandCompetition() {
	}

	public BrandCompetition(String ranking, String brand, String share,
			String change, String startTime, String endTime) {
		this.ranking = ranking;
		this.brand = brand;
		this.share = share;
		this.change = change;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public final String getRanking() {
		return ranking;
	}

	public final String getBrand() {
		return brand;
	}

	public final String getShare() {
		return share;
	}

	public final String getChange() {
		return change;
	}

	@Override
	public final String toString() {
		// Share is printed under the label zhan. The period fields have no getters, so within this
		// class this string is the only place they are read.
		return "Brand_Competition [ranking=" + ranking + ", brand=" + brand
				+ ", zhan=" + share + ", change=" + change + ", starttime="
				+ startTime + ", endtime=" + endTime + "]";

	}

}
