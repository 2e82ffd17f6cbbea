/*
 * Renders a list of choices in popupwindow_custom_item rows, each labelled with the item's
 * toString. The row whose text matches the selected string gets a visible check image and blue
 * text. Rows are recycled through a PopupCustomHolder tag. Both branches reset visibility and
 * color, so reused rows never keep an old mark.
 */
package com.lormerel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormerel.avc.R;

import java.util.List;

public final class PopupCustomAdapter extends BaseAdapter{
	private List items = null;
	private Context context = null;
	/**
	 * Compared against each item's toString; it must be non-null, since equals is called on it.
	 */
	private String selected = null;

	public PopupCustomAdapter(List list,Context con,String select) {
		items = list;
		this.context = con;
		this.selected = select;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return null;
	}

	public final long getItemId(int pos) {
		return 0;
	}

	public final View getView(int position, View v, ViewGroup par) {
		View view = v;
		PopupCustomHolder holder = null;
		if (view == null) {
			holder = new PopupCustomHolder(this);
			view = LayoutInflater.from(context).inflate(
					R.layout.popupwindow_custom_item, null);
			holder.labelView = (TextView) view
					.findViewById(R.id.popupwindow_custom_item_tv);
			holder.checkView = (ImageView) view
					.findViewById(R.id.popupwindow_custom_item_iv);
			view.setTag(holder);
		} else {
			holder = (PopupCustomHolder) view.getTag();
		}
		holder.labelView.setText(items.get(position).toString());
		// Every item whose text equals selected is marked, so duplicates are all checked.
		// INVISIBLE keeps the check image's space, so labels keep the same position in every row.
		if(selected.equals(items.get(position).toString())){
			holder.checkView.setVisibility(View.VISIBLE);
			
			holder.labelView.setTextColor(context.getResources().getColor(R.color.list_textcolor_blue));
		}
		else{
			holder.checkView.setVisibility(View.INVISIBLE);
			
			holder.labelView.setTextColor(context.getResources().getColor(R.color.funtion_textcolor));
		}

		return view;
	}
}
