/*
 * Serves a fixed list of prebuilt page views to the pager. Each page is added to the container
 * when it is instantiated and removed when it is destroyed. The view itself is the key object, so
 * isViewFromObject compares by identity. Pages are reused and never inflated here.
 */
package com.lormerel.evaluation_housekeeper;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

 /**
  * ViewPager适配器
  */
final class PreviewPagerAdapter extends PagerAdapter {

	private List pages;
	final NegativePreviewFragment fragment;
	
	public PreviewPagerAdapter(NegativePreviewFragment fragment, List pages) {
		this.pages = pages;
		this.fragment = fragment;
	}
	
	@Override
	public int getCount() {
		return pages.size();
	}

    @Override  
    public Object instantiateItem(ViewGroup container, int position) {  
        container.addView((View) pages.get(position), 0);  
        return pages.get(position);
    }  
    
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object) {  
        container.removeView((View) pages.get(position));  
    }

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}  
    
}
