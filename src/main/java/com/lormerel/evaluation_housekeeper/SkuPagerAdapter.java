/*
 * Serves the two prebuilt page views to the ViewPager without creating any views: each view is
 * added to the container when instantiated and removed when destroyed.
 */
package com.lormerel.evaluation_housekeeper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class SkuPagerAdapter extends PagerAdapter {

	private List items;

	public SkuPagerAdapter(NegativeSkuFragment fragment, List items) {
		super();
		this.fragment = fragment;
		this.items = items;
	}
	private final NegativeSkuFragment fragment;
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view itself is returned as the page key, which is why isViewFromObject compares by
		// identity.
		container.addView((View) items.get(position), 0);
		return items.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) items.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
