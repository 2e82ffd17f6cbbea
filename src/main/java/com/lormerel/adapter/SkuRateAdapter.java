/*
 * Binds ProductItem elements to sku_rate_item rows with seven fields: name, a rate built from the
 * code, a change count from the price, a sign icon, a category text from the quantity, a weight
 * from the remark, and a one-based sequence number. The price is parsed once: its absolute value
 * is cut to an integer for display, and its sign picks the icon. The weight is formatted only when
 * the remark is non-empty.
 */
package com.lormerel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormerel.avc.R;
import com.lormerel.model.ProductItem;

import java.math.BigDecimal;
import java.util.List;

/**
 * SKU销量波动 涨跌明细列表显示数据 Adapter
 */
public final class SkuRateAdapter extends BaseAdapter {
	
	private Activity activity;
	private List items;
	
	public SkuRateAdapter(Activity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SkuRateViewHolder holder = null;
		if (convertView == null) {
			holder = new SkuRateViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.sku_rate_item, null);
			holder.typeText = (TextView) convertView.findViewById(R.id.sku_rate_type);
			holder.numberText = (TextView) convertView.findViewById(R.id.sku_rate_number1);
			holder.changeText = (TextView) convertView.findViewById(R.id.sku_rate_change_number1);
			holder.changeIcon = (ImageView) convertView.findViewById(R.id.sku_rate_change_picture1);
			holder.bigTypeText = (TextView) convertView.findViewById(R.id.sku_rate_big_type1);
			holder.weightText = (TextView) convertView.findViewById(R.id.sku_rate_weight);
			holder.rateText = (TextView) convertView.findViewById(R.id.rate_number);
			convertView.setTag(holder);
		} else {
			holder = (SkuRateViewHolder)convertView.getTag();
		}
		
		// 获取item
		ProductItem productItem = (ProductItem) items.get(position);
		// 商品名称
		holder.typeText.setText(productItem.getName());
		// 波动率
		holder.numberText.setText(productItem.getCode() + "%");
		
		// "-42.8" gives "42.8" from toPlainString and "42" after truncation, with the fell icon; a
		// non-numeric price throws NumberFormatException.
		Double temp = Double.valueOf(productItem.getPrice());
		// 增减数量：绝对值，去掉小数部分
		String change = BigDecimal.valueOf(Math.abs(temp)).toPlainString();
		if (change.indexOf('.') > 0) {
			change = change.substring(0, change.indexOf('.'));
		}
		holder.changeText.setText(change);
		
	    	
		// 上涨/下跌图标
		if(temp == 0){
			// Each branch resets the background, so a recycled row shows only the current item's
			// direction.
			holder.changeIcon.setBackgroundResource(R.drawable.baseinformation_unchange);
		}	
		else if(temp >0) {
			holder.changeIcon.setBackgroundResource(R.drawable.baseinformation_rose);
		}
		else {
			holder.changeIcon.setBackgroundResource(R.drawable.baseinformation_fell);
		}
		
		// 大类名称
		String weightTemp = productItem.getRemark();
		holder.bigTypeText.setText(productItem.getQuantity());
		
		// 权重
		if (weightTemp == null || weightTemp.equals("")) {
			// An empty or null remark is passed through as is, which replaces any weight text left
			// on a recycled row.
			holder.weightText.setText(weightTemp);
		} else {
			// This reuses temp; "-12.5" shows "12.5%" and "3" shows "3.0%".
			temp = Double.valueOf(productItem.getRemark());
			holder.weightText.setText(Math.abs(temp) + "%");
		}
		
		// 序号
		holder.rateText.setText(position + 1 + "");
		
		return convertView;
	}
}
