/*
 * GuidePagerAdapter sets this as the click handler on the last guide page's button; it leaves the
 * guide for the login screen.
 */
package com.lormerel.adapter;

import android.content.Intent;
import android.view.View;

import com.lormerel.avc.LoginActivity;

final class GuideClickListener implements View.OnClickListener {
	
	final GuidePagerAdapter pagerAdapter;

	GuideClickListener(GuidePagerAdapter pagerAdapter) {
		super();
		this.pagerAdapter = pagerAdapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(pagerAdapter.activity,LoginActivity.class);
		pagerAdapter.activity.startActivity(intent);
		// Finishing means pressing back from login does not return to the guide.
		pagerAdapter.activity.finish();
	}
}
