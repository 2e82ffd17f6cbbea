package com.lormerel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views so a recycled row skips findViewById.
 */
final class PopupCustomHolder {
	final PopupCustomAdapter adapter;
	TextView labelView;
	ImageView checkView;

	PopupCustomHolder(PopupCustomAdapter popupCustomAdapter) {
		super();
		this.adapter = popupCustomAdapter;
	}
}
