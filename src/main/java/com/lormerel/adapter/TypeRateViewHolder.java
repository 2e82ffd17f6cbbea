/*
 * Keeps one rate row's three TextViews and direction ImageView, found once at inflation, along
 * with its adapter.
 */
package com.lormerel.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 机型销量波动率数据明细列表 ViewHolder
 */
final class TypeRateViewHolder {
	
	final TypeRateAdapter owner;
	
	TypeRateViewHolder(TypeRateAdapter owner){
		this.owner = owner;
	}
	
	TextView platformText;		
	TextView numberText;		
	TextView changeText;	
	ImageView changeIcon;		
}
