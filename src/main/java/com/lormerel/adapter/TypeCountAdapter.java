/*
 * Binds KeyValueUnit elements to type_count_item rows, showing the key as model, the value as
 * sales count and the unit as a signed change. The change is parsed as a double and shown as its
 * absolute value with the fraction dropped, and its sign selects one of three icons. getItem and
 * getItemId return the element and its position.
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
import com.lormerel.model.KeyValueUnit;

import java.math.BigDecimal;
import java.util.List;

/**
 * 机型销量上涨/下跌 数据明细列表 Adapter
 */
public final class TypeCountAdapter extends BaseAdapter {
	
	private Activity activity;
	private List items;
	
	public TypeCountAdapter(Activity activity, List items) {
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
		TypeCountViewHolder holder = null;
		// Inflation and id lookups happen only for a brand-new row; recycled rows reuse the holder
		// stored as their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.type_count_item, null);
			holder = new TypeCountViewHolder(this);
			holder.platformText = (TextView) convertView.findViewById(R.id.type_count_platform);
			holder.numberText = (TextView) convertView.findViewById(R.id.type_count_number1);
			holder.changeText = (TextView) convertView.findViewById(R.id.type_count_change_number1);
			holder.changeIcon = (ImageView) convertView.findViewById(R.id.type_count_change_picture1);
			convertView.setTag(holder);
		} else {
			holder = (TypeCountViewHolder)convertView.getTag();
		}
		
		KeyValueUnit keyValueUnit = (KeyValueUnit) items.get(position);
		// 品牌型号
		holder.platformText.setText(keyValueUnit.getKey());
		// 销量
		holder.numberText.setText(keyValueUnit.getValue());
		// 涨跌数量
		Double temp = Double.valueOf(keyValueUnit.getUnit());
		// "-15.6" prints "15.6" and is then cut to "15"; toPlainString keeps large values such as
		// 2.0E7 out of exponent form.
		String change = BigDecimal.valueOf(Math.abs(temp)).toPlainString();
		if (change.indexOf('.') > 0) {
			change = change.substring(0, change.indexOf('.'));
		}
		// 涨跌数量：绝对值
		holder.changeText.setText(change);
		
		// 上涨/下跌图标
		if(temp == 0){
			// The sign test uses the parsed double, so "0.0" and "-0" both count as unchanged.
			holder.changeIcon.setBackgroundResource(R.drawable.baseinformation_unchange);
		}	
		else if(temp >0) {
			holder.changeIcon.setBackgroundResource(R.drawable.baseinformation_rose);
		}
		else {
			holder.changeIcon.setBackgroundResource(R.drawable.baseinformation_fell);
		}

		return convertView;
	}
}
