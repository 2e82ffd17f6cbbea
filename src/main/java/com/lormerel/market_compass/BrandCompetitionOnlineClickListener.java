/*
 * Handles a pick in the platform drop-down of Brand_Competition_Fragment: it sets the label and
 * the static platform from Market_CompassActivity.platforms, closes the popup and requests the
 * data again.
 */
package com.lormerel.market_compass;

import android.view.View;
import android.widget.AdapterView;

final class BrandCompetitionOnlineClickListener implements AdapterView.OnItemClickListener{
	
	final Brand_Competition_Fragment fragment;
	
	BrandCompetitionOnlineClickListener(Brand_Competition_Fragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		fragment.onlineView.setText((CharSequence) Market_CompassActivity.platforms.get(position));
		Brand_Competition_Fragment.platform = (String) Market_CompassActivity.platforms.get(position);
		fragment.onlinePopup.dismiss();
		Brand_Competition_Fragment.requestData(fragment.getActivity());
	}

}
