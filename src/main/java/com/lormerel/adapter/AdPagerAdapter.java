/*
 * Feeds a pager that appears endless. A very large page count lets the user keep swiping, and each
 * page index is wrapped onto the images array. Every page is inflated fresh and added to the
 * container, and destroyItem removes the same view that instantiateItem returned.
 */
package com.lormerel.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lormerel.avc.R;

/**
 * 广告滑动适配器
 * 
 */
public final class AdPagerAdapter extends PagerAdapter {

	private Context context;
	private int[] images;

	public AdPagerAdapter(int[] images, Context context) {
		this.context = context;
		this.images = images;
	}

	/**
	 * 返回Integer.MAX_VALUE，使图片可以无限循环滑动
	 */
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	/**
	 * 判断view是否就是instantiateItem返回的对象
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = View.inflate( context, R.layout.adapter_ad, null );
		ImageView imageView = (ImageView) view.findViewById(R.id.image);
		/*
		 * position取模，使其在0~(images.length-1)之间循环
		 */
		position %= images.length;
		// With three images, page 7 wraps to 7 % 3 = 1 and shows images[1]; an empty array makes
		// the modulo divide by zero.
		imageView.setImageResource(images[position]);
		// 添加到容器
		container.addView( view );

		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
