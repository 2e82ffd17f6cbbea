/*
 * Shows negative-review figures per SKU for one product, sales channel and period, on two pager
 * pages: a count page and a rate page. onCreateView builds the filter texts, both pages and the
 * tab handlers. onActivityCreated creates the shared progress dialog and a SkuDataHandler, then
 * calls requestData. The filters and the page mode live in static fields, so the popup listeners,
 * SkuPageChangeListener and the static requestData read and write them without an instance. Every
 * filter change or page switch calls requestData again, and SkuDataHandler fills whichever page
 * queryType names when the reply message arrives.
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
import android.widget.TextView;

import com.lormerel.adapter.SkuCountAdapter;
import com.lormerel.adapter.SkuRateAdapter;
import com.lormerel.avc.DialogHelper;
import com.lormerel.avc.LoginActivity;
import com.lormerel.avc.R;
import com.lormerel.network.NetworkUtils;
import com.lormerel.popup.ItemListPopup;
import com.lormerel.pricecontrol.BaseFragment;
import com.lormerel.view.MyListview;
import com.lormerel.view.MyViewPager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class NegativeSkuFragment extends BaseFragment implements View.OnClickListener {

	private ImageButton backButton;
	private ImageButton shareButton;
	TextView productText;
	TextView channelText;
	TextView timeText;
	TextView countTab;
	TextView rateTab;
	private MyViewPager viewPager;
	ItemListPopup productPopup;
	ItemListPopup channelPopup;
	/**
	 * Label last picked in the time popup, passed to the popup as its current choice; the request
	 * itself sends dayType, not this label.
	 */
	String selectedTime;
	ItemListPopup timePopup;
	/**
	 * Period labels offered by the time popup; SkuTimeClickListener reads them by the clicked
	 * position.
	 */
	List timeOptions;
	private List pageViews;
	TextView countStartText;
	TextView countEndText;
	TextView countEmptyText;
	TextView rateEmptyText;
	TextView countNote1;
	TextView countNote2;
	TextView countNote3;
	TextView rateNote1;
	TextView rateNote2;
	TextView rateNote3;
	TextView rateStartText;
	TextView rateEndText;
	MyListview countListView;
	MyListview rateListView;
	SkuCountAdapter countAdapter;
	SkuRateAdapter rateAdapter;
	/**
	 * Rows parsed from the latest reply, replaced by a new list on every response and handed to
	 * whichever adapter is built.
	 */
	List skuList;
	/**
	 * Channel labels in popup order; index 0 is the default, and SkuChannelClickListener picks by
	 * position.
	 */
	List channelOptions;
	private View countIndicator;
	private View rateIndicator;
	/**
	 * Static so that the static requestData and SkuDataHandler can show and dismiss it. It must be
	 * created in onActivityCreated before any requestData call, or show() fails on null.
	 */
	static ProgressDialog progressDialog;
	// 1: 数量页, 0: 比率页
	static int queryType = 1;
	TextView countToText;
	TextView rateToText;
	/**
	 * Period code sent as the type query parameter: 0 when the time label is 昨日, 1 otherwise.
	 */
	static int dayType;
	static String selectedProduct;
	static String selectedChannel;
	private static String brand;
	/**
	 * Date range from the last reply, written by SkuDataHandler and shown above the list.
	 */
	public static String startTime;
	public static String endTime;
	private static Intent intent;
	/**
	 * Set to a SkuDataHandler in onActivityCreated; public and static so it can be reached without
	 * a fragment reference.
	 */
	public static Handler refreshHandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View preView = inflater.inflate(R.layout.negative_preview_sku, null);

		backButton = (ImageButton) preView.findViewById(R.id.negative_sku_back);
		shareButton = (ImageButton) preView
				.findViewById(R.id.negative_sku_share);
		productText = (TextView) preView
				.findViewById(R.id.tv_electrical_product_sku);
		channelText = (TextView) preView.findViewById(R.id.tv_network_sku);
		timeText = (TextView) preView.findViewById(R.id.tv_time_sku);
		countTab = (TextView) preView.findViewById(R.id.tv_count_sku);
		rateTab = (TextView) preView.findViewById(R.id.tv_rate_sku);
		countIndicator = preView.findViewById(R.id.sku_count_view);
		rateIndicator = preView.findViewById(R.id.sku_rate_view);
		// 初始当前商品显示，从常量中获取
		selectedProduct = (String) EvaluationHousekeeperActivity.productNames.get(0);
		productText.setText((CharSequence) EvaluationHousekeeperActivity.productNames.get(0));
		// 初始当前网点，全部电商
		channelOptions = new ArrayList();
		channelOptions.add("全部电商");
		channelOptions.add("京东商城");
		channelOptions.add("天猫商城");
		channelOptions.add("苏宁易购");
		channelOptions.add("国美在线");
		channelOptions.add("其他电商");

		// Defaults to the first channel label, which becomes the platForm parameter of the first
		// request.
		selectedChannel = (String) channelOptions.get(0);
		channelText.setText((CharSequence) channelOptions.get(0));
		// 初始当前时间，昨日
		timeOptions = new ArrayList();
		timeOptions.add("昨日");
		timeOptions.add("本月");
		selectedTime = (String) timeOptions.get(0);
		timeText.setText(selectedTime);
		backButton.setOnClickListener(this);
		// The count tab starts highlighted to match page 0, which is shown first.
		countTab.setTextColor(getResources().getColor(R.color.title_blue));
		countTab.setOnClickListener(this);
		rateTab.setOnClickListener(this);
		productText.setOnClickListener(this);
		channelText.setOnClickListener(this);
		timeText.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		viewPager = (MyViewPager) preView
				.findViewById(R.id.negative_preview_sku_vPager);
		pageViews = new ArrayList();
		// 数量页面
		View countView = LayoutInflater.from(getActivity()).inflate(
				R.layout.sku_count, null);
		countListView = (MyListview) countView // 数量页面数据列表
				.findViewById(R.id.sku_count_listView1);
		countStartText = (TextView) countView
				.findViewById(R.id.time1_sku_count);
		countEndText = (TextView) countView.findViewById(R.id.time2_sku_count);
		countEmptyText = (TextView) countView.findViewById(R.id.sku_empty); // 数量页面空内容提示
		countToText = (TextView) countView.findViewById(R.id.tv_to);
		countNote1 = (TextView) countView.findViewById(R.id.sku_note1);
		countNote2 = (TextView) countView.findViewById(R.id.sku_note2);
		countNote3 = (TextView) countView.findViewById(R.id.sku_note3);

		// 比率页面
		View rateView = LayoutInflater.from(getActivity()).inflate(
				R.layout.sku_rate, null);
		rateListView = (MyListview) rateView
				.findViewById(R.id.sku_rate_listView1);
		rateStartText = (TextView) rateView.findViewById(R.id.time1_sku_rate);
		rateEndText = (TextView) rateView.findViewById(R.id.time2_sku_rate);
		rateEmptyText = (TextView) rateView.findViewById(R.id.sku_rate_empty);
		rateToText = (TextView) rateView.findViewById(R.id.tv_to);
		rateNote1 = (TextView) rateView.findViewById(R.id.sku_rate_note1);
		rateNote2 = (TextView) rateView.findViewById(R.id.sku_rate_note2);
		rateNote3 = (TextView) rateView.findViewById(R.id.sku_rate_note3);

		pageViews.add(countView);
		pageViews.add(rateView);
		// Page 0 is the count view and page 1 the rate view; SkuPageChangeListener relies on this
		// order to map pages to queryType.
		viewPager
				.setAdapter(new SkuPagerAdapter(this, pageViews));
		// Selected before the page-change listener is attached, so it triggers no request; the
		// first load comes from onActivityCreated.
		viewPager.setCurrentItem(0);
		viewPager.lockSwipe();
		viewPager
				.setOnPageChangeListener(new SkuPageChangeListener(this));

		return preView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		progressDialog = new ProgressDialog(getActivity());
		// 设置ProgressDialog 提示信息
		progressDialog.setMessage("刷新中，请稍候...");
		progressDialog.setCanceledOnTouchOutside(false);// 点击外部区域时，dialog窗口该不消失
		// 设置自定义进度条
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbar_style));
		refreshHandler = new SkuDataHandler(this);
		// Reset to yesterday and the count page because these static values outlive the fragment
		// and may still hold an earlier instance's choices.
		dayType = 0;
		queryType = 1;
		requestData(getActivity());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_electrical_product_sku:
			productPopup = new ItemListPopup(getActivity(),
					EvaluationHousekeeperActivity.productNames,
					selectedProduct, new SkuProductClickListener(this));
			productPopup
					.showAsDropDown(productText);
			break;
		case R.id.negative_sku_back:
			getActivity().finish();
			break;
		case R.id.negative_sku_share:
			new DialogHelper().showShareDialog(getActivity());
			break;
		case R.id.tv_network_sku:
			channelPopup = new ItemListPopup(getActivity(), channelOptions,
					selectedChannel, new SkuChannelClickListener(this));
			channelPopup.showAsDropDown(channelText);
			break;
		case R.id.tv_time_sku:// 时间选择点击事件
			timePopup = new ItemListPopup(getActivity(), timeOptions,
					selectedTime, new SkuTimeClickListener(this));
			timePopup.showAsDropDown(timeText);
			break;

		// setCurrentItem lets SkuPageChangeListener.onPageSelected set queryType and reload; this
		// branch only recolors the tab text and the underline indicators.
		case R.id.tv_count_sku:
			highlightTab((TextView) v);
			viewPager.setCurrentItem(0);
			countIndicator.setBackgroundColor(getResources().getColor(
					R.color.volume_sales_seleted));
			rateIndicator.setBackgroundColor(Color.WHITE);
			break;
		case R.id.tv_rate_sku:
			highlightTab((TextView) v);
			viewPager.setCurrentItem(1);
			rateIndicator.setBackgroundColor(getResources().getColor(
					R.color.volume_sales_seleted));
			countIndicator.setBackgroundColor(Color.WHITE);
			break;

		default:
			break;
		}

	}

	/**
	 * Blacks out both tab labels and then colors only the given one, so exactly one tab is
	 * highlighted.
	 */
	void highlightTab(TextView textView) {
		countTab.setTextColor(Color.BLACK);
		rateTab.setTextColor(Color.BLACK);
		textView.setTextColor(getResources().getColor(R.color.title_blue));
	}

	/**
	 * Builds the query from the static filters, URL-encodes the text values as UTF-8, and starts
	 * the download service with an Intent. With no network it returns quietly, without sending
	 * anything or showing the dialog.
	 */
	public static void requestData(Context context) {
		brand = "示例品牌";
		NetworkUtils networkUtils = new NetworkUtils();
		if (networkUtils.isNetworkAvailable(context)) {
			try {
				String product = URLEncoder.encode(selectedProduct, "UTF-8");
				String brand_code = URLEncoder.encode(brand, "UTF-8");
				String plat_form = URLEncoder.encode(selectedChannel, "UTF-8");
				intent = new Intent();
				intent.setAction("com.lormerel.down");
				// SkuDataHandler treats a message with this what value as the reply; any other
				// value ends in the reload toast.
				intent.putExtra("msgWhat", 0x6000);
				intent.putExtra(
						"urlStr1",
						"http://api.service.example/negativeOverviewModelApp?type="
								+ dayType + "&category=" + product + "&brand="
								+ brand_code + "&optype=" + queryType
								+ "&platForm=" + plat_form);
				// The login token travels as a separate extra rather than in the query string.
				intent.putExtra("urlStr2", LoginActivity.token);
				intent.setPackage("com.lormerel.avc");
				context.startService(intent);
				// Dismissed by SkuDataHandler on the reply and also on any other message.
				progressDialog.show();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

}
