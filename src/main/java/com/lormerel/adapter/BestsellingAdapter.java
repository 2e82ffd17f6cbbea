/*
 * Binds BadReview elements to item_bestselling_model rows, filling rank, model, coefficient, ratio
 * and a change column. Most of the logic sits in the change column: "-" shows a no-data label with
 * no icon. Any other value is parsed as an integer and shown as its absolute value, with a color
 * and trailing drawable chosen by its sign. The three sign drawables are fields shared by all rows
 * of one adapter.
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
import com.lormerel.model.BadReview;

import java.util.List;

public final class BestsellingAdapter extends BaseAdapter{
	
	private List items;
	private Context context;
	
	public BestsellingAdapter(List items, Context context){
		this.items = items;
		this.context = context;
	}
	/**
	 * Shared by every row; null until the first getView call.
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
			BestsellingViewHolder holder = new BestsellingViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_bestselling_model,null);
			holder.rankText = (TextView) convertView.findViewById(R.id.item_bestselling_tv01);
			holder.nameText = (TextView) convertView.findViewById(R.id.item_bestselling_tv02);
			holder.valueText = (TextView) convertView.findViewById(R.id.item_bestselling_tv03);
			holder.changeText = (TextView) convertView.findViewById(R.id.item_bestselling_tv04);
			holder.shareText = (TextView) convertView.findViewById(R.id.item_bestselling_tv05);
			convertView.setTag(holder);
		}
		// A recycled row arrives with its holder already set as its tag, so the five TextViews are
		// not looked up again.
		BestsellingViewHolder holder = (BestsellingViewHolder) convertView.getTag();
		
		// The three drawables are loaded at the first bind and then reused for every later row.
		if(riseDrawable==null) {
			riseDrawable = context.getResources().getDrawable(R.drawable.baseinformation_rose);
			fellDrawable = context.getResources().getDrawable(R.drawable.baseinformation_fell);
			unchangedDrawable = context.getResources().getDrawable(R.drawable.baseinformation_unchange);
		}

		// 排名
		holder.rankText.setText(((BadReview) items.get(position)).getRank());

		// 品牌型号
		holder.nameText.setText(((BadReview) items.get(position)).getModel());
		
		// 差评系数
		holder.valueText.setTextColor(context.getResources().getColor(R.color.list_textcolor_blue));
		holder.valueText.setText(((BadReview) items.get(position)).getCoefficient());

		//占总评比例
		holder.shareText.setTextColor(context.getResources().getColor(R.color.list_textcolor_blue));
		// A ratio of "12.5" displays as "12.5%"; the percent sign is appended to the text, not
		// computed.
		holder.shareText.setText(((BadReview) items.get(position)).getRatio() + "%");

		// 差评系数 增减，"-" 表示无数据
		if (((BadReview) items.get(position)).getChange().equals("-")) {
			holder.changeText.setText("无数据");
			holder.changeText.setTextColor(context.getResources().getColor(R.color.funtion_textcolor));
			// Clearing the compound drawables keeps a recycled row from showing an arrow left by
			// an earlier item.
			holder.changeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			// The change must be a plain integer string; a value such as "1.5" makes parseInt
			// throw NumberFormatException.
			int vBad = Integer.parseInt(((BadReview) items.get(position)).getChange());
			
			// 显示绝对值
			holder.changeText.setText(Math.abs(vBad) + "");
			
			if (vBad > 0) {
				holder.changeText.setTextColor(context.getResources().getColor(R.color.list_change_textcolor_rose));
				holder.changeText.setCompoundDrawablesWithIntrinsicBounds(null, null, riseDrawable, null);
				
			}	
			else if (vBad < 0) {
				holder.changeText.setTextColor(context.getResources().getColor(R.color.list_change_textcolor_fell));
				holder.changeText.setCompoundDrawablesWithIntrinsicBounds(null, null, fellDrawable, null);
			}
			else{
				holder.changeText.setTextColor(context.getResources().getColor(R.color.list_change_textcolor_unchange));
				holder.changeText.setCompoundDrawablesWithIntrinsicBounds(null, null, unchangedDrawable, null);
			}
		}
		
		return convertView;
	}
}
