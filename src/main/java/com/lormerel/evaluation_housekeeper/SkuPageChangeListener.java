package com.lormerel.evaluation_housekeeper;

import android.support.v4.view.bo;

public final class SkuPageChangeListener implements bo {
	public SkuPageChangeListener(NegativeSkuFragment fragment){
		this.fragment = fragment;
	}

	private final NegativeSkuFragment fragment;

	@Override
	public void b(int state) {
	}

	@Override
	public void a(int position, float positionOffset) {
	}

	@Override
	public void a(int index) {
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
