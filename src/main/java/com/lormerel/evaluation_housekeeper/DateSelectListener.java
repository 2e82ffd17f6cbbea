/*
 * Handles a pick in the fragment's date popup: it shows and stores the chosen option, sets
 * dateType to 0 for the first option's text and 1 for any other, closes the popup and reloads data
 * for that period.
 */
package com.lormerel.evaluation_housekeeper;

import android.view.View;
import android.widget.AdapterView;

final class DateSelectListener implements AdapterView.OnItemClickListener {
	final NegativePreviewFragment fragment;
	
	DateSelectListener(NegativePreviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		fragment.timeText.setText((String)fragment.dateOptions.get(position));
		fragment.selectedDate = (String)fragment.dateOptions.get(position);
		if(fragment.timeText.getText().toString().equals("昨日")) {
			fragment.dateType = 0;
		} else {
			fragment.dateType = 1;
		}
		fragment.datePopup.dismiss();
		fragment.requestData(fragment.getActivity());
	}
}
