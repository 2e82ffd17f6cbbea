package com.lormerel.product_competition;

import android.view.View;
import android.widget.AdapterView;

final class MarketTemperatureControlItemClickListener implements
		AdapterView.OnItemClickListener {
	final Market_Tracking_Fragment fragment;

	MarketTemperatureControlItemClickListener(Market_Tracking_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		fragment.temperatureControlView.setText(Product_CompetitionActivity.temperatureControlOptions
				.get(position));
		Market_Tracking_Fragment.selectedTemperatureControl = Product_CompetitionActivity.temperatureControlOptions
				.get(position);
		fragment.temperatureControlPopup.dismiss();
		Market_Tracking_Fragment.requestTrackingData(fragment.c());
	}
}
