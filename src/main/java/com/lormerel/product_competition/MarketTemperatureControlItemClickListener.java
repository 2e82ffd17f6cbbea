/*
 * Applies a temperature-control choice from the popup list on the market tracking screen. It
 * updates the label and the static filter, closes the popup and requests tracking data again.
 */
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
		fragment.tv_temperatureControl.setText(Product_CompetitionActivity.temperatureControls
				.get(position));
		// The clicked position must be valid for Product_CompetitionActivity.temperatureControls,
		// since both the label and the stored filter index that list.
		Market_Tracking_Fragment.temperatureControl = Product_CompetitionActivity.temperatureControls
				.get(position);
		fragment.temperatureControlPopup.dismiss();
		Market_Tracking_Fragment.requestTrackingData(fragment.getActivity());
	}
}
