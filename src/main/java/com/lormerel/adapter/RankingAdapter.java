/*
 * Binds ModelVolume elements to item_bestselling_model rows, the layout the bestselling list uses,
 * writing rank, name, value, price and brand. The rank is computed from the row position, not read
 * from the item, and price and brand are tinted blue on each bind. The three sign drawables are
 * fields reloaded from resources whenever row 0 is bound.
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
import com.lormerel.model.ModelVolume;

import java.util.List;

/**
 * Every element of items must be a ModelVolume. The row uses item_bestselling_model, with tv04 as
 * price and tv05 as brand.
 */
public final class RankingAdapter extends BaseAdapter{
	
	private List items;
	private Context context;
	
	public RankingAdapter(List items, Context context){
		this.items = items;
		this.context = context;
	}

	/**
	 * Shared across all rows of this adapter and replaced by fresh loads each time position 0 is
	 * bound.
	 */
	Drawable riseDrawable;	
	Drawable fellDrawable;
	Drawable unchangedDrawable;
	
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
			RankingViewHolder holder = new RankingViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_bestselling_model,null);
			holder.rankText = (TextView) convertView.findViewById(R.id.item_bestselling_tv01);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_bestselling_tv02);
			holder.valueText = (TextView) convertView.findViewById(R.id.item_bestselling_tv03);
			holder.priceText = (TextView) convertView.findViewById(R.id.item_bestselling_tv04);
			holder.brandText = (TextView) convertView.findViewById(R.id.item_bestselling_tv05);
			convertView.setTag(holder);
		}
		// Fresh and recycled rows both reach this point with a RankingViewHolder as their tag;
		// inflation happens only when no view is offered for reuse.
		RankingViewHolder holder = (RankingViewHolder) convertView.getTag();
		
		if(position==0) {
			riseDrawable = context.getResources().getDrawable(R.drawable.baseinformation_rose);
			fellDrawable = context.getResources().getDrawable(R.drawable.baseinformation_fell);
			unchangedDrawable = context.getResources().getDrawable(R.drawable.baseinformation_unchange);
		}
		
		// Position 0 shows "1" and position 9 shows "10", because the addition is evaluated left
		// to right before the string concatenation.
		holder.rankText.setText(position+1+"");
		holder.nameText.setText(((ModelVolume) items.get(position)).getName());
		holder.valueText.setText(((ModelVolume) items.get(position)).getValue());
		holder.priceText.setTextColor(context.getResources().getColor(R.color.list_textcolor_blue));
		// Price and brand are shown as received, with no sign handling or suffix.
		holder.priceText.setText(((ModelVolume) items.get(position)).getPrice());
		holder.brandText.setTextColor(context.getResources().getColor(R.color.list_textcolor_blue));
		holder.brandText.setText(((ModelVolume) items.get(position)).getBrand());
		
		return convertView;
	}
}
