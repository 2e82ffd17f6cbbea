/*
 * Feeds a grid from two parallel lists, drawing each cell as an image over a caption taken from
 * the same index. The cell count comes from the image list alone, so the caption list must be at
 * least as long.
 */
package com.lormerel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormerel.avc.R;

import java.util.List;

/** 分享弹窗中图标网格的适配器 */
public final class GridImageAdapter extends BaseAdapter {

	/** 上下文 */
	private Context context;
	/** 图片 */
	private List images;
	/** 文字 */
	private List texts;
	
	public GridImageAdapter(List images, List texts, Context context) {
		super();
		this.context = context;
		this.images = images;
		this.texts = texts;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			// A recycled cell is reused when one is given, and a new one is inflated only
			// otherwise; the two views are still looked up on every call.
			convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
		}
		
		ImageView iv = (ImageView) convertView.findViewById(R.id.imagebutton);
		TextView tv = (TextView) convertView.findViewById(R.id.textview);
		
		// Entries must be a Bitmap and a CharSequence, or these casts throw ClassCastException.
		iv.setImageBitmap((Bitmap)images.get(position));
		tv.setText((CharSequence) texts.get(position));
		
		return convertView;
	}

}
