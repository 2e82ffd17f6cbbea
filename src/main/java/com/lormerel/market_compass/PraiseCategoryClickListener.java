/*
 * Reacts to a tap in the platform popup. It records the chosen platform for User_Praise_Fragment,
 * closes the popup and reloads the data.
 */
package com.lormerel.market_compass;

import android.view.View;
import android.widget.AdapterView;

/**
 * 热销爆款平台显示
 */
final class PraiseCategoryClickListener implements AdapterView.OnItemClickListener {
	final User_Praise_Fragment fragment;
	PraiseCategoryClickListener(User_Praise_Fragment p){
		fragment = p;
	}
	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// The tapped position indexes platforms directly, so the popup must list the platforms in
		// the same order.
		fragment.onlineText.setText((CharSequence) Market_CompassActivity.platforms.get(position));
		User_Praise_Fragment.onlineValue = (String) Market_CompassActivity.platforms.get(position);
		fragment.onlinePopup.dismiss();
		User_Praise_Fragment.requestData(fragment.getActivity());
	}

}
