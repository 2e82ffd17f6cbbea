/*
 * Shows negative-review figures for one product category and one period on two pager pages, count
 * and rate. onActivityCreated builds the progress dialog and a PreviewHandler, sets dateType to 0
 * and calls requestData, which starts a service with the query URL and the login token. The
 * handler later fills both pages' lists and period labels. The product and date popups change
 * category or dateType through their listeners and call requestData again. Much of the request
 * state is static, so every instance of this fragment shares it.
 */
package com.lormerel.evaluation_housekeeper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lormerel.adapter.NegativeCountAdapter;
import com.lormerel.adapter.NegativeRateAdapter;
import com.lormerel.avc.DialogHelper;
import com.lormerel.avc.LoginActivity;
import com.lormerel.avc.R;
import com.lormerel.network.NetworkUtils;
import com.lormerel.popup.ItemListPopup;
import com.lormerel.pricecontrol.BaseFragment;
import com.lormerel.view.MyViewPager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能 ：负面评论总览Fragment
 */
public final class NegativePreviewFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Static, so it holds the handler of the most recently created instance.
	 */
	public static Handler handler;
	private ImageButton backButton;
	private ImageButton shareButton;
	TextView productText;
	TextView timeText;
	TextView countTab;
	TextView rateTab;
	private View countIndicator;
	private View rateIndicator;
	
	/**
	 * Holds the two inflated pages in order, count at index 0 and rate at index 1; the tab clicks
	 * and PageChangeListener rely on that order.
	 */
	private List pageViews;  
	private MyViewPager pager;
	
	TextView countStartTime;
	TextView countEndTime;
	ListView countList;
	TextView countTotal;
	TextView countEmpty;
	
	TextView rateStartTime;
	TextView rateEndTime;
	ListView rateList;
	TextView rateTotal;
	TextView rateEmpty;
	
	ItemListPopup productPopup;
	List dateOptions;
	ItemListPopup datePopup;
	String selectedDate;
	
	List countItems = new ArrayList();
	NegativeCountAdapter countAdapter;
	List rateItems = new ArrayList();
	NegativeRateAdapter rateAdapter;
	/**
	 * 0 for the first date option and 1 for the other; sent as the type query parameter.
	 */
	static int dateType;
	/**
	 * Written by PreviewHandler from each reply and copied into the start and end labels of both
	 * pages.
	 */
	public static String startTime;
	public static String endTime;
	List dealInfos;
	private static Intent serviceIntent;
	static ProgressDialog progressDialog;
	/**
	 * Taken from productNames index 0 in onCreateView and replaced by ProductSelectListener; it
	 * must be set before requestData, which URL-encodes it.
	 */
	static String category; //品类
	private static String brand; //品牌
	
	/**
	 * Static, so it works only from static state. The request is sent only when the network is
	 * available; otherwise nothing happens and no dialog shows.
	 */
	public static void requestData(Context context) {
		brand = "示例品牌";
  		NetworkUtils conn = new NetworkUtils();
  		if(conn.isNetworkAvailable(context)) {
  			try {
  				// Both values are encoded as UTF-8 so non-ASCII names survive in the query string.
  				String ca = URLEncoder.encode(category, "UTF-8");
  				String br = URLEncoder.encode(brand, "UTF-8");
	      		serviceIntent = new Intent();
	      		serviceIntent.setAction("com.lormerel.down");
	      		serviceIntent.putExtra("msgWhat", 16384);
	      		serviceIntent.putExtra("urlStr1", "https://api.analytics.example/negativeOverviewApp?type=" + dateType + "&category=" + ca + "&brand=" + br);
	      		serviceIntent.putExtra("urlStr2", LoginActivity.token);
	      		serviceIntent.setPackage("com.lormerel.avc");
	      		context.startService(serviceIntent);
	      		// progressDialog must already exist, so onActivityCreated has to run before any call here.
	      		// PreviewHandler dismisses the dialog on every reply.
	      		progressDialog.show();
  			} catch (UnsupportedEncodingException e) {
  				e.printStackTrace();
  			}	        
      	}
  	}
	
	/**
	 * Resets both labels to black and then colours only the given one, so exactly one tab label is
	 * highlighted.
	 */
	void selectTab(TextView selectedTab) {
		countTab.setTextColor(Color.BLACK);
		rateTab.setTextColor(Color.BLACK);
		selectedTab.setTextColor(getResources().getColor(R.color.title_blue));
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.negativepreview, null);
		backButton = (ImageButton) view.findViewById(R.id.negative_preview_back);
		shareButton = (ImageButton) view.findViewById(R.id.negative_preview_share);
		productText = (TextView) view.findViewById(R.id.tv_electrical_product);
		timeText = (TextView) view.findViewById(R.id.tv_time);
		countTab = (TextView) view.findViewById(R.id.tv_count);
		rateTab = (TextView) view.findViewById(R.id.tv_rate);
		countIndicator = view.findViewById(R.id.negativepreview_count_view);
		rateIndicator = view.findViewById(R.id.negativepreview_rate_view);
		
		category = (String)EvaluationHousekeeperActivity.productNames.get(0);
		productText.setText((String)EvaluationHousekeeperActivity.productNames.get(0));
		dateOptions = new ArrayList();
		dateOptions.add("昨日");
		dateOptions.add("本月");
		// The first option is the only text DateSelectListener maps to dateType 0, matching the 0
		// set in onActivityCreated.
		selectedDate = (String)dateOptions.get(0);
		timeText.setText(selectedDate);
		
		// Highlights the count label to match page 0, which the pager shows first.
		countTab.setTextColor(getResources().getColor(R.color.title_blue));
		countTab.setOnClickListener(this);
		rateTab.setOnClickListener(this);
		productText.setOnClickListener(this);
		timeText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
				
		pager = (MyViewPager) view.findViewById(R.id.negative_preview_vPager);
		pageViews= new ArrayList();   
        View page1 = LayoutInflater.from(this.getActivity()).inflate(R.layout.negative_preview_count, null); 
        countStartTime = (TextView) page1.findViewById(R.id.tv_time1);
        countEndTime = (TextView) page1.findViewById(R.id.tv_time2);
        countList = (ListView) page1.findViewById(R.id.negative_preview_listView1);
        countTotal = (TextView) page1.findViewById(R.id.tv_to_count_negativepreview);
        countEmpty = (TextView) page1.findViewById(R.id.negativepreview_empty_count);
        
        View page2 = LayoutInflater.from(this.getActivity()).inflate(R.layout.negative_preview_rate, null); 
        rateStartTime = (TextView) page2.findViewById(R.id.tv_rate_time1);
        rateEndTime = (TextView) page2.findViewById(R.id.tv_rate_time2);
        rateList = (ListView) page2.findViewById(R.id.negative_preview_listView1_rate);
        rateTotal = (TextView) page2.findViewById(R.id.tv_to_rate_negativepreview);
        rateEmpty = (TextView) page2.findViewById(R.id.negativepreview_empty_rate);

        pageViews.add(page1); 
        pageViews.add(page2); 
        
        // The adapter only adds and removes these two prebuilt pages, so the views bound above
        // stay the ones PreviewHandler writes into.
        pager.setAdapter(new PreviewPagerAdapter(this, pageViews));  
        pager.setCurrentItem(0);
        // Swiping is locked, so pages change only through clicks on the count and rate labels.
        pager.lockSwipe();
        pager.setOnPageChangeListener(new PageChangeListener(this));
        
		return view;
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState); 
	    
	    // Created before requestData below, because requestData shows it.
	    progressDialog = new ProgressDialog(getActivity());
	    progressDialog.setMessage("刷新中，请稍候...");
	    progressDialog.setCanceledOnTouchOutside(false);
	    progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar_style));
	    
	    handler = new PreviewHandler(this);
	    dateType = 0;
	    requestData(this.getActivity());
	}

	@Override
	public final void onClick(View v) {
		switch(v.getId()) {
		case R.id.tv_electrical_product:
			// A new popup is built on each click; ProductSelectListener dismisses it through the
			// productPopup field.
			productPopup = new ItemListPopup(getActivity(), EvaluationHousekeeperActivity.productNames, category, new ProductSelectListener(this));
			productPopup.showAsDropDown(productText);
			break;
		case R.id.tv_time:
			datePopup = new ItemListPopup(getActivity(), dateOptions, selectedDate, new DateSelectListener(this));
			datePopup.showAsDropDown(timeText);
			break;
		case R.id.negative_preview_back:
			getActivity().finish();
			break;
		case R.id.negative_preview_share:
			DialogHelper dialogHelper = new DialogHelper();
			dialogHelper.showShareDialog(getActivity());
			break;
		case R.id.tv_count:
			selectTab((TextView)v);
			// The page index, the indicator colours and the label colour are set together, so the
			// tab bar matches the visible page.
			pager.setCurrentItem(0);
			countIndicator.setBackgroundColor(getResources().getColor(R.color.volume_sales_seleted));
			rateIndicator.setBackgroundColor(Color.WHITE);
			break;
		case R.id.tv_rate:
			selectTab((TextView)v);
			pager.setCurrentItem(1);
			rateIndicator.setBackgroundColor(getResources().getColor(R.color.volume_sales_seleted));
			countIndicator.setBackgroundColor(Color.WHITE);
			break;
		}
	}

}
