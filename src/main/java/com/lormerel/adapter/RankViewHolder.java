/*
 * Caches one ranking row's four text views, plus the adapter that created the holder, so rebinding
 * a recycled row skips findViewById.
 */
package com.lormerel.adapter;

import android.widget.TextView;

final class RankViewHolder {

	final RankAdapter adapter;

	RankViewHolder(RankAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	TextView rankText;
	TextView brandText;
	TextView productForceText;
	TextView marketForceText;
}
