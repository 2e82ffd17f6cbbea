/*
 * Applies a door-number choice from the ranking screen's popup list. It shows the choice, stores
 * it in the static filter state, closes the popup and requests the ranking again.
 */
package com.lormerel.product_competition;

import android.view.View;
import android.widget.AdapterView;

final class RankDoorNumberItemClickListener implements AdapterView.OnItemClickListener {
	final Product_Rank_Fragment fragment;
	RankDoorNumberItemClickListener(Product_Rank_Fragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Both the index and the text come from the same position in
		// Product_CompetitionActivity.doorNumbers, so that list must match the popup's order.
		Product_Rank_Fragment.doorNumberIndex = position;
		fragment.doorNumberView
				.setText(Product_CompetitionActivity.doorNumbers
						.get(position));
		Product_Rank_Fragment.doorNumber = Product_CompetitionActivity.doorNumbers
				.get(position);
		fragment.doorNumberPopup.dismiss();
		Product_Rank_Fragment.requestRanking(fragment.getActivity());
	}
}
