/*
 * Holds references to one row's six TextViews and one ImageView together with the SkuCountAdapter
 * given at construction.
 */
package com.lormerel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductViewHolder{
	
	final SkuCountAdapter owner;
	
	ProductViewHolder(SkuCountAdapter owner){
		this.owner = owner;
	}
	
	TextView titleText;
	TextView valueText;
	TextView rateText;
	ImageView changeIcon;
	TextView weightText;
	TextView categoryText;
	TextView changeText;
	
}
