/*
 * Handles the confirm button of the market tracking brand popup. It trims the typed search text
 * and shows a toast when the result is blank. Otherwise it stores the text as the shared brand,
 * shows it, closes the popup and refetches tracking data.
 */
package com.lormerel.product_competition;

import android.view.View;

import com.lormerel.network.ToastUtil;

final class MarketBrandConfirmClickListener implements View.OnClickListener {
	final Market_Tracking_Fragment fragment;

	MarketBrandConfirmClickListener(Market_Tracking_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String brand = fragment.brandPopup.searchEdit
				.getText().toString().trim();
		if (brand == null || brand.equals("")) {
			ToastUtil.showToast(fragment.getActivity(), "\u54c1\u724c\u4e0d\u80fd\u4e3a\u7a7a");
		} else {
			// The brand is a static field on the fragment class and requestTrackingData reads it,
			// so it must be assigned before that call.
			Market_Tracking_Fragment.brand = brand;
			fragment.tv_brand.setText(Market_Tracking_Fragment.brand);
			fragment.brandPopup.dismiss();
			Market_Tracking_Fragment.requestTrackingData(fragment.getActivity());
		}
	}

}
