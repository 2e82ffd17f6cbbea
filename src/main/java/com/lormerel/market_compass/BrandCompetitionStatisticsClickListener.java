/*
 * Handles a pick in the time-range drop-down of Brand_Competition_Fragment, closes the popup and
 * reloads.
 */
package com.lormerel.market_compass;

import android.view.View;
import android.widget.AdapterView;

final class BrandCompetitionStatisticsClickListener implements AdapterView.OnItemClickListener{
	
	final Brand_Competition_Fragment fragment;
	
	BrandCompetitionStatisticsClickListener(Brand_Competition_Fragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The chosen row is kept both as an index in times (for example, the third row stores 2)
		// and as its label text in timeRange.
		Brand_Competition_Fragment.times = position;
		fragment.statisticsView.setText((CharSequence) Market_CompassActivity.timeRanges.get(position));
		Brand_Competition_Fragment.timeRange = (String) Market_CompassActivity.timeRanges.get(position);
		fragment.statisticsPopup.dismiss();
		Brand_Competition_Fragment.requestData(fragment.getActivity());
	}

}
