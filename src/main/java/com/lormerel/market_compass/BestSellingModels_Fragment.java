/*
 * Shows a ranking of best-selling models for one category, platform and time range, with a
 * volume/sales toggle. onActivityCreated() builds the progress dialog, binds the views, resets
 * every filter to the first entry of its shared list and sends all clicks to onClick(). The toggle
 * clicks, and the tab click in Market_CompassActivity, call the static requestData(). That method
 * packs the filters into a query, starts a service in the app's package and shows the dialog.
 * Request state lives in static fields so the activity can call it with no instance, and
 * onDestroy() stops the last request started.
 */
package com.lormerel.market_compass;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lormerel.adapter.RankingAdapter;
import com.lormerel.avc.DialogHelper;
import com.lormerel.avc.LoginActivity;
import com.lormerel.avc.R;
import com.lormerel.network.NetworkUtils;
import com.lormerel.popup.ItemListPopup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class BestSellingModels_Fragment extends Fragment implements OnClickListener {
	
	private ImageView backButton;
	private ImageView shareButton;
	
	/**
	 * These statics are shared by every instance. Each run of onActivityCreated() overwrites listView,
	 * categoryView, progressDialog and handler with its own.
	 */
	static ListView listView;
	
	static RankingAdapter adapter;
	
	static List items;
	
	/**
	 * Replaced at every setup with a new BestSellingHandler bound to this instance; public so code
	 * outside the class can reach it without an instance.
	 */
	public static Handler handler;
	
	TextView volumeView;
	TextView salesView;
	TextView statisticsView;
	
    TextView emptyView;
    
    TextView onlineView;
	
	TextView timeView;
	static TextView categoryView;
	
	/**
	 * Selected platform label, sent percent-encoded as platForm; setup sets it to
	 * platforms.get(0).
	 */
	static String platform;
	
	/**
	 * Label of the chosen time range, passed to the statistics popup as its current selection.
	 */
	static String timeRange;
	
	/**
	 * Sent as the times value: the index of the time range, reset to 0 with its label.
	 */
	static int times = 0;
	
	/**
	 * 0 asks for the volume ranking and 1 for sales. The two toggle clicks set it; setup resets it.
	 */
	private static int type = 0;
	
	/**
	 * Holds only the most recent request, which onDestroy() uses to stop the service.
	 */
	private static Intent intent;
	
	/**
	 * Shown after each started request; touches outside it do not dismiss it.
	 */
	static ProgressDialog progressDialog;
	
	/**
	 * Requires onActivityCreated() to have run, because progressDialog is created only there. With no network it
	 * only shows a toast and sends nothing.
	 */
	public static void requestData(Context context) {
		NetworkUtils networkUtils = new NetworkUtils();
		if (networkUtils.isNetworkAvailable(context)) {
			//发送网络请求
			intent = new Intent();
			// The action plus setPackage below make the intent name a service inside
			// com.lormerel.avc, as recent Android releases refuse to start a service from a fully
			// implicit intent.
			intent.setAction("com.lormerel.down");
			//msgWhat用于区分不同请求
			intent.putExtra("msgWhat", 1280);
			//urlStr1为请求地址
			try {
				// Category and platform labels are non-ASCII, so they are percent-encoded as
				// UTF-8. Example for the sales toggle:
				// category=<enc>&times=0&platForm=<enc>&type=1.
				String category = URLEncoder.encode(Market_CompassActivity.category, "UTF-8");
				String platFormStr = URLEncoder.encode(platform, "UTF-8");
				intent.putExtra("urlStr1", "https://api.market-data.example/v2.0/marketAnalysisSellModel?"
						+ "category=" + category
						+ "&times=" + times
						+ "&platForm=" + platFormStr
						+ "&type=" + type);
				//urlStr2用于验证身份
				intent.putExtra("urlStr2", LoginActivity.token);
				intent.setPackage("com.lormerel.avc");
				context.startService(intent);
				// Reached only after the service has started; if encoding throws, neither the
				// request nor the dialog happens and the stack trace is only printed.
				progressDialog.show();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			// In this branch intent keeps its earlier value, so onDestroy() still stops the last
			// request actually sent.
			Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View view = inflater.inflate(R.layout.fragment_best_selling_models, container, false);
		
		return view;
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Built before anything else, because requestData() shows it and may be called as soon as
		// this setup has run.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("刷新中，请稍候...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar_style));
		
		// Views are looked up through the activity, so each id must be unique across every tab
		// layout hosted by Market_CompassActivity.
		onlineView = (TextView) getActivity().findViewById(R.id.bestselling_model_online);
		statisticsView = (TextView) getActivity().findViewById(R.id.bestselling_model_statistics);
		categoryView = (TextView) getActivity().findViewById(R.id.bestselling_model_category);
		timeView = (TextView) getActivity().findViewById(R.id.bestselling_model_time);
		volumeView = (TextView) getActivity().findViewById(R.id.bestselling_model_volume);
		salesView = (TextView) getActivity().findViewById(R.id.bestselling_model_sales);
		emptyView = (TextView) getActivity().findViewById(R.id.bestselling_model_empty);
		
		backButton = (ImageView) getActivity().findViewById(R.id.bestselling_model_back);
		shareButton = (ImageView) getActivity().findViewById(R.id.bestselling_model_share);
		
		volumeLine = getActivity().findViewById(R.id.bestselling_model_volume_view);
		salesLine = getActivity().findViewById(R.id.bestselling_model_sales_view);
		
		listView = (ListView) getActivity().findViewById(R.id.bestselling_model_lv);
		
		// Reset every filter to its first entry, so the next request sends times=0, type=0,
		// platforms.get(0) and categories.get(0); both shared lists must be non-empty. Writing
		// Market_CompassActivity.category also changes the category every other tab sends.
		onlineView.setText((CharSequence) Market_CompassActivity.platforms.get(0));
		platform = (String) Market_CompassActivity.platforms.get(0);
		statisticsView.setText((CharSequence) Market_CompassActivity.timeRanges.get(0));
		timeRange = (String) Market_CompassActivity.timeRanges.get(0);
		times = 0;
		type = 0;
		categoryView.setText((CharSequence) LoginActivity.categories.get(0));
		Market_CompassActivity.category = (String) LoginActivity.categories.get(0);
		
		// All seven controls share onClick(), which dispatches on the view id.
		backButton.setOnClickListener(this);
		volumeView.setOnClickListener(this);
		salesView.setOnClickListener(this);
		statisticsView.setOnClickListener(this);
		categoryView.setOnClickListener(this);
		onlineView.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		// onActivityCreated() sends no request. The first load comes from the tab click in Market_CompassActivity.
		handler = new BestSellingHandler(this);
	}
	
	@Override
	public final void onStart() {
		super.onStart();
	}
	
	/**
	 * Recreated on each click and given this fragment's listener and the current selection.
	 */
	ItemListPopup categoryPopup;
	ItemListPopup statisticsPopup;
	ItemListPopup onlinePopup;

	@Override
	public void onClick(View view) {
		// Any exception in a branch is caught and dropped, so the click ends with no message and
		// colors already changed stay changed.
		try {
			switch (view.getId()) {
			case R.id.bestselling_model_back:
				getActivity().finish();
				break;
			case R.id.bestselling_model_share:
				DialogHelper d = new DialogHelper();
				d.showShareDialog(getActivity());
				break;
			case R.id.bestselling_model_category:
				// The shared category is passed as the current choice, and the listener receives
				// this fragment.
				categoryPopup = new ItemListPopup(getActivity(), LoginActivity.categories, Market_CompassActivity.category, new BestSellingCategoryClickListener(this));
				categoryPopup.showAsDropDown(categoryView);
				break;
			case R.id.bestselling_model_online:
				onlinePopup = new ItemListPopup(getActivity(), Market_CompassActivity.platforms, platform, new BestSellingOnlineClickListener(this));
				onlinePopup.showAsDropDown(onlineView);
				break;
			case R.id.bestselling_model_statistics:
				statisticsPopup = new ItemListPopup(getActivity(), Market_CompassActivity.timeRanges, timeRange, new BestSellingStatisticsClickListener(this));
				statisticsPopup.showAsDropDown(statisticsView);
				break;
			case R.id.bestselling_model_volume:
				// Give the clicked toggle and its indicator the selected color, return the other
				// pair to normal, then reload with type 0.
				volumeView.setTextColor(getResources().getColor(R.color.volume_sales_seleted));
				salesView.setTextColor(getResources().getColor(R.color.funtion_textcolor));
				volumeLine.setBackgroundColor(getResources().getColor(R.color.volume_sales_seleted));
				salesLine.setBackgroundColor(Color.WHITE);
				type = 0;
				requestData(getActivity());
				break;
			case R.id.bestselling_model_sales:
				// Mirror of the volume branch: sales becomes selected and the reload sends type=1.
				salesView.setTextColor(getResources().getColor(R.color.volume_sales_seleted));
				volumeView.setTextColor(getResources().getColor(R.color.funtion_textcolor));
				salesLine.setBackgroundColor(getResources().getColor(R.color.volume_sales_seleted));
				volumeLine.setBackgroundColor(Color.WHITE);
				type = 1;
				requestData(getActivity());
				break;
			default:
				break;
			}
		} catch (Exception e) {
			
		}
	}
	
	@Override
	public final void onDestroy() {
		// intent is null until some request has started; being static, it may hold a request
		// started by another instance.
		if (intent != null) {
			getActivity().stopService(intent);
		}
		super.onDestroy();
	}
	
	/**
	 * Indicator views paired with the volume and sales toggles; the toggles color the chosen one
	 * and set the other to white.
	 */
	View volumeLine;
	View salesLine;
}
