/*
 * Reacts to a tap in the category popup. It shows the chosen category, stores it in the shared
 * Market_CompassActivity.category, closes the popup and reloads User_Praise_Fragment.
 */
package com.lormerel.market_compass;

import android.view.View;
import android.widget.AdapterView;

import com.lormerel.avc.LoginActivity;

/**
 * 热销爆款地区显示
 */
final class PraiseRegionClickListener implements AdapterView.OnItemClickListener {
	final User_Praise_Fragment fragment;
	PraiseRegionClickListener(User_Praise_Fragment p){
		fragment = p;
	}
	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		User_Praise_Fragment.categoryView.setText((CharSequence) LoginActivity.categories.get(position));
		// PriceIndexRegionClickListener writes the same static field, so the latest choice from
		// either screen wins.
		Market_CompassActivity.category = (String) LoginActivity.categories.get(position);
		fragment.categoryPopup.dismiss();
		User_Praise_Fragment.requestData(fragment.getActivity());
	}

}
