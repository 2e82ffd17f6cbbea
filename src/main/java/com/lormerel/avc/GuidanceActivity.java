/*
 * Shows the first-run guide as four pages in a ViewPager, inflated in a fixed order and handed to
 * GuidePagerAdapter. The activity registers itself as the page-change listener, but its three
 * callbacks are empty, so paging has no side effects here. It also records the platform SDK level
 * in a static field on creation.
 */
package com.lormerel.avc;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;

import com.lormerel.adapter.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** 新手指导页面 */
public class GuidanceActivity extends Activity implements OnPageChangeListener {
	
    /** 滑动界面 */
    private ViewPager viewPager;
    
    private List pages;
    private GuidePagerAdapter pagerAdapter;
    
    /** 系统SDK版本 */
    public static int sdkVersion;
	
	@Override
	public void onPageScrollStateChanged(int state) {		
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {		
	}
	
	@Override
	public void onPageSelected(int position) {
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidance);
		
		// Build.VERSION.SDK holds the API level as a string, so it is parsed to an int; the static
		// value is set only once this screen has been created.
		sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		
		LayoutInflater inflater = LayoutInflater.from(this);		
		
		pages = new ArrayList();
		pages.add(inflater.inflate(R.layout.what_new_one, null));
		pages.add(inflater.inflate(R.layout.what_new_two, null));
		pages.add(inflater.inflate(R.layout.what_new_three, null));
		pages.add(inflater.inflate(R.layout.activity_guidance002, null));
		pagerAdapter = new GuidePagerAdapter(pages, this);
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);		
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}
}
