/*
 * Applies a brand picked from the popup list on the market tracking screen. The clicked position
 * indexes MainActivity.brands, so the popup must list brands in that same order.
 */
package com.lormerel.product_competition;

import android.view.View;
import android.widget.AdapterView;

import com.lormerel.avc.MainActivity;

final class MarketBrandItemClickListener implements AdapterView.OnItemClickListener {
	final Market_Tracking_Fragment fragment;

	MarketBrandItemClickListener(Market_Tracking_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// The label and the static brand both come from the same position. The fragment's view and
		// shared state therefore stay in step before the refetch.
		fragment.tv_brand.setText(MainActivity.brands.get(position));
		Market_Tracking_Fragment.brand = MainActivity.brands.get(position);
		fragment.brandPopup.dismiss();
		Market_Tracking_Fragment.requestTrackingData(fragment.getActivity());
	}
}
