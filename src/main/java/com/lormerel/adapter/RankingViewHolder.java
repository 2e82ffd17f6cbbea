package com.lormerel.adapter;

import android.widget.TextView;

final class RankingViewHolder{
	
	/**
	 * Views of one ranking row, found once and kept in the tag.
	 */
	final RankingAdapter owner;
	
	RankingViewHolder(RankingAdapter owner){
		this.owner = owner;
	}
	
	TextView rankText;
	
	TextView nameText;
	
	TextView valueText;
	
	TextView priceText;
	
	TextView brandText;

}
