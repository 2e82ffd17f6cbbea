/*
 * Holds one detail row's four TextViews, filled once when the row is inflated, and the adapter
 * passed at construction.
 */
package com.lormerel.adapter;

import android.widget.TextView;

/**
 * 疑似刷单-刷单数据明细 ViewHolder
 */
final class DisorderlyDetailViewHolder{
	
	final DisorderlyDetailAdapter owner;
	
	DisorderlyDetailViewHolder(DisorderlyDetailAdapter owner){
		this.owner = owner;
	}
	
	TextView modelText;		
	TextView priceCountText;	
	TextView lowPriceText;		
	TextView priceDiffText;		
}
