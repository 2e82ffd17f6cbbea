/*
 * Caches one brand-competition row's four TextViews so BrandCompetitionAdapter binds recycled rows
 * without repeated lookups.
 */
package com.lormerel.adapter;

import android.widget.TextView;

final class BrandCompetitionHolder {

    final BrandCompetitionAdapter adapter;

    TextView rankView, brandView, shareView, changeView;

    BrandCompetitionHolder(BrandCompetitionAdapter brandCompetitionAdapter) {
        super();
        this.adapter = brandCompetitionAdapter;
    }
}
