/*
 * Binds KeyValueUnit elements to type_rate_item rows, showing the key as model, the value plus "%"
 * as the rate and the unit as the rate change. Unlike the count list, the change keeps its
 * fraction. It is printed through Double.toString with a "%" suffix, and its sign picks one of
 * three icons set as the background.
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

import java.util.List;

/**
 * 机型销量波动率数据明细列表 Adapter
 */
public final class TypeRateAdapter extends BaseAdapter {
	
	private Activity activity;
	private List items;
	
	public TypeRateAdapter(Activity activity, List items) {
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
		TypeRateViewHolder holder = null;
		if (convertView == null) {
			// Only a new row is inflated and searched for its four views; recycled rows take the
			// holder from their tag.
			convertView = LayoutInflater.from(activity).inflate(R.layout.type_rate_item, null);
			holder = new TypeRateViewHolder(this);
			holder.platformText = (TextView) convertView.findViewById(R.id.type_rate_platform);
			holder.numberText = (TextView) convertView.findViewById(R.id.type_rate_number1);
			holder.changeText = (TextView) convertView.findViewById(R.id.type_rate_change_number1);
			holder.changeIcon = (ImageView) convertView.findViewById(R.id.type_rate_change_picture1);
			convertView.setTag(holder);
		} else {
			holder = (TypeRateViewHolder)convertView.getTag();
		}
		
		KeyValueUnit keyValueUnit = (KeyValueUnit) items.get(position);
		// 品牌型号
		holder.platformText.setText(keyValueUnit.getKey());
		// 波动率
		holder.numberText.setText(keyValueUnit.getValue() + "%");
		// 波动率变化：绝对值
		String changeRate = keyValueUnit.getUnit();
		// The unit must parse as a double; "-1.25" shows "1.25%" and "2" shows "2.0%".
		Double temp = Double.valueOf(changeRate);
		holder.changeText.setText(Math.abs(temp) + "%");
		
		// 上涨/下跌图标
		temp = Double.valueOf(changeRate);
		// Zero in any form, such as "0.00", selects the unchanged icon, and every branch sets a
		// background, so a recycled row's icon is always overwritten.
		if(temp == 0){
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
