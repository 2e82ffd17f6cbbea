package com.lormerel.product_competition;

import android.view.View;

import com.lormerel.popup.CompetitionPopup;
import com.lormerel.network.ToastUtil;

final class MarketBrandConfirmClickListener implements View.OnClickListener {
	final Market_Tracking_Fragment fragment;

	MarketBrandConfirmClickListener(Market_Tracking_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Market_Tracking_Fragment.brand = CompetitionPopup.searchEdit
				.getText().toString().trim();
		if (Market_Tracking_Fragment.brand == null || Market_Tracking_Fragment.brand.equals("")) {
			ToastUtil.showToast(fragment.getActivity(), "\u54c1\u724c\u4e0d\u80fd\u4e3a\u7a7a");
		} else {
			fragment.tv_brand.setText(Market_Tracking_Fragment.brand);
			fragment.brandPopup.dismiss();
			Market_Tracking_Fragment.requestTrackingData(fragment.getActivity());
		}
	}

}
