/*
 * Applies a channel picked in the popup: it shows the label, stores it in the static
 * selectedChannel that becomes platForm, closes the popup and reloads the current page with the
 * new filter.
 */
package com.lormerel.evaluation_housekeeper;

import android.view.View;
import android.widget.AdapterView;

final class SkuChannelClickListener implements AdapterView.OnItemClickListener {
	SkuChannelClickListener(NegativeSkuFragment fragment){
		super();
		this.fragment = fragment;
	}

	private final NegativeSkuFragment fragment;

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

		fragment.channelText.setText((CharSequence) fragment.channelOptions.get(position));
		NegativeSkuFragment.selectedChannel = (String) fragment.channelOptions.get(position);
		fragment.channelPopup.dismiss();
		NegativeSkuFragment.requestData(fragment.getActivity());
	}
}
