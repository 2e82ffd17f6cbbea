/*
 * Caches the three TextViews of one account row and the adapter that built it; it is attached to
 * the row as its tag.
 */
package com.lormerel.adapter;

import android.widget.TextView;

final class AccountInfoViewHolder{
	
	final AccountInfoAdapter owner;
	
	AccountInfoViewHolder(AccountInfoAdapter owner){
		this.owner = owner;
	}
	
	TextView productText;
	TextView timeText;
	TextView categoryText;
	
}
