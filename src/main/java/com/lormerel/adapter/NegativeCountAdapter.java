/*
 * Shows RegionSales entries in negative_preview_count_item rows: region, brand, a whole-number
 * price magnitude and an arrow image for its sign. Views are recycled through a
 * NegativeCountHolder tag. getItem returns the list entry and getItemId the position.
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
import com.lormerel.model.RegionSales;

import java.math.BigDecimal;
import java.util.List;

public final class NegativeCountAdapter extends BaseAdapter {

	private List items = null;
	private Activity activity = null;

	public NegativeCountAdapter(Activity act, List list) {
		activity = act;
		items = list;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int item) {
		return items.get(item);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View view = v;
		NegativeCountHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.negative_preview_count_item, null);
			holder = new NegativeCountHolder(this);
			holder.platformView = (TextView) view
					.findViewById(R.id.count_platform);
			holder.numberView = (TextView) view
					.findViewById(R.id.count_number1);
			holder.changeView = (TextView) view
					.findViewById(R.id.add_lose_number1);
			holder.pictureView = (ImageView) view
					.findViewById(R.id.add_lose_picture1);
			view.setTag(holder);
		} else {
			holder = (NegativeCountHolder) view.getTag();
		}

		RegionSales rs = (RegionSales) items.get(position);
		holder.platformView.setText(rs.getRegion());
		holder.numberView.setText(rs.getBrand());
		// getPrice() must give a value Double.valueOf accepts. The shown number is the absolute
		// value in plain notation, cut at the decimal point. NaN or infinity makes
		// BigDecimal.valueOf throw NumberFormatException.
		Double change = Double.valueOf(rs.getPrice());
		String value = BigDecimal.valueOf(Math.abs(change)).toPlainString();
		if(value.indexOf('.')>0){
			value = value.substring(0, value.indexOf('.'));
		}
		holder.changeView.setText(value);
		// The arrow follows the unrounded value, so "0.4" shows "0" with the rose image and
		// "-45.8" shows "45" with the fell image. -0.0 equals 0 and gets the unchanged image.
		if(change.doubleValue() == 0){
			holder.pictureView.setBackgroundResource(R.drawable.baseinformation_unchange);
		}else if(change > 0){
			holder.pictureView.setBackgroundResource(R.drawable.baseinformation_rose);
		}else{
			holder.pictureView.setBackgroundResource(R.drawable.baseinformation_fell);
		}
		return view;
	}
}
