/*
 * Lists RegionSales entries in negative_preview_rate_item rows: region, the model value with a
 * percent sign, and a rate change with an arrow image. A NegativeRateHolder kept as the view tag
 * lets recycled rows skip lookups. getItem returns the list entry and getItemId the position.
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

import java.util.List;

public final class NegativeRateAdapter extends BaseAdapter {

	private List items = null;
	private Activity activity = null;

	public NegativeRateAdapter(Activity act, List list) {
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
		NegativeRateHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.negative_preview_rate_item, null);
			holder = new NegativeRateHolder(this);
			holder.platformView = (TextView) view
					.findViewById(R.id.rate_platform);
			holder.numberView = (TextView) view
					.findViewById(R.id.rate_number1);
			holder.changeView = (TextView) view
					.findViewById(R.id.rate_change_number1);
			holder.pictureView = (ImageView) view
					.findViewById(R.id.rate_change_picture1);
			view.setTag(holder);
		} else {
			holder = (NegativeRateHolder) view.getTag();
		}

		RegionSales rs = (RegionSales) items.get(position);
		holder.platformView.setText(rs.getRegion());
		holder.numberView.setText(rs.getModel()+"%");
		String volume = rs.getVolume();
		// Null or empty volume skips parsing and clears the picture.
		if(volume != null && !volume.equals("")){
			// Unlike the count adapter, the decimal part is kept: the magnitude's Double.toString
			// plus "%". So "-2.5" gives "2.5%" with the fell image and "3" gives "3.0%" with the
			// rose image. A blank string such as " " passes the check above and makes
			// Double.valueOf throw NumberFormatException.
			Double change = Double.valueOf(volume);
				String value = Double.valueOf(Math.abs(change)).toString();
				holder.changeView.setText(value+"%");
				if(change.doubleValue() == 0){
					holder.pictureView.setBackgroundResource(R.drawable.baseinformation_unchange);
				}else if(change > 0){
					holder.pictureView.setBackgroundResource(R.drawable.baseinformation_rose);
				}else{
					holder.pictureView.setBackgroundResource(R.drawable.baseinformation_fell);
				}
		}else{
			// Clearing is needed because a recycled row may still show the previous row's arrow.
			holder.changeView.setText(volume);
			holder.pictureView.setBackgroundResource(0);
		}
		return view;
	}
}
