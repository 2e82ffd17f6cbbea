/*
 * Keeps the tab highlight and the data mode in step with the pager. Page 0 sets queryType 1
 * (count) and page 1 sets 0 (rate), then requestData reloads so the new page gets data in its own
 * format. The scroll callbacks do nothing.
 */
package com.lormerel.evaluation_housekeeper;

import android.support.v4.view.ViewPager;

public final class SkuPageChangeListener implements ViewPager.OnPageChangeListener {
	public SkuPageChangeListener(NegativeSkuFragment fragment){
		this.fragment = fragment;
	}

	private final NegativeSkuFragment fragment;

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		switch (index) {
		case 0:
			fragment.highlightTab(fragment.countTab);
			NegativeSkuFragment.queryType = 1;
			NegativeSkuFragment.requestData(fragment.getActivity());
			break;
		case 1:
			fragment.highlightTab(fragment.rateTab);
			NegativeSkuFragment.queryType = 0;
			NegativeSkuFragment.requestData(fragment.getActivity());
			break;
		default:
			break;
		}
	}
}
