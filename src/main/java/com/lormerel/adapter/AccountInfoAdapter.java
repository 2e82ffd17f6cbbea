/*
 * Binds a List of AccountInfo objects to item_account_information rows that show product, time and
 * category. getView inflates a row only when the list offers no recycled view. It stores that
 * row's three TextViews in an AccountInfoViewHolder via setTag, and on every call reads the holder
 * back to write the current item's values.
 */
package com.lormerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lormerel.avc.R;
import com.lormerel.model.AccountInfo;

import java.util.List;

public final class AccountInfoAdapter extends BaseAdapter{
	
	private List items;
	private Context context;
	
	public AccountInfoAdapter(List items, Context context){
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			AccountInfoViewHolder holder = new AccountInfoViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_account_information,null);
			holder.productText = (TextView) convertView.findViewById(R.id.account_information_product);
			holder.timeText = (TextView) convertView.findViewById(R.id.account_information_time);
			holder.categoryText = (TextView) convertView.findViewById(R.id.account_information_category);
			convertView.setTag(holder);
		}
		// Fresh and recycled rows both reach this line; a recycled view already carries its
		// holder, so the id lookups are not repeated.
		AccountInfoViewHolder holder = (AccountInfoViewHolder) convertView.getTag();
		// Each element is cast to AccountInfo, so any other element type throws ClassCastException
		// here.
		holder.productText.setText(((AccountInfo)items.get(position)).getProduct());
		holder.timeText.setText(((AccountInfo)items.get(position)).getTime());
		holder.categoryText.setText(((AccountInfo)items.get(position)).getCategory());
		return convertView;
	}
	
}
