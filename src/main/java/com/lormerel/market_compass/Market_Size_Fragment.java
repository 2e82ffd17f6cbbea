/*
 * Shows market size figures for one category and time range, with a volume/sales toggle and no
 * platform filter. onActivityCreated() builds the dialog, binds views, resets the filters and
 * wires clicks to onClick(). It then loads data at once, unlike the best-selling and brand tabs,
 * which wait for a tab click. requestData() is static and reads static filter fields, so
 * Market_CompassActivity can call it on tab clicks; it starts a service in the app's package with
 * msgWhat 512 and shows the dialog. onDestroy() stops the latest request.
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

import com.lormerel.adapter.MarketSizeAdapter;
import com.lormerel.avc.DialogHelper;
import com.lormerel.avc.LoginActivity;
import com.lormerel.avc.R;
import com.lormerel.network.NetworkUtils;
import com.lormerel.popup.ItemListPopup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class Market_Size_Fragment extends Fragment implements OnClickListener {
	
	private ImageView backButton;
	private ImageView shareButton;
	
	/**
	 * Shared by all instances. onActivityCreated() replaces listView, categoryView, progressDialog and handler
	 * each time.
	 */
	static ListView listView;
	
	static MarketSizeAdapter adapter;
	
	static List items;
	
	/**
	 * Replaced at each setup with a MarketSizeHandler holding this instance; public so other
	 * classes can reach it with no instance.
	 */
	public static Handler handler;
	
	private TextView volumeView;
	private TextView salesView;
	TextView statisticsView;
	
	TextView timeView;
	static TextView categoryView;
    
    TextView emptyView;
	
	/**
	 * 0 for volume and 1 for sales. The toggle clicks change it; setup resets it to volume.
	 */
	private static int type = 0;
	
	/**
	 * Label of the selected time range, passed to the statistics popup as its current choice.
	 */
	static String timeRange;
	
	/**
	 * Sent as the times value: the index of the time range, reset to 0 with its label.
	 */
	static int times = 0;
	
	/**
	 * Holds the latest request only, for onDestroy() to stop the service.
	 */
	private static Intent intent;
	
	/**
	 * Shown once a request is started and not dismissed by touches outside it.
	 */
	static ProgressDialog progressDialog;
	
	/**
	 * Requires onActivityCreated() to have created progressDialog. With no network, the method just toasts and
	 * sends nothing.
	 */
	public static void requestData(Context context) {
		NetworkUtils networkUtils = new NetworkUtils();
		if (networkUtils.isNetworkAvailable(context)) {
			//发送网络请求
			intent = new Intent();
			// Action plus setPackage let startService reach a service inside com.lormerel.avc;
			// recent Android releases will not start one from a fully implicit intent.
			intent.setAction("com.lormerel.down");
			//msgWhat用于区分不同类型请求
			intent.putExtra("msgWhat", 512);
			//urlStr1为请求地址
			try {
				// The category is non-ASCII, so it is UTF-8 percent-encoded. Example:
				// category=<enc>&times=0&type=1 after the sales toggle.
				String category = URLEncoder.encode(Market_CompassActivity.category, "UTF-8");
				intent.putExtra("urlStr1", "https://api.market-data.example/v2.0/MarketSize?"
						+ "category=" + category
						+ "&times=" + times
						+ "&type=" + type);
				//urlStr2用于验证身份
				intent.putExtra("urlStr2", LoginActivity.token);
				intent.setPackage("com.lormerel.avc");
				context.startService(intent);
				// Skipped along with startService if encoding throws; the exception is only
				// printed.
				progressDialog.show();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			// Nothing is sent, so intent still holds the previous request for onDestroy() to stop.
			Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// false for attachToRoot, since the fragment manager adds the view to container.
		View view = inflater.inflate(R.layout.fragment_market__size, container, false);
		return view;
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Built first because the requestData() call at the end of this method shows it.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("刷新中，请稍候...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar_style));
		
		// Found through the activity, so these ids must not repeat in another tab's layout.
		statisticsView = (TextView) getActivity().findViewById(R.id.market_size_statistics);
		categoryView = (TextView) getActivity().findViewById(R.id.market_size_category);
		timeView = (TextView) getActivity().findViewById(R.id.market_size_time);
		volumeView = (TextView) getActivity().findViewById(R.id.market_size_volume);
		salesView = (TextView) getActivity().findViewById(R.id.market_size_sales);
		emptyView = (TextView) getActivity().findViewById(R.id.market_size_empty);
		
		backButton = (ImageView) getActivity().findViewById(R.id.market_size_back);
		shareButton = (ImageView) getActivity().findViewById(R.id.market_size_share);
		
		volumeLine = getActivity().findViewById(R.id.market_size_volume_view);
		salesLine = getActivity().findViewById(R.id.market_size_sales_view);
		
		listView = (ListView) getActivity().findViewById(R.id.market_size_lv);
		
		// Also changes the category the other tabs send; categories and timeRanges must each be
		// non-empty.
		Market_CompassActivity.category = (String) LoginActivity.categories.get(0);
		categoryView.setText((CharSequence) LoginActivity.categories.get(0));
		timeRange = (String) Market_CompassActivity.timeRanges.get(0);
		statisticsView.setText((CharSequence) Market_CompassActivity.timeRanges.get(0));
		times = 0;
		type = 0;
		// All six controls dispatch through onClick() by view id.
		backButton.setOnClickListener(this);
		volumeView.setOnClickListener(this);
		salesView.setOnClickListener(this);
		statisticsView.setOnClickListener(this);
		categoryView.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		// The handler and dialog must both exist before this first request, so it comes last.
		handler = new MarketSizeHandler(this);
		requestData(getActivity());
	}
	
	/**
	 * A new popup is made per click, with the current selection and a listener holding this
	 * fragment.
	 */
	ItemListPopup categoryPopup;
	ItemListPopup statisticsPopup;

	@Override
	public void onClick(View view) {
		// Exceptions from any branch are caught and dropped, so a failing click shows no message
		// and colors already set stay set.
		try {
			switch (view.getId()) {
			case R.id.market_size_back:
				getActivity().finish();
				break;
			case R.id.market_size_share:
				DialogHelper d = new DialogHelper();
				d.showShareDialog(getActivity());
				break;
			case R.id.market_size_category:
				categoryPopup = new ItemListPopup(getActivity(), LoginActivity.categories, Market_CompassActivity.category, new MarketSizeCategoryClickListener(this));
				categoryPopup.showAsDropDown(categoryView);
				break;
			case R.id.market_size_statistics:
				statisticsPopup = new ItemListPopup(getActivity(), Market_CompassActivity.timeRanges, timeRange, new MarketSizeStatisticsClickListener(this));
				statisticsPopup.showAsDropDown(statisticsView);
				break;
			case R.id.market_size_volume:
				// The clicked toggle and its indicator get the selected color, the other pair
				// returns to normal, then the data reloads with type 0.
				volumeView.setTextColor(getResources().getColor(R.color.volume_sales_seleted));
				salesView.setTextColor(getResources().getColor(R.color.funtion_textcolor));
				volumeLine.setBackgroundColor(getResources().getColor(R.color.volume_sales_seleted));
				salesLine.setBackgroundColor(Color.WHITE);
				type = 0;
				requestData(getActivity());
				break;
			case R.id.market_size_sales:
				// Mirror of the volume case; the reload sends type=1.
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
		// Null until a request has started; being static, it may hold one started by another
		// instance.
		if (intent != null) {
			getActivity().stopService(intent);
		}
		super.onDestroy();
	}
	
	/**
	 * Indicator views for the two toggles: the chosen one gets the highlight color, the other
	 * white.
	 */
	private View volumeLine;
	private View salesLine;

}
