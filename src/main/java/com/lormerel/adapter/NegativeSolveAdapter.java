/*
 * Binds Caption elements to negative_preview_solve_item rows. The subtitle is shown as the source
 * platform, the title plus "%" as the current rate, and the note as a signed change. The note is
 * parsed once, shown without its sign plus a "%" suffix, and its sign picks one of three icons set
 * as the ImageView background.
 */
package com.lormerel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormerel.avc.R;
import com.lormerel.model.Caption;

import java.util.List;

/**
 * 负面评论各个来源的数据列表Adapter
 */
public final class NegativeSolveAdapter extends BaseAdapter {

	private Activity activity;
	private List items;

	public NegativeSolveAdapter(Activity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NegativeSolveViewHolder holder = null;
		if (convertView == null) {
			holder = new NegativeSolveViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.negative_preview_solve_item, null);
			holder.platformText = (TextView) convertView.findViewById(R.id.solve_platform);
			holder.currentNumberText = (TextView) convertView.findViewById(R.id.solve_current_number1);
			holder.addLoseText = (TextView) convertView.findViewById(R.id.add_lose_number1);
			holder.addLoseIcon = (ImageView) convertView.findViewById(R.id.add_lose_picture1);
			convertView.setTag(holder);
		} else {
			holder = (NegativeSolveViewHolder)convertView.getTag();
			
		}
		//获取item
		Caption item = (Caption) items.get(position);
		
		//来源平台
		holder.platformText.setText(item.getSubtitle());
		//现处理率
		holder.currentNumberText.setText(item.getTitle()+"%");
		
		// The note must parse as a double or Double.valueOf throws. The value prints through
		// Double.toString, so "-2.5" shows "2.5%" and "3" shows "3.0%".
		Double temp = Double.valueOf(item.getNote());
		// 增减比例，显示绝对值
		holder.addLoseText.setText(Math.abs(temp) + "%");
		
		//上涨/下跌图标
		if(temp == 0){
			// Every branch sets a background, so a recycled row never keeps the previous item's
			// icon; "-0" parses equal to 0 and gets the unchanged icon.
			holder.addLoseIcon.setBackgroundResource(R.drawable.baseinformation_unchange);
		}	
		else if(temp >0) {
			holder.addLoseIcon.setBackgroundResource(R.drawable.baseinformation_rose);
		}
		else {
			holder.addLoseIcon.setBackgroundResource(R.drawable.baseinformation_fell);
		}
		return convertView;
	}
}
