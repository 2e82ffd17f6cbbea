package com.lormerel.market_compass;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a pick in the time-range drop-down of Market_Size_Fragment, then closes the popup and
 * fetches the data again.
 */
final class MarketSizeStatisticsClickListener implements AdapterView.OnItemClickListener{
	
	final Market_Size_Fragment fragment;
	
	MarketSizeStatisticsClickListener(Market_Size_Fragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The choice is stored twice: position as the index times (the first row gives 0) and its
		// label as timeRange.
		Market_Size_Fragment.times = position;
		fragment.statisticsView.setText((CharSequence) Market_CompassActivity.timeRanges.get(position));
		Market_Size_Fragment.timeRange = (String) Market_CompassActivity.timeRanges.get(position);
		fragment.statisticsPopup.dismiss();
		Market_Size_Fragment.requestData(fragment.getActivity());
	}

}
