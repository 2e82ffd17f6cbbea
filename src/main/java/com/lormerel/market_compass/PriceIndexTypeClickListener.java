/*
 * Reacts to a tap in the statistics-time popup. It saves the position and label of the chosen time
 * range for Price_Index_Fragment, closes the popup and reloads the price index data.
 */
package com.lormerel.market_compass;

import android.view.View;
import android.widget.AdapterView;

/**
 * 品牌价格指数统计时间
 */
final class PriceIndexTypeClickListener implements AdapterView.OnItemClickListener {
	final Price_Index_Fragment fragment;
	PriceIndexTypeClickListener(Price_Index_Fragment f){
		fragment = f;
	}
	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// The position is kept as timeIndex and is also used to look up the label in timeRanges,
		// so the popup's order must match timeRanges.
		Price_Index_Fragment.timeIndex = position;
		fragment.statisticsText.setText((CharSequence) Market_CompassActivity.timeRanges.get(position));
		Price_Index_Fragment.statisticsValue = (String) Market_CompassActivity.timeRanges.get(position);
		fragment.statisticsPopup.dismiss();
		Price_Index_Fragment.requestData(fragment.getActivity());
	}

}
