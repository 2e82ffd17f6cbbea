/*
 * Fills the same fabulous_price_preview_item layout as FabulousPriceAdapter, but from ModelPrice
 * entries. The model name goes in the platform view, the real price in the first view and the
 * balance in the summary view. Rows are recycled through a FabulousPriceAltHolder kept as the view
 * tag; getItem returns the list entry and getItemId the position.
 */
package com.lormerel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lormerel.avc.R;
import com.lormerel.model.ModelPrice;

import java.math.BigDecimal;
import java.util.List;

public final class FabulousPriceAltAdapter extends BaseAdapter {
	
	private List items = null;
	private Activity activity = null;

	public FabulousPriceAltAdapter(Activity act, List list) {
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
		FabulousPriceAltHolder holder = null;
		if (view == null) {
			holder = new FabulousPriceAltHolder(this);
			view = LayoutInflater.from(activity).inflate(
					R.layout.fabulous_price_preview_item, null);
			holder.platformView = (TextView) view
					.findViewById(R.id.fabulous_price_platform);
			holder.firstView = (TextView) view
					.findViewById(R.id.fabulous_price_first);
			holder.summaryView = (TextView) view
					.findViewById(R.id.fabulous_price_summary);
			view.setTag(holder);
		} else {
			holder = (FabulousPriceAltHolder) view.getTag();
		}

		ModelPrice pp = (ModelPrice) items.get(position);
		holder.platformView.setText(pp.getModel());
		// Both numbers are formatted the same way: absolute value, plain decimal text, digits
		// after the point dropped. So -99.9 shows "99" and the sign is not visible. A NaN or
		// infinite value throws NumberFormatException from BigDecimal.valueOf.
		String change = BigDecimal.valueOf(Math.abs(Double.valueOf(pp.getRealPrice())
				.doubleValue())).toPlainString();
		if(change.indexOf('.')>0){
			change = change.substring(0, change.indexOf('.'));
		}
		holder.firstView.setText(change);
		String value = BigDecimal.valueOf(Math.abs(Double.valueOf(pp.getBalance()).doubleValue())).toPlainString();
		if(value.indexOf('.')>0){
			value = value.substring(0, value.indexOf('.'));
		}
		holder.summaryView.setText(value);
		return view;
	}

}
