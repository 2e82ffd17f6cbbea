/*
 * Applies a platform picked in the popup. The label and the static networkType take the entry at
 * the clicked position, the popup is closed through the fragment's field, and requestData reloads
 * with the new filter.
 */
package com.lormerel.evaluation_housekeeper;

import android.view.View;
import android.widget.AdapterView;

final class NetworkTypeItemClickListener implements AdapterView.OnItemClickListener {
	final NegativePreviewTypeFragment fragment;

	NetworkTypeItemClickListener(NegativePreviewTypeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.networkTypeView.setText((CharSequence) fragment.networkTypes.get(position));
		NegativePreviewTypeFragment.networkType = ((String) fragment.networkTypes.get(position));
		fragment.networkTypePopup.dismiss();
		NegativePreviewTypeFragment.requestData(fragment.getActivity());
	}
}
