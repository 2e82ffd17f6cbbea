/*
 * Caches the four TextViews of one price-index row so PriceIndexAdapter rebinds recycled views
 * without lookups.
 */
package com.lormerel.adapter;

import android.widget.TextView;

final class PriceIndexHolder {

    final PriceIndexAdapter adapter;

    TextView rankView, brandView, priceIndexView, changeView;

    PriceIndexHolder(PriceIndexAdapter priceIndexAdapter) {
        super();
        this.adapter = priceIndexAdapter;
    }
}
