/*
 * Reacts to a tap in the statistics-time popup. It saves the position and label of the chosen time
 * range for User_Praise_Fragment, closes the popup and reloads.
 */
package com.lormerel.market_compass;

import android.view.View;
import android.widget.AdapterView;

/**
 * 热销爆款统计时间
 */
final class PraiseTypeClickListener implements AdapterView.OnItemClickListener {
	final User_Praise_Fragment fragment;
	PraiseTypeClickListener(User_Praise_Fragment p){
		fragment = p;
	}
	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// The position is kept as timeIndex and is also used to look up the label in timeRanges,
		// so the popup's order must match timeRanges.
		User_Praise_Fragment.timeIndex = position;
		fragment.statisticsText.setText((CharSequence) Market_CompassActivity.timeRanges.get(position));
		User_Praise_Fragment.statisticsValue = (String) Market_CompassActivity.timeRanges.get(position);
		fragment.statisticsPopup.dismiss();
		User_Praise_Fragment.requestData(fragment.getActivity());
	}

}
