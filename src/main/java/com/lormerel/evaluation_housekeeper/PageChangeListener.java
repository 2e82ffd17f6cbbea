/*
 * Keeps the fragment's tab labels in step with the pager: selecting page 0 highlights the count
 * label and page 1 the rate label; scroll callbacks do nothing.
 */
package com.lormerel.evaluation_housekeeper;

import android.support.v4.view.ViewPager;

/**
 * 滑动切换listener
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final NegativePreviewFragment fragment;
	
	public PageChangeListener(NegativePreviewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		switch(position){
		case 0:
			fragment.selectTab(fragment.countTab);
			break;
		case 1:
			fragment.selectTab(fragment.rateTab);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

}
