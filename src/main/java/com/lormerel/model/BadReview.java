/*
 * Holds one row of the bad-review ranking as the strings it was given. Nothing is parsed or
 * checked, so a getter returns exactly what was passed, null included.
 */
package com.lormerel.model;

/** 品牌评论差评 */
public final class BadReview {
	private String rank;// 排名
	private String model;// 品牌型号
	private String coefficient;// 差评系数
	/**
	 * Need not be numeric: ListRowsTest passes "1" for one row and "-" for another.
	 */
	private String change;// 差评系数增减
	private String ratio;// 占总评比例
	private String startTime;// 开始时间
	private String endTime;// 结束时间

	public BadReview(String rank, String model, String coefficient, String change,
			String ratio, String startTime, String endTime) {
		this.rank = rank;
		this.model = model;
		this.coefficient = coefficient;
		this.change = change;
		this.ratio = ratio;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public final String getRank() {
		return rank;
	}

	public final String getModel() {
		return model;
	}

	public final String getCoefficient() {
		return coefficient;
	}

	public final String getChange() {
		return change;
	}

	public final String getRatio() {
		return ratio;
	}

}
