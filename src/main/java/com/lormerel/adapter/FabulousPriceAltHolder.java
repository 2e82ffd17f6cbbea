/*
 * Keeps the three TextViews of one row so FabulousPriceAltAdapter can rebind recycled views
 * directly.
 */
package com.lormerel.adapter;

import android.widget.TextView;

final class FabulousPriceAltHolder {
	
	final FabulousPriceAltAdapter adapter;

	TextView platformView,firstView,summaryView;

	FabulousPriceAltHolder(FabulousPriceAltAdapter fabulousPriceAltAdapter) {
		super();
		this.adapter = fabulousPriceAltAdapter;
	}
}
