/*
 * Keeps one source row's three TextViews and its change ImageView, found once at inflation, along
 * with the adapter passed in.
 */
package com.lormerel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 负面评论各个来源数据 ViewHolder
 */
final class NegativeSolveViewHolder{
	
	final NegativeSolveAdapter owner;
	
	NegativeSolveViewHolder(NegativeSolveAdapter owner){
		this.owner = owner;
	}
	
	TextView platformText;		
	TextView currentNumberText;	
	TextView addLoseText;		
	ImageView addLoseIcon;		
}
