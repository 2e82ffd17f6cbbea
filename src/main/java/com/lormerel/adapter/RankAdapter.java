/*
 * Builds the rows of a product ranking list from ProductRank items, showing rank, brand and two
 * force values. Each force cell shows "无数据" in a muted color when its value is "-". Otherwise it
 * shows the value, with a color and a right-side arrow chosen by the sign of its matching change
 * figure. Row views are found once and cached in a RankViewHolder stored as the row's tag. The
 * three arrow drawables are loaded once and shared by all rows.
 */
package com.lormerel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lormerel.avc.R;
import com.lormerel.model.ProductRank;

import java.util.List;

/** 产品排名列表的适配器 */
public final class RankAdapter extends BaseAdapter {
	
	private List items;
	private Context context;
	/**
	 * Arrow drawables for zero, negative and positive change; all three are null until the first
	 * getView loads them together.
	 */
	Drawable unchangeDrawable, fellDrawable, roseDrawable;
	
	public RankAdapter(List items, Context context) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount()
	{		
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{		
		return null;
	}

	@Override
	public long getItemId(int position)
	{		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{		
		RankViewHolder holder = null;
		// A new row gets a holder with its four text views found once; a recycled row takes its
		// holder back from the tag, so the tag must always be a RankViewHolder.
		if (convertView == null) {
			holder = new RankViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_product_rank, null);
			holder.rankText = (TextView) convertView.findViewById(R.id.item_product_rank_rank);
			holder.brandText = (TextView) convertView.findViewById(R.id.item_product_rank_brand);
			holder.productForceText = (TextView) convertView.findViewById(R.id.item_product_rank_product_force);
			holder.marketForceText = (TextView) convertView.findViewById(R.id.item_product_rank_market_force);

			convertView.setTag(holder);
		} else {
			holder = (RankViewHolder) convertView.getTag();
		}
		
		// Only roseDrawable is checked because the three drawables are always assigned together in
		// this block.
		if (roseDrawable == null) {
			roseDrawable = context.getResources().getDrawable(R.drawable.baseinformation_rose);
			fellDrawable = context.getResources().getDrawable(R.drawable.baseinformation_fell);
			unchangeDrawable = context.getResources().getDrawable(R.drawable.baseinformation_unchange);
		}
		
		holder.rankText.setText(((ProductRank)items.get(position)).getRank());
		holder.brandText.setTextColor(context.getResources().getColor(R.color.black));
		holder.brandText.setText(((ProductRank)items.get(position)).getBrand());

		// "-" marks a missing value; the arrow is cleared so a recycled row does not keep the one
		// its previous item showed.
		if (((ProductRank)items.get(position)).getProductForce().equals("-")) {
			holder.productForceText.setText("无数据");
			holder.productForceText.setTextColor(context.getResources().getColor(R.color.funtion_textcolor));
			holder.productForceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			// The change string is parsed only when the force is not "-", so it must then hold a
			// number or parseDouble throws NumberFormatException. For example, "2.5" picks the
			// rose color and arrow, "-0.4" the fell pair, and "0" the unchanged pair.
			double productVal = Double.parseDouble(((ProductRank)items.get(position)).getProductForceChange());
			holder.productForceText.setText((((ProductRank)items.get(position)).getProductForce()) + "");
			if (productVal > 0) {
				holder.productForceText.setTextColor(context.getResources().getColor(R.color.list_change_textcolor_rose));
				holder.productForceText.setCompoundDrawablesWithIntrinsicBounds(null, null, roseDrawable, null);
			} else if (productVal < 0) {							
				holder.productForceText.setTextColor(context.getResources().getColor(R.color.list_change_textcolor_fell));
				holder.productForceText.setCompoundDrawablesWithIntrinsicBounds(null, null, fellDrawable, null);
			} else {							
				holder.productForceText.setTextColor(context.getResources().getColor(R.color.list_change_textcolor_unchange));
				holder.productForceText.setCompoundDrawablesWithIntrinsicBounds(null, null, unchangeDrawable, null);
			}
		}

		// The same rule as the product force cell, applied to the market force and its change
		// figure.
		if (((ProductRank)items.get(position)).getMarketForce().equals("-")) {
			holder.marketForceText.setText("无数据");
			holder.marketForceText.setTextColor(context.getResources().getColor(R.color.funtion_textcolor));
			holder.marketForceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			double marketVal = Double.parseDouble(((ProductRank)items.get(position)).getMarketForceChange());
			holder.marketForceText.setText((((ProductRank)items.get(position)).getMarketForce()) + "");
			if (marketVal > 0) {
				holder.marketForceText.setTextColor(context.getResources().getColor(R.color.list_change_textcolor_rose));
				holder.marketForceText.setCompoundDrawablesWithIntrinsicBounds(null, null, roseDrawable, null);
			} else if (marketVal < 0) {							
				holder.marketForceText.setTextColor(context.getResources().getColor(R.color.list_change_textcolor_fell));
				holder.marketForceText.setCompoundDrawablesWithIntrinsicBounds(null, null, fellDrawable, null);
			} else {							
				holder.marketForceText.setTextColor(context.getResources().getColor(R.color.list_change_textcolor_unchange));
				holder.marketForceText.setCompoundDrawablesWithIntrinsicBounds(null, null, unchangeDrawable, null);
			}
		}
		
		return convertView;
	}
}
