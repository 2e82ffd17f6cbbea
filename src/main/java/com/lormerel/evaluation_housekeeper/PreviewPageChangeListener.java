/*
 * Keeps the highlighted tab, viewMode and loaded data in step with the visible pager page;
 * scrolling callbacks are ignored.
 */
package com.lormerel.evaluation_housekeeper;

import android.support.v4.view.ViewPager;

public final class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
	final NegativePreviewTypeFragment fragment;

	public PreviewPageChangeListener(NegativePreviewTypeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		switch (position) {
		case 0:
			NegativePreviewTypeFragment.selectTab(fragment, fragment.countTab);
			// viewMode is set before requestData because the request sends it and the reply
			// handler reads it to pick which list to fill.
			NegativePreviewTypeFragment.viewMode = 0;
			NegativePreviewTypeFragment.requestData(fragment.getActivity());
			break;
		case 1:
			NegativePreviewTypeFragment.selectTab(fragment, fragment.rateTab);
			NegativePreviewTypeFragment.viewMode = 1;
			NegativePreviewTypeFragment.requestData(fragment.getActivity());
			break;
		}
	}
}
