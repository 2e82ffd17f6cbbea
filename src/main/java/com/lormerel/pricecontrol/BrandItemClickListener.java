package com.lormerel.pricecontrol;

import android.view.View;
import android.widget.AdapterView;

import com.lormerel.avc.LoginActivity;

final class BrandItemClickListener implements AdapterView.OnItemClickListener {
	final DisorderlyDetailFragment owner;
	
	BrandItemClickListener(final DisorderlyDetailFragment disorderlyDetailFragment) {		
		owner = disorderlyDetailFragment;
	}

	/**
	 * Position i indexes LoginActivity.categories, the same list the popup was built from. The brand is
	 * stored before requestData reads it.
	 */
	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		owner.brandView.setText((String)LoginActivity.categories.get(i));
		DisorderlyDetailFragment.brand = (String)LoginActivity.categories.get(i);
		owner.brandPopup.dismiss();
		DisorderlyDetailFragment.requestData(owner.getActivity());
	}
}
