/*
 * Handles a pick in the product popup: it shows the name at the clicked position of productNames,
 * stores it as the fragment's category, closes the popup and reloads data for that category.
 */
package com.lormerel.evaluation_housekeeper;

import android.view.View;
import android.widget.AdapterView;

final class ProductSelectListener implements AdapterView.OnItemClickListener {
	final NegativePreviewFragment fragment;
	
	ProductSelectListener(NegativePreviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		fragment.productText.setText((String)EvaluationHousekeeperActivity.productNames.get(position));
		fragment.category = (String)EvaluationHousekeeperActivity.productNames.get(position);
		fragment.productPopup.dismiss();
		fragment.requestData(fragment.getActivity());
	}
}
