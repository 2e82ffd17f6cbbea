/*
 * Caches one count row's three TextViews and arrow ImageView so NegativeCountAdapter binds
 * recycled views without lookups.
 */
package com.lormerel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class NegativeCountHolder {
	
	final NegativeCountAdapter adapter;

	TextView platformView,numberView,changeView;
	ImageView pictureView;
	
	NegativeCountHolder(NegativeCountAdapter negativeCountAdapter) {
		super();
		this.adapter = negativeCountAdapter;
	}
}
