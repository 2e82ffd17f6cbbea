package com.lormerel.product_competition;

import android.view.View;
import android.widget.AdapterView;

final class MarketDoorNumberItemClickListener implements AdapterView.OnItemClickListener {

	final Market_Tracking_Fragment fragment;

	MarketDoorNumberItemClickListener(Market_Tracking_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		Market_Tracking_Fragment.loadState = position;
		fragment.doorNumberView.setText(Product_CompetitionActivity.doorNumberOptions
				.get(position));
		Market_Tracking_Fragment.selectedDoorNumber = Product_CompetitionActivity.doorNumberOptions
				.get(position);
		fragment.doorNumberPopup.dismiss();
		Market_Tracking_Fragment.requestTrackingData(fragment.c());
	}
}
