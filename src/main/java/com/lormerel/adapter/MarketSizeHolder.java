/*
 * Holds one market-size row's four TextViews so MarketSizeAdapter skips lookups on recycled rows.
 */
package com.lormerel.adapter;

import android.widget.TextView;

final class MarketSizeHolder {
	final MarketSizeAdapter adapter;
	TextView onlineView, sizeView, yearOnYearView, shareView;

	MarketSizeHolder(MarketSizeAdapter marketSizeAdapter) {
		super();
		this.adapter = marketSizeAdapter;
	}
}
