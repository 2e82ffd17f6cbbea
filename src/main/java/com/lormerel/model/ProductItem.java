/*
 * Mutable bean of six string fields with plain getters and setters and only the default
 * constructor, so every field is null until set.
 */
package com.lormerel.model;

public final class ProductItem {
	// 产品名
	private String name;
	// 型号
	private String code;
	// 品类
	private String category;
	// 上市价格
	private String price;
	// 销售量
	private String quantity;
	// 备注
	private String remark;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getCategory() {
		return category;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final String getPrice() {
		return price;
	}

	/**
	 * Price and quantity are kept as text and never parsed here, so any string is accepted,
	 * including an empty one.
	 */
	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getQuantity() {
		return quantity;
	}

	public final void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

}
