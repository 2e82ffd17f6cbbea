/*
 * Serves a fixed list of prebuilt page views to a ViewPager, using each view itself as its page
 * key.
 */
package com.lormerel.evaluation_housekeeper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class PreviewPagerAdapter2 extends PagerAdapter {
	final NegativePreviewTypeFragment fragment;
	private List pages;

	public PreviewPagerAdapter2(NegativePreviewTypeFragment fragment, List page) {
		this.fragment = fragment;
		pages = page;
	}

	@Override
	public final void destroyItem(ViewGroup view, int position, Object object) {
		view.removeView((View) pages.get(position));
	}

	@Override
	public final int getCount() {
		return pages.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup view, int position) {
		// The same view object is added and returned, so isViewFromObject can compare by identity.
		// destroyItem only detaches it, so it can be added again later with its contents intact.
		view.addView((View) pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
