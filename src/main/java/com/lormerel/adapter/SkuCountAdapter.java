/*
 * Binds ProductItem entries to SKU count rows. Each row shows the item's name, category, quantity
 * and remark, a change figure with a direction icon, and a 1-based rank taken from the list
 * position. Row views are cached in a ProductViewHolder kept as the row's tag.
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
import com.lormerel.model.ProductItem;

import java.math.BigDecimal;
import java.util.List;

/** SKU统计列表的适配器 */
public final class SkuCountAdapter extends BaseAdapter {

	private Activity activity;
	private List items;

	public SkuCountAdapter(Activity activity, List items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ProductViewHolder holder = null;
		if (convertView == null) {
			holder = new ProductViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.sku_count_item, null);
			holder.titleText = (TextView) convertView.findViewById(R.id.sku_count_type);
			holder.valueText = (TextView) convertView.findViewById(R.id.sku_count_number1);
			holder.changeText = (TextView) convertView.findViewById(R.id.sku_count_change_number1);// 涨跌幅
			holder.changeIcon = (ImageView) convertView.findViewById(R.id.sku_count_change_picture1);// 涨跌幅图标
			holder.categoryText = (TextView) convertView.findViewById(R.id.sku_count_big_type1);
			holder.weightText = (TextView) convertView.findViewById(R.id.sku_count_weight);// 权重
			holder.rateText = (TextView) convertView.findViewById(R.id.count_number);// 排名

			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}

		ProductItem item = (ProductItem) items.get(position);
		holder.titleText.setText(item.getName());
		holder.valueText.setText(item.getCategory());
		// The price field drives the change display, so it must parse as a double or
		// Double.valueOf throws. toPlainString keeps large values out of exponent notation.
		Double number = Double.valueOf(item.getPrice());
		String change = BigDecimal.valueOf(Math.abs(number.doubleValue())).toPlainString();
		// 去掉小数部分
		if (change.indexOf('.') > 0) {
			// This truncates toward zero rather than rounding: -12.5 gives an absolute value of
			// 12.5, then the string "12.5", then "12".
			change = change.substring(0, change.indexOf('.'));
		}
		holder.changeText.setText(change);// 涨跌幅取绝对值
		// The sign picks the icon; -0.0 equals 0.0 here, so it shows the unchanged icon.
		if (number.doubleValue() == 0.0) {
			holder.changeIcon.setBackgroundResource(R.drawable.baseinformation_unchange);
		} else if (number > 0) {
			holder.changeIcon.setBackgroundResource(R.drawable.baseinformation_rose);
		} else {
			holder.changeIcon.setBackgroundResource(R.drawable.baseinformation_fell);
		}
		holder.categoryText.setText(item.getQuantity());
		// The remark is shown as a percentage by appending %, so 35 shows as 35%.
		holder.weightText.setText(item.getRemark() + "%");
		// The rank is position + 1, so the first row shows 1; it follows list order, not any field
		// of the item.
		holder.rateText.setText((position + 1) + "");

		return convertView;
	}
}
