/*
 * Hosts the five market tabs as fragments declared in its layout and switches between them with
 * radio buttons. onCreate() fills the shared time range and platform lists the fragments read,
 * collects the fragments into an array indexed like currentIndex, and shows tab 0. A tab click
 * sets currentIndex, shows that fragment, copies the shared category into its label and calls that
 * tab's static requestData(). category is the one filter all tabs share, so a choice made on one
 * tab carries to the next tab opened.
 */
package com.lormerel.market_compass;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;

import com.lormerel.avc.R;

import java.util.ArrayList;
import java.util.List;

public class Market_CompassActivity extends FragmentActivity implements OnClickListener{
	
	private RadioButton marketSizeButton;
	private RadioButton brandCompetitionButton;
	private RadioButton priceIndexButton;
	private RadioButton bestSellingButton;
	private RadioButton userPraiseButton;
	
	/**
	 * Each fragment's onActivityCreated() resets this to the first entry of LoginActivity.categories.
	 */
	static String category;
	
	/**
	 * Index into fragments, 0 to 4, in the same order as the radio buttons.
	 */
	public static int currentIndex = 0;
	
	/**
	 * Each fragment's setup reads entry 0 of these lists, so they must stay non-empty.
	 */
	public static List timeRanges;
	public static List platforms;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_market__compass);
		
		// Three time ranges and five platforms; entry 0 of each is every fragment's default.
		timeRanges = new ArrayList();
		timeRanges.add("本周");
		timeRanges.add("近四周");
		timeRanges.add("本年累计");
		
		platforms = new ArrayList();
		platforms.add("全部电商");
		platforms.add("专业电商");
		platforms.add("天猫商城");
		platforms.add("垂直电商");
		platforms.add("其他电商");
		
		currentIndex = 0;
		
		marketSizeButton = (RadioButton) findViewById(R.id.rb_market_size);
		brandCompetitionButton = (RadioButton) findViewById(R.id.rb_brand_competition);
		priceIndexButton = (RadioButton) findViewById(R.id.rb_price_index);
		bestSellingButton = (RadioButton) findViewById(R.id.rb_bestselling_model);
		userPraiseButton = (RadioButton) findViewById(R.id.rb_user_praise);
		
		// The fragments come from the layout, so findFragmentById can find them once
		// setContentView has run.
		fragments = new Fragment[5];
		fragments[0] = this.getSupportFragmentManager().findFragmentById(R.id.fragment_market_size);
		fragments[1] = this.getSupportFragmentManager().findFragmentById(R.id.fragment_brand_competition);
		fragments[2] = this.getSupportFragmentManager().findFragmentById(R.id.fragment_price_index);
		fragments[3] = this.getSupportFragmentManager().findFragmentById(R.id.fragment_bestselling_model);
		fragments[4] = this.getSupportFragmentManager().findFragmentById(R.id.fragment_user_praise);
		
		marketSizeButton.setOnClickListener(this);
		brandCompetitionButton.setOnClickListener(this);
		priceIndexButton.setOnClickListener(this);
		bestSellingButton.setOnClickListener(this);
		userPraiseButton.setOnClickListener(this);
		
		// Shows tab 0 at start; Market_Size_Fragment loads its own first data during its setup.
		switchFragment();
	}

	public static Fragment[] fragments;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_market_size:
			// Copy the shared category into the tab's label, since another tab may have changed
			// it. The tab's onActivityCreated() must have run first, or its static views and dialog are null.
			currentIndex = 0;
			switchFragment();
			Market_Size_Fragment.categoryView.setText(category);
			Market_Size_Fragment.requestData(this);
			break;
		case R.id.rb_brand_competition:
			currentIndex = 1;
			switchFragment();
			Brand_Competition_Fragment.categoryView.setText(category);
			Brand_Competition_Fragment.requestData(this);
			break;
		case R.id.rb_price_index:
			currentIndex = 2;
			switchFragment();
			Price_Index_Fragment.categoryView.setText(category);
			Price_Index_Fragment.requestData(this);
			break;
		case R.id.rb_bestselling_model:
			currentIndex = 3;
			switchFragment();
			BestSellingModels_Fragment.categoryView.setText(category);
			BestSellingModels_Fragment.requestData(this);
			break;
		case R.id.rb_user_praise:
			currentIndex = 4;
			switchFragment();
			User_Praise_Fragment.categoryView.setText(category);
			User_Praise_Fragment.requestData(this);
			break;
		default:
			break;
		}
	}
	
	// Hides every tab fragment and shows only the selected one
	private void switchFragment() {
		// One transaction hides all five and shows only the chosen one; for example currentIndex 3
		// leaves only the best-selling fragment visible. Every slot must be non-null.
		getSupportFragmentManager().beginTransaction().hide(fragments[0]).hide(fragments[1])
			.hide(fragments[2]).hide(fragments[3]).hide(fragments[4]).show(fragments[currentIndex]).commit();
	}
}
