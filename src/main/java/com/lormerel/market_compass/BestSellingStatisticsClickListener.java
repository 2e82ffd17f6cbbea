/*
 * Handles a pick in the time-range drop-down of BestSellingModels_Fragment, then closes the popup
 * and reloads the data.
 */
package com.lormerel.market_compass;

import android.view.View;
import android.widget.AdapterView;

final class BestSellingStatisticsClickListener implements AdapterView.OnItemClickListener{
	
	final BestSellingModels_Fragment fragment;
	
	BestSellingStatisticsClickListener(BestSellingModels_Fragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The selection is kept in two forms: the raw index in times (position 2 gives 2) and the
		// label text in timeRange.
		BestSellingModels_Fragment.times = position;
		fragment.statisticsView.setText((CharSequence) Market_CompassActivity.timeRanges.get(position));
		BestSellingModels_Fragment.timeRange = (String) Market_CompassActivity.timeRanges.get(position);
		fragment.statisticsPopup.dismiss();
		BestSellingModels_Fragment.requestData(fragment.getActivity());
	}

}
