/*
 * Binds DisorderlyDetail elements to summary_disorderly_detail_item rows showing model, price
 * count, lowest price and price difference. getItem returns the element and getItemId returns its
 * position. Both prices are cut to their integer part by dropping everything from the first dot,
 * and the difference is shown without its sign.
 */
package com.lormerel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lormerel.avc.R;
import com.lormerel.model.DisorderlyDetail;

import java.math.BigDecimal;
import java.util.List;

/**
 * 疑似刷单-刷单数据明细的Adapter
 */
public final class DisorderlyDetailAdapter extends BaseAdapter {
	
	private Activity activity;
	private List items;
	
	public DisorderlyDetailAdapter(Activity activity, List items) {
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
		DisorderlyDetailViewHolder holder = null;
		if (convertView == null) {
			holder = new DisorderlyDetailViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.summary_disorderly_detail_item, null);
			holder.modelText = (TextView) convertView.findViewById(R.id.model);
			holder.priceCountText = (TextView) convertView.findViewById(R.id.fabulous_price_count);
			holder.lowPriceText = (TextView) convertView.findViewById(R.id.low_transaction_price);
			holder.priceDiffText = (TextView) convertView.findViewById(R.id.big_price_difference);
			convertView.setTag(holder);
		} else {
			holder = (DisorderlyDetailViewHolder)convertView.getTag();
			
		}
		
		// 获取item
		DisorderlyDetail disorderlyDetail = (DisorderlyDetail) items.get(position);
		
		// 品牌型号
		holder.modelText.setText(disorderlyDetail.getModel());
		// 高价付款数量
		holder.priceCountText.setText(disorderlyDetail.getPriceCount());
		
		// 最低成交价
		String lowPrice = disorderlyDetail.getLowPrice();
		// This truncates rather than rounds, so "1299.90" shows "1299". Requiring an index above 0
		// leaves a string that starts with a dot, such as ".5", unchanged.
		if (lowPrice.indexOf('.') > 0) {
			lowPrice = lowPrice.substring(0, lowPrice.indexOf('.'));
		}
		holder.lowPriceText.setText(lowPrice);
		
		// 价格差：绝对值，去掉小数部分
		Double temp = Double.valueOf(disorderlyDetail.getPriceDifference());
		// Math.abs drops the sign and toPlainString avoids exponent form. "-35.7" becomes "35.7"
		// here and "35" below, and 1.0E7 prints as "10000000" rather than "1.0E+7".
		String priceDiff = BigDecimal.valueOf(Math.abs(temp)).toPlainString();
		if (priceDiff.indexOf('.') > 0) {
			priceDiff = priceDiff.substring(0, priceDiff.indexOf('.'));
		}
		holder.priceDiffText.setText(priceDiff);
		
		return convertView;
	}
}
