/*
 * Applies a product picked in the popup, using the position to index the same productNames list
 * the popup shows. It sets the label and the static selectedProduct, closes the popup, and
 * requestData reloads the summary for that product.
 */
package com.lormerel.evaluation_housekeeper;

import android.view.View;
import android.widget.AdapterView;

final class SolveProductClickListener implements AdapterView.OnItemClickListener {
	SolveProductClickListener(NegativeSolveFragment fragment) {
		this.fragment = fragment;
	}

	private final NegativeSolveFragment fragment;

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

		// 显示当前的指定数据状态
		fragment.productText
				.setText((CharSequence) EvaluationHousekeeperActivity.productNames
						.get(position));
		NegativeSolveFragment.selectedProduct = (String) EvaluationHousekeeperActivity.productNames
				.get(position);
		fragment.productPopup.dismiss();
		NegativeSolveFragment.requestData(fragment.getActivity());
	}
}
