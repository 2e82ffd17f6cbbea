/*
 * Applies a product picked in the popup. The label and static productType take the productNames
 * entry at the clicked position, so the popup must list productNames in the same order. The popup
 * then closes and data reloads.
 */
package com.lormerel.evaluation_housekeeper;

import android.view.View;
import android.widget.AdapterView;

final class ProductTypeItemClickListener implements AdapterView.OnItemClickListener {
	final NegativePreviewTypeFragment fragment;

	ProductTypeItemClickListener(NegativePreviewTypeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.productTypeView.setText((CharSequence) EvaluationHousekeeperActivity.productNames.get(position));
		NegativePreviewTypeFragment.productType = ((String) EvaluationHousekeeperActivity.productNames.get(position));
		fragment.productTypePopup.dismiss();
		NegativePreviewTypeFragment.requestData(fragment.getActivity());
	}
}
