/*
 * Caches a price row's three TextViews for FabulousPriceAdapter, looked up once per inflated view.
 */
package com.lormerel.adapter;

import android.widget.TextView;

final class FabulousPriceHolder {
	
	final FabulousPriceAdapter adapter;

	TextView platformView,firstView,summaryView;

	FabulousPriceHolder(FabulousPriceAdapter fabulousPriceAdapter) {
		super();
		this.adapter = fabulousPriceAdapter;
	}
}
