/*
 * Reacts to a tap in the category popup. It shows the chosen category, stores it in the shared
 * Market_CompassActivity.category, closes the popup and reloads Price_Index_Fragment.
 */
package com.lormerel.market_compass;

import android.view.View;
import android.widget.AdapterView;

import com.lormerel.avc.LoginActivity;

/**
 * 品牌价格指数地区显示
 */
final class PriceIndexRegionClickListener implements AdapterView.OnItemClickListener {
	final Price_Index_Fragment fragment;
	PriceIndexRegionClickListener(Price_Index_Fragment f){
		fragment = f;
	}
	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		Price_Index_Fragment.categoryView.setText((CharSequence) LoginActivity.categories.get(position));
		// PraiseRegionClickListener writes the same static field, so the latest choice from either
		// screen wins.
		Market_CompassActivity.category = (String) LoginActivity.categories.get(position);
		fragment.categoryPopup.dismiss();
		Price_Index_Fragment.requestData(fragment.getActivity());
	}

}
