/*
 * Applies a refrigeration choice from the popup list on the market tracking screen. The clicked
 * position indexes Product_CompetitionActivity.refrigerations, and the value is shown, stored
 * statically and used to refetch.
 */
package com.lormerel.product_competition;

import android.view.View;
import android.widget.AdapterView;

final class MarketRefrigerationItemClickListener implements AdapterView.OnItemClickListener {
	final Market_Tracking_Fragment fragment;

	MarketRefrigerationItemClickListener(Market_Tracking_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		fragment.tv_refrigeration.setText(Product_CompetitionActivity.refrigerations
				.get(position));
		// The static value must be set before requestTrackingData runs, because the request reads
		// the filters from the fragment class.
		Market_Tracking_Fragment.refrigeration = Product_CompetitionActivity.refrigerations
				.get(position);
		fragment.refrigerationPopup.dismiss();
		Market_Tracking_Fragment.requestTrackingData(fragment.getActivity());
	}
}
