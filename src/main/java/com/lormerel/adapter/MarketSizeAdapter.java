/*
 * Lists PlatformShare entries in item_market_size rows showing platform, size, share and a
 * year-on-year change with an arrow. getView inflates a row only when no recycled view is given
 * and caches its TextViews in a MarketSizeHolder tag. It then binds every field on each call. The
 * arrow drawables live in adapter fields, so all rows share the same objects. The constructor's
 * list must be non-null and contain only PlatformShare objects.
 */
package com.lormerel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lormerel.avc.R;
import com.lormerel.model.PlatformShare;

import java.util.List;

public final class MarketSizeAdapter extends BaseAdapter {
	private List items = null;
	private Context context = null;
	/**
	 * All three are loaded together in getView, and riseIcon being null is the only test for
	 * whether loading is still needed.
	 */
	Drawable riseIcon, fallIcon, unchangedIcon;

	public MarketSizeAdapter(List list, Context con) {
		items = list;
		this.context = con;
	}

	public final int getCount() {
		return items.size();
	}

	/**
	 * Returns null for every position, and getItemId returns 0; callers needing the row must index
	 * the list themselves.
	 */
	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int pos) {
		return 0;
	}

	public final View getView(int position, View v, ViewGroup par) {
		View view = v;
		MarketSizeHolder holder = null;
		if (view == null) {
			holder = new MarketSizeHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.item_market_size, null);

			holder.onlineView = (TextView) view.findViewById(R.id.item_market_size_online);
			holder.sizeView = (TextView) view.findViewById(R.id.item_market_size_size);
			holder.yearOnYearView = (TextView) view.findViewById(R.id.item_market_size_tong);
			holder.shareView = (TextView) view.findViewById(R.id.item_market_size_zhan);

			view.setTag(holder);
		} else {
			holder = (MarketSizeHolder) view.getTag();
		}
		// Icons are loaded at the first bind and shared by every later row.
		if (riseIcon == null) {
			riseIcon = context.getResources().getDrawable(
					R.drawable.baseinformation_rose);
			fallIcon = context.getResources().getDrawable(
					R.drawable.baseinformation_fell);
			unchangedIcon = context.getResources().getDrawable(
					R.drawable.baseinformation_unchange);
		}

		// Colors are reapplied on every bind so recycled rows look alike; the share gets a percent
		// sign, e.g. 35.2 shows "35.2%".
		holder.sizeView.setTextColor(context.getResources().getColor(
				R.color.list_textcolor_blue));
		holder.shareView.setTextColor(context.getResources().getColor(
				R.color.list_textcolor_blue));
		holder.onlineView.setText(((PlatformShare) items.get(position)).getPlatform());
		holder.sizeView.setText(((PlatformShare) items.get(position)).getSize());
		holder.shareView.setText(((PlatformShare) items.get(position)).getShare() + "%");
		// A "-" value is shown as is, in the neutral color. The drawable is cleared so a recycled
		// row drops its old arrow. getYearOnYear() must not return null.
		if (((PlatformShare) items.get(position)).getYearOnYear().equals("-")) {
			holder.yearOnYearView.setText("-");
			holder.yearOnYearView.setTextColor(context.getResources().getColor(R.color.funtion_textcolor));
			holder.yearOnYearView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			// Other values must parse as a double, or NumberFormatException escapes getView. The
			// magnitude is printed by double-to-string: "-3.5" shows "3.5%" with fallIcon and "12"
			// shows "12.0%" with riseIcon. "-0" parses to -0.0, which is neither above nor below
			// zero, so it takes the unchanged branch.
			double change = Double.parseDouble(((PlatformShare) items.get(position)).getYearOnYear());
			holder.yearOnYearView.setText(Math.abs(change) + "%");
			if (change > 0) {
				holder.yearOnYearView.setTextColor(context.getResources().getColor(
						R.color.list_change_textcolor_rose));
				holder.yearOnYearView.setCompoundDrawablesWithIntrinsicBounds(null,
						null, riseIcon, null);
			} else if (change < 0) {
				holder.yearOnYearView.setTextColor(context.getResources().getColor(
						R.color.list_change_textcolor_fell));
				holder.yearOnYearView.setCompoundDrawablesWithIntrinsicBounds(null,
						null, fallIcon, null);
			} else {
				holder.yearOnYearView.setTextColor(context.getResources().getColor(
						R.color.list_change_textcolor_unchange));
				holder.yearOnYearView.setCompoundDrawablesWithIntrinsicBounds(null,
						null, unchangedIcon, null);
			}
		}

		return view;
	}
}
