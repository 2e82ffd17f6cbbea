/*
 * Applies the platform picked from the popup: position i indexes owner.platforms, the list the
 * popup was built from. The label and the static platform are updated, then the popup is dismissed
 * and the data is requested again.
 */
package com.lormerel.pricecontrol;

import android.view.View;
import android.widget.AdapterView;

final class PlatformItemClickListener implements AdapterView.OnItemClickListener {
	final DisorderlyDetailFragment owner;
	
	PlatformItemClickListener(final DisorderlyDetailFragment disorderlyDetailFragment) {		
		owner = disorderlyDetailFragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		owner.platformView.setText((String)owner.platforms.get(i));
		DisorderlyDetailFragment.platform = (String)owner.platforms.get(i);
		owner.platformPopup.dismiss();
		DisorderlyDetailFragment.requestData(owner.getActivity());
	}
}
