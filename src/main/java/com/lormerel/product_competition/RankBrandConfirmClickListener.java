/*
 * Handles the confirm button of the ranking screen's brand popup. Trimmed blank text only shows a
 * toast. Otherwise the text becomes the shared brand, is shown, and triggers a new ranking request
 * after the popup closes.
 */
package com.lormerel.product_competition;

import android.view.View;

import com.lormerel.network.ToastUtil;

final class RankBrandConfirmClickListener implements View.OnClickListener {
	final Product_Rank_Fragment fragment;

	RankBrandConfirmClickListener(Product_Rank_Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String brand = fragment.brandPopup.searchEdit
				.getText().toString().trim();
		if (brand == null
				|| brand.equals("")) {
			ToastUtil.showToast(fragment.getActivity(), "\u54c1\u724c\u4e0d\u80fd\u4e3a\u7a7a");
		} else {
			// requestRanking reads the static brand, so it must be assigned before the call below.
			Product_Rank_Fragment.brand = brand;
			fragment.brandView.setText(Product_Rank_Fragment.brand);
			fragment.brandPopup.dismiss();
			Product_Rank_Fragment.requestRanking(fragment.getActivity());
		}
	}
}
