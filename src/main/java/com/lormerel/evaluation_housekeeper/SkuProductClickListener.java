/*
 * Applies a product picked in the popup, using the position to index the same productNames list
 * the popup shows. It displays the name, stores it in the static selectedProduct that becomes the
 * category parameter, closes the popup and reloads the current page.
 */
package com.lormerel.evaluation_housekeeper;

import android.view.View;
import android.widget.AdapterView;

final class SkuProductClickListener implements AdapterView.OnItemClickListener {
	SkuProductClickListener(NegativeSkuFragment fragment){
		this.fragment = fragment;
	}

	private final NegativeSkuFragment fragment;

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		fragment.productText.setText((CharSequence) EvaluationHousekeeperActivity.productNames
				.get(position));
		// 显示当前的指定数据状态
		NegativeSkuFragment.selectedProduct = (String) EvaluationHousekeeperActivity.productNames
				.get(position);
		fragment.productPopup.dismiss();
		NegativeSkuFragment.requestData(fragment.getActivity());
	}
}
