/*
 * Keeps the rate row's three TextViews and arrow ImageView, found once per inflated view, for
 * NegativeRateAdapter to rebind.
 */
package com.lormerel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NegativeRateHolder {
	
	final NegativeRateAdapter adapter;

	TextView platformView,numberView,changeView;
	ImageView pictureView;
	
	NegativeRateHolder(NegativeRateAdapter negativeRateAdapter) {
		super();
		this.adapter = negativeRateAdapter;
	}
}
