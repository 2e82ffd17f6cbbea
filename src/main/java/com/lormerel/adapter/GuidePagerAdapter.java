package com.lormerel.adapter;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.lormerel.avc.R;

import java.util.List;

/**
 * Shows the given page views in order; items must hold View objects.
 */
public final class GuidePagerAdapter extends android.support.v4.view.PagerAdapter {
	
	private List items = null;
	Activity activity = null;

	public GuidePagerAdapter(List list,Activity activity) {
		this.items = list;
		this.activity = activity;
	}

	// page count
	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return items != null ? items.size() : 0;
	}

	// adds the page view; the last page gets the button that leads to login
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) items.get(position), 0);
		// The button is looked up after the page is added, since findViewById searches the
		// container's current children.
		if(position == items.size()-1){
			((Button) container.findViewById(R.id.quidance_button)).setOnClickListener(new GuideClickListener(this));
		}
		return items.get(position);
	}

	// whether the page view belongs to the given object
	@Override
	public boolean isViewFromObject(View container, Object object) {
		return container == object;
	}
	
	// removes the page view
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) items.get(position));
	}

}
