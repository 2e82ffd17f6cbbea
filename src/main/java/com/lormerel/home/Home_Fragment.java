/*
 * Builds the home screen. It inflates fragment_home, gives the banner ViewPager the three drawable
 * ids through AdPagerAdapter, and registers the fragment itself as click listener of four TextView
 * entries. onClick then maps the tapped view's id to one activity class and starts it with an
 * explicit Intent from the host activity. An id not in the switch falls through and does nothing.
 */
package com.lormerel.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormerel.adapter.AdPagerAdapter;
import com.lormerel.avc.R;
import com.lormerel.evaluation_housekeeper.EvaluationHousekeeperActivity;
import com.lormerel.market_compass.Market_CompassActivity;
import com.lormerel.pricecontrol.PriceControlActivity;
import com.lormerel.product_competition.Product_CompetitionActivity;

/** 首页：广告轮播和四个功能入口 */
public class Home_Fragment extends Fragment implements View.OnClickListener {

	/**
	 * Banner pictures, handed to AdPagerAdapter in this order.
	 */
	private int[] images = { R.drawable.home_banner_one, R.drawable.home_banner_two, R.drawable.home_banner_three };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself; true would add it twice.
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		ViewPager banner = (ViewPager) view.findViewById(R.id.home_banner);
		banner.setAdapter(new AdPagerAdapter(images, getActivity()));
		((TextView) view.findViewById(R.id.home_market_compass)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.home_product_competition)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.home_pricecontrol)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.home_evaluation_housekeeper)).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// The host activity is not finished, so Back from the opened screen returns here.
		switch (v.getId()) {
		case R.id.home_market_compass:
			startActivity(new Intent(getActivity(), Market_CompassActivity.class));
			break;
		case R.id.home_product_competition:
			startActivity(new Intent(getActivity(), Product_CompetitionActivity.class));
			break;
		case R.id.home_pricecontrol:
			startActivity(new Intent(getActivity(), PriceControlActivity.class));
			break;
		case R.id.home_evaluation_housekeeper:
			startActivity(new Intent(getActivity(), EvaluationHousekeeperActivity.class));
			break;
		}
	}
}
