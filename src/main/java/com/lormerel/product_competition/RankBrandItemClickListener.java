/*
 * Applies a brand picked from the ranking screen's popup list. The position indexes
 * MainActivity.brands, and the name is shown, stored as the static brand and used to refetch the
 * ranking.
 */
package com.lormerel.product_competition;

import android.view.View;
import android.widget.AdapterView;

import com.lormerel.avc.MainActivity;

final class RankBrandItemClickListener implements AdapterView.OnItemClickListener {

	final Product_Rank_Fragment fragment;

	RankBrandItemClickListener(Product_Rank_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		fragment.brandView.setText(MainActivity.brands.get(position));
		Product_Rank_Fragment.brand = MainActivity.brands.get(position);
		fragment.brandPopup.dismiss();
		Product_Rank_Fragment.requestRanking(fragment.getActivity());
	}
}
