package com.lormerel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * SKU销量波动 涨跌明细列表显示数据 ViewHolder
 */
final class SkuRateViewHolder {
	
	/**
	 * Views of one sku_rate_item row. They are looked up once and reused while the row is
	 * recycled.
	 */
	final SkuRateAdapter owner;
	
	SkuRateViewHolder(SkuRateAdapter owner) {
		this.owner = owner;
	}
	
	TextView typeText; // 商品名称
	TextView numberText; // 波动率
	TextView changeText; // 涨跌数量
	ImageView changeIcon; // 涨跌标识
	TextView bigTypeText; // 大类名称
	TextView weightText; // 权重
	TextView rateText; // 序号
}
