/*
 * Applies a door-number choice from the popup list on the market tracking screen. It shows the
 * choice, stores it in the fragment's static filter state, closes the popup and refetches tracking
 * data.
 */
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
		// The index is kept alongside the text. Both come from the same position in
		// Product_CompetitionActivity.doorNumbers, so that list must be in the order the popup
		// shows.
		Market_Tracking_Fragment.doorNumberIndex = position;
		fragment.tv_doorNumber.setText(Product_CompetitionActivity.doorNumbers
				.get(position));
		Market_Tracking_Fragment.doorNumber = Product_CompetitionActivity.doorNumbers
				.get(position);
		fragment.doorNumberPopup.dismiss();
		Market_Tracking_Fragment.requestTrackingData(fragment.getActivity());
	}
}
