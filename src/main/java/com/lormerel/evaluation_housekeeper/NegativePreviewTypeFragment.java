/*
 * Shows negative-review figures for a chosen product, platform and period, as counts or rates on
 * two pager pages. Each filter label opens an ItemListPopup, and its listener writes the choice
 * into a static field and calls requestData. requestData encodes the filters into a query and
 * starts a service, and DataResultHandler later fills the page that viewMode names. Filters, the
 * time range, the handler and the progress dialog are static, so every instance shares them.
 * onActivityCreated creates the dialog and handler and makes the first request.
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

import com.lormerel.adapter.TypeCountAdapter;
import com.lormerel.adapter.TypeRateAdapter;
import com.lormerel.avc.DialogHelper;
import com.lormerel.avc.LoginActivity;
import com.lormerel.avc.R;
import com.lormerel.network.NetworkUtils;
import com.lormerel.pricecontrol.BaseFragment;
import com.lormerel.popup.ItemListPopup;
import com.lormerel.view.MyViewPager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class NegativePreviewTypeFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * These static filters are read by requestData, so a change has no effect until requestData
	 * runs again.
	 */
	static String productType;
	public static String startTime, endTime;
	/**
	 * 0 selects the count page and 1 the rate page. The value is sent as type1 and also decides
	 * which list DataResultHandler fills.
	 */
	static int viewMode;
	/**
	 * 0 means the first timeTypes entry and 1 the other; it is sent as the type parameter.
	 */
	static int timeType;
	static String networkType;
	private static String brand;
	private static Intent intent;
	private ImageButton backButton, shareButton;
	TextView productTypeView, networkTypeView, timeTypeView, countTab, rateTab;
	private MyViewPager viewPager;
	/**
	 * Holds the two prebuilt pages, count at index 0 and rate at index 1, matching viewMode.
	 */
	private List pageViews;
	List deals;
	TypeCountAdapter countAdapter;
	TypeRateAdapter rateAdapter;
	ListView countListView, rateListView;
	TextView emptyCountView, emptyRateView, countToView, rateToView, time1CountView,
			time2CountView, time1RateView, time2RateView;
	/**
	 * Fixed keys matched against each reply row's platform value; only matching rows are shown, in
	 * this list's order.
	 */
	List productTypes;
	ItemListPopup productTypePopup, networkTypePopup, timeTypePopup;
	/**
	 * filteredDeals is created once here and refilled in place on every reply, so it is never null
	 * and each new adapter receives the same list object.
	 */
	List networkTypes, timeTypes, filteredDeals = new ArrayList();
	private View countView, rateView;
	String selectedTime;
	/**
	 * A new DataResultHandler replaces this each time onActivityCreated runs, so it points at the
	 * latest fragment.
	 */
	public static Handler handler;
	/**
	 * Created in onActivityCreated; requestData shows it, so requestData must not run before then.
	 */
	static ProgressDialog progressDialog;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.negativepreview_type, null);
		backButton = ((ImageButton) view.findViewById(R.id.negative_type_back));
		shareButton = ((ImageButton) view.findViewById(R.id.negative_type_share));
		productTypeView = ((TextView) view.findViewById(R.id.tv_electrical_product_type));
		networkTypeView = ((TextView) view.findViewById(R.id.tv_network_type));
		timeTypeView = ((TextView) view.findViewById(R.id.tv_time_type));
		countTab = ((TextView) view.findViewById(R.id.tv_count));
		rateTab = ((TextView) view.findViewById(R.id.tv_rate));
		countView = view.findViewById(R.id.type_count_view);
		rateView = view.findViewById(R.id.type_rate_view);
		productTypes = new ArrayList();
		productTypes.add("产品");
		productTypes.add("业务");
		productTypes.add("服务");
		productTypes.add("平台");
		productTypes.add("其他");
		// productNames must hold at least one entry, and its first name is the initial product
		// filter.
		productType = (String) EvaluationHousekeeperActivity.productNames.get(0);
		productTypeView
				.setText((CharSequence) EvaluationHousekeeperActivity.productNames
						.get(0));
		networkTypes = new ArrayList();
		networkTypes.add("全部电商");
		networkTypes.add("京东商城");
		networkTypes.add("天猫商城");
		networkTypes.add("苏宁易购");
		networkTypes.add("国美在线");
		networkTypes.add("其他电商");
		networkType = (String) networkTypes.get(0);
		networkTypeView.setText((String) networkTypes.get(0));
		timeTypes = new ArrayList();
		timeTypes.add("昨日");
		timeTypes.add("本月");
		selectedTime = (String) timeTypes.get(0);
		timeTypeView.setText((String) timeTypes.get(0));
		// The count tab starts highlighted, matching page 0 and viewMode 0.
		countTab.setTextColor(getResources().getColor(R.color.title_blue));
		countTab.setOnClickListener(this);
		rateTab.setOnClickListener(this);
		backButton.setOnClickListener(this);
		productTypeView.setOnClickListener(this);
		networkTypeView.setOnClickListener(this);
		timeTypeView.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		viewPager = ((MyViewPager) view.findViewById(R.id.negative_preview_type_vPager));
		pageViews = new ArrayList();
		View previewPageCount = LayoutInflater.from(getActivity()).inflate(
				R.layout.type_count, null);
		time1CountView = ((TextView) previewPageCount.findViewById(R.id.time1_type_count));
		time2CountView = ((TextView) previewPageCount.findViewById(R.id.time2_type_count));
		countListView = ((ListView) previewPageCount.findViewById(R.id.type_count_listView1));
		emptyCountView = ((TextView) previewPageCount.findViewById(R.id.type_empty_count));
		countToView = ((TextView) previewPageCount.findViewById(R.id.tv_to_count));
		View previewPageRate = LayoutInflater.from(getActivity()).inflate(
				R.layout.type_rate, null);
		time1RateView = ((TextView) previewPageRate.findViewById(R.id.time1_type1_rate));
		time2RateView = ((TextView) previewPageRate.findViewById(R.id.time2_type2_rate));
		rateListView = ((ListView) previewPageRate.findViewById(R.id.type_rate_listView1));
		emptyRateView = ((TextView) previewPageRate.findViewById(R.id.type_empty_rate));
		rateToView = ((TextView) previewPageRate.findViewById(R.id.tv_to_type_rate));
		pageViews.add(previewPageCount);
		pageViews.add(previewPageRate);
		// Both pages are built once and reused by the adapter, so their views and list adapters
		// persist across tab switches.
		viewPager.setAdapter(new PreviewPagerAdapter2(this, pageViews));
		viewPager.setCurrentItem(0);
		viewPager.lockSwipe();
		// The listener is registered after setCurrentItem(0), so the initial selection sends no
		// request; the first request comes from onActivityCreated.
		viewPager.setOnPageChangeListener(new PreviewPageChangeListener(this));
		return view;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("刷新中，请稍候...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar_style));
		handler = new DataResultHandler(this);
		// The static filters are reset on each creation because they could still hold values from
		// an earlier instance.
		timeType = 0;
		viewMode = 0;
		requestData(getActivity());
	}

	public static void requestData(Context context) {
		// The brand parameter is the same fixed value on every call.
		brand = "示例品牌";
		// With no network available, nothing is sent and no dialog appears.
		if (NetworkUtils.isNetworkAvailable(context))
			try {
				// Each filter is URL-encoded as UTF-8 so that non-ASCII labels stay intact in the
				// query.
				String encodedProductType = URLEncoder.encode(productType, "UTF-8");
				String encodedBrand = URLEncoder.encode(brand, "UTF-8");
				String encodedNetworkType = URLEncoder.encode(networkType, "UTF-8");
				intent = new Intent();
				intent.setAction("com.lormerel.down");
				// DataResultHandler treats this code as a successful reply; urlStr2 carries the
				// login token.
				intent.putExtra("msgWhat", 20480);
				intent.putExtra("urlStr1", "https://api.reviews.example/negativeOverviewDrillApp?type=" + timeType
						+ "&category=" + encodedProductType + "&brand=" + encodedBrand + "&platForm=" + encodedNetworkType + "&type1=" + viewMode);
				intent.putExtra("urlStr2", LoginActivity.token);
				intent.setPackage("com.lormerel.avc");
				context.startService(intent);
				// DataResultHandler dismisses the dialog whichever reply code arrives.
				progressDialog.show();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
	}

	/**
	 * Both tabs are reset to black before the given one is colored, so only one tab stays
	 * highlighted.
	 */
	private void highlightTab(TextView tv) {
		countTab.setTextColor(Color.BLACK);
		rateTab.setTextColor(Color.BLACK);
		tv.setTextColor(getResources().getColor(R.color.title_blue));
	}

	// Gives the page-change listener access to the private tab highlighting.
	static void selectTab(NegativePreviewTypeFragment fragment, TextView tab) {
		fragment.highlightTab(tab);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.negative_type_back:
			getActivity().finish();
			break;
		case R.id.negative_type_share:
			new DialogHelper().showShareDialog(getActivity());
			break;
		case R.id.tv_count:
			highlightTab((TextView) v);
			// When the page actually changes, onPageSelected also sets viewMode and calls
			// requestData.
			viewPager.setCurrentItem(0);
			countView.setBackgroundColor(getResources().getColor(R.color.volume_sales_seleted));
			rateView.setBackgroundColor(Color.WHITE);
			viewMode = 0;
			break;
		case R.id.tv_rate:
			highlightTab((TextView) v);
			viewPager.setCurrentItem(1);
			rateView.setBackgroundColor(getResources().getColor(R.color.volume_sales_seleted));
			countView.setBackgroundColor(Color.WHITE);
			requestData(getActivity());
			break;
		case R.id.tv_electrical_product_type:
			// A new popup is built on each click with the current productType, and
			// ProductTypeItemClickListener dismisses it through this field.
			productTypePopup = new ItemListPopup(getActivity(), EvaluationHousekeeperActivity.productNames,
					productType, new ProductTypeItemClickListener(this));
			productTypePopup.showAsDropDown(productTypeView);
			break;
		case R.id.tv_time_type:
			timeTypePopup = new ItemListPopup(getActivity(), timeTypes, selectedTime,
					new TimeTypeItemClickListener(this));
			timeTypePopup.showAsDropDown(timeTypeView);
			break;
		case R.id.tv_network_type:
			networkTypePopup = new ItemListPopup(getActivity(), networkTypes, networkType,
					new NetworkTypeItemClickListener(this));
			networkTypePopup.showAsDropDown(networkTypeView);
			break;
		}
	}
}
