/*
 * Shows PlatformPrice entries in fabulous_price_preview_item rows: the platform name plus two
 * price counters written as whole numbers without a sign. getView reuses a recycled row through
 * its FabulousPriceHolder tag and otherwise inflates a new one. getItem returns the list entry and
 * getItemId the position.
 */
package com.lormerel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lormerel.avc.R;
import com.lormerel.model.PlatformPrice;

import java.math.BigDecimal;
import java.util.List;

public final class FabulousPriceAdapter extends BaseAdapter {
	
	private List items = null;
	private Activity activity = null;

	public FabulousPriceAdapter(Activity act, List list) {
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
		FabulousPriceHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(
					R.layout.fabulous_price_preview_item, null);
			holder = new FabulousPriceHolder(this);
			holder.platformView = (TextView) view
					.findViewById(R.id.fabulous_price_platform);
			holder.firstView = (TextView) view
					.findViewById(R.id.fabulous_price_first);
			holder.summaryView = (TextView) view
					.findViewById(R.id.fabulous_price_summary);
			view.setTag(holder);
		} else {
			holder = (FabulousPriceHolder) view.getTag();
		}

		PlatformPrice pp = (PlatformPrice) items.get(position);
		holder.platformView.setText(pp.getPlatform());
		// Takes the magnitude and prints it with toPlainString so large doubles avoid exponent
		// form, then cuts at the decimal point, truncating rather than rounding: -1234.56 gives
		// "1234" and 1.5E7 gives "15000000". NaN or infinite values make BigDecimal.valueOf throw
		// NumberFormatException.
		String change = BigDecimal.valueOf(Math.abs(Double.valueOf(pp.getFirstDisPriceCounter())
				.doubleValue())).toPlainString();
		if(change.indexOf('.')>0){
			change = change.substring(0, change.indexOf('.'));
		}
		holder.firstView.setText(change);
		String value = BigDecimal.valueOf(Math.abs(Double.valueOf(pp.getDisPriceCounter()).doubleValue())).toPlainString();
		if(value.indexOf('.')>0){
			value = value.substring(0, value.indexOf('.'));
		}
		holder.summaryView.setText(value);
		return view;
	}

}
