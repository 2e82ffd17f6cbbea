/*
 * Applies a temperature-control choice from the ranking screen's popup list. It updates the label
 * and the static filter, closes the popup and requests the ranking again.
 */
package com.lormerel.product_competition;

import android.view.View;
import android.widget.AdapterView;

final class RankTemperatureControlItemClickListener implements
		AdapterView.OnItemClickListener {
	final Product_Rank_Fragment fragment;
	RankTemperatureControlItemClickListener(Product_Rank_Fragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		fragment.temperatureControlView
				.setText(Product_CompetitionActivity.temperatureControls
						.get(position));
		// The clicked position must be valid for Product_CompetitionActivity.temperatureControls,
		// since both the label and the filter index that list.
		Product_Rank_Fragment.temperatureControl = Product_CompetitionActivity.temperatureControls
				.get(position);
		fragment.temperatureControlPopup.dismiss();
		Product_Rank_Fragment.requestRanking(fragment.getActivity());
	}
}
