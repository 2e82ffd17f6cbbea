/*
 * Holds a product, its data date and its category as strings. There are no setters, so the fields
 * are set only by the three-argument constructor; the no-argument constructor leaves all three
 * null.
 */
package com.lormerel.model;

public final class AccountInfo {
	private String product;// 产品名称（型号）
	private String time;// 数据日期
	private String category;// 品类

	public AccountInfo() {
	}
	
	public AccountInfo(String product, String time, String category) {
		this.product = product;
		this.time = time;
		this.category = category;
	}
	
	public final String getProduct() {
		return product;
	}

	public final String getTime() {
		return time;
	}

	public final String getCategory() {
		return category;
	}

	@Override
	public final String toString() {
		// The printed label is Account_Information, not the class name, so search log output for
		// that text.
		return "Account_Information [product=" + product + ", time=" + time
				+ ", category=" + category + "]";
	}
	
	
}
