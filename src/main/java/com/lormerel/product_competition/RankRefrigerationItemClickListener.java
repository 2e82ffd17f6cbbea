/*
 * Applies a refrigeration choice from the ranking screen's popup list. The position indexes
 * Product_CompetitionActivity.refrigerations, and the value is shown, stored statically and used
 * to refetch.
 */
package com.lormerel.product_competition;

import android.view.View;
import android.widget.AdapterView;

final class RankRefrigerationItemClickListener implements AdapterView.OnItemClickListener {
	final Product_Rank_Fragment fragment;
	RankRefrigerationItemClickListener(Product_Rank_Fragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		fragment.refrigerationView
				.setText(Product_CompetitionActivity.refrigerations
						.get(position));
		// The static value must be set before requestRanking runs, because the query is built from
		// these fields.
		Product_Rank_Fragment.refrigeration = Product_CompetitionActivity.refrigerations
				.get(position);
		fragment.refrigerationPopup.dismiss();
		Product_Rank_Fragment.requestRanking(fragment.getActivity());
	}
}
