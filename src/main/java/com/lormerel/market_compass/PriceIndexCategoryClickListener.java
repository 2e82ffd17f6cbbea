/*
 * Reacts to a tap in the platform popup. It records the chosen platform for Price_Index_Fragment,
 * closes the popup and reloads the price index data.
 */
package com.lormerel.market_compass;

import android.view.View;
import android.widget.AdapterView;

/**
 * 品牌价格指数平台显示
 */
final class PriceIndexCategoryClickListener implements AdapterView.OnItemClickListener {
	final Price_Index_Fragment fragment;
	PriceIndexCategoryClickListener(Price_Index_Fragment f){
		fragment = f;
	}
	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// The tapped position indexes platforms directly, so the popup must list the platforms in
		// the same order.
		fragment.onlineText.setText((CharSequence) Market_CompassActivity.platforms.get(position));
		Price_Index_Fragment.onlineValue = (String) Market_CompassActivity.platforms.get(position);
		fragment.onlinePopup.dismiss();
		Price_Index_Fragment.requestData(fragment.getActivity());
	}

}
