/*
 * Applies the interval picked from the popup: it stores the label and the matching timeRange,
 * dismisses the popup and sends a new request.
 */
package com.lormerel.pricecontrol;

import android.view.View;
import android.widget.AdapterView;

final class IntervalItemClickListener implements AdapterView.OnItemClickListener {
	final DisorderlyDetailFragment owner;

	IntervalItemClickListener(final DisorderlyDetailFragment disorderlyDetailFragment) {
		owner = disorderlyDetailFragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		owner.intervalView.setText((String)owner.intervals.get(i));
		DisorderlyDetailFragment.intervalName = (String)owner.intervals.get(i);
		// Map the chosen interval label to the request's times parameter
		if (owner.intervalView.getText().toString().equals("本轮")) {
			DisorderlyDetailFragment.timeRange = 0;
		}else if(owner.intervalView.getText().toString().equals("本日")){
			DisorderlyDetailFragment.timeRange = 1;
		}else {
			// Any label other than the first two, here only the third, gives 2.
			DisorderlyDetailFragment.timeRange = 2;
		}
		owner.intervalPopup.dismiss();
		DisorderlyDetailFragment.requestData(owner.getActivity());
	}
}
