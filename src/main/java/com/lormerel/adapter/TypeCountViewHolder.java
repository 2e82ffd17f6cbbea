/*
 * Holds one row's three TextViews and its direction ImageView, set once at inflation, plus the
 * adapter that created it.
 */
package com.lormerel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 机型销量上涨/下跌 数据明细列表 ViewHolder
 */
final class TypeCountViewHolder {
	
	final TypeCountAdapter owner;
	
	TypeCountViewHolder(TypeCountAdapter owner){
		this.owner = owner;
	}
	
	TextView platformText;		
	TextView numberText;		
	TextView changeText;	
	ImageView changeIcon;		
}
