/*
 * Caches the five TextViews of one bestselling row and the adapter that created it.
 */
package com.lormerel.adapter;

import android.widget.TextView;

final class BestsellingViewHolder{
	
	final BestsellingAdapter owner;
	
	BestsellingViewHolder(BestsellingAdapter owner){
		this.owner = owner;
	}
	
	TextView rankText;
	TextView nameText;
	TextView valueText;
	TextView changeText;
	TextView shareText;
}
