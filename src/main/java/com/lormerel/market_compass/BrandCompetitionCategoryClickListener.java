/*
 * Handles a pick in the category drop-down of Brand_Competition_Fragment. It shows the chosen
 * entry of LoginActivity.categories, writes it to the shared static
 * Market_CompassActivity.category, closes the popup and refetches brand data.
 */
package com.lormerel.market_compass;

import android.view.View;
import android.widget.AdapterView;

import com.lormerel.avc.LoginActivity;

final class BrandCompetitionCategoryClickListener implements AdapterView.OnItemClickListener{
	
	final Brand_Competition_Fragment fragment;
	
	BrandCompetitionCategoryClickListener(Brand_Competition_Fragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Brand_Competition_Fragment.categoryView.setText((CharSequence) LoginActivity.categories.get(position));
		// The category field is shared across screens, so this choice also changes what the other
		// fragments here read.
		Market_CompassActivity.category = (String) LoginActivity.categories.get(position);
		fragment.categoryPopup.dismiss();
		Brand_Competition_Fragment.requestData(fragment.getActivity());
	}

}
