/*
 * Shows brand competition figures filtered by category, platform and time range, with a
 * volume/sales toggle. onActivityCreated() creates the progress dialog, finds the views through
 * the activity, resets the filters to the first entry of each shared list and routes every click
 * to onClick(). Loading starts from a tab click in Market_CompassActivity or from a toggle click,
 * both of which call the static requestData(). It encodes the filters into a query, starts a
 * service in the app's package with msgWhat 768 and shows the dialog. onDestroy() stops the most
 * recent request.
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

import com.lormerel.adapter.BrandCompetitionAdapter;
import com.lormerel.avc.DialogHelper;
import com.lormerel.avc.LoginActivity;
import com.lormerel.avc.R;
import com.lormerel.network.NetworkUtils;
import com.lormerel.popup.ItemListPopup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

// brand competition
public class Brand_Competition_Fragment extends Fragment implements OnClickListener  {
	
	private ImageView backButton;
	private ImageView shareButton;
	
	/**
	 * Shared across instances. The last instance to run onActivityCreated() owns the list view, category label,
	 * dialog and handler.
	 */
	static ListView listView;
	
	static BrandCompetitionAdapter adapter;
	
	static List items;
	
	/**
	 * Each setup replaces it with a BrandCompetitionHandler holding this instance; public and
	 * static so other classes can use it without an instance.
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
	 * Current platform label; it goes into the platForm value and starts as platforms.get(0).
	 */
	static String platform;
	
	/**
	 * Current time range label, handed to the statistics popup as the present choice.
	 */
	static String timeRange;
	
	/**
	 * Goes into the times query value: the index of the time range, reset to 0 with its label.
	 */
	static int times = 0;
	
	/**
	 * Selects volume (0) or sales (1); the toggle clicks set it and setup puts it back to 0.
	 */
	private static int type = 0;
	
	/**
	 * Only the latest request is kept. onDestroy() passes it to stopService.
	 */
	private static Intent intent;
	
	/**
	 * Shown after a request starts and not cancelable by touching outside it.
	 */
	static ProgressDialog progressDialog;
	
	/**
	 * progressDialog must already exist, and it is only built in onActivityCreated(). Offline, the method just
	 * toasts and starts nothing.
	 */
	public static void requestData(Context context) {
		NetworkUtils networkUtils = new NetworkUtils();
		if (networkUtils.isNetworkAvailable(context)) {
			//发送网络请求
			intent = new Intent();
			// Action and package together let startService find a service inside com.lormerel.avc,
			// because recent Android releases will not start a service from a fully implicit
			// intent.
			intent.setAction("com.lormerel.down");
			//msgWhat用于区分不同类型请求
			intent.putExtra("msgWhat", 768);
			//urlStr1为请求地址
			try {
				// Labels like the platform names are non-ASCII, so both are UTF-8 percent-encoded.
				// Example for volume: category=<enc>&times=0&platForm=<enc>&type=0.
				String category = URLEncoder.encode(Market_CompassActivity.category, "UTF-8");
				String platFormStr = URLEncoder.encode(platform, "UTF-8");
				intent.putExtra("urlStr1", "https://api.market-data.example/v2.0/BrandCompetition?"
						+ "category=" + category
						+ "&times=" + times
						+ "&platForm=" + platFormStr
						+ "&type=" + type);
				//urlStr2用于验证身份
				intent.putExtra("urlStr2", LoginActivity.token);
				intent.setPackage("com.lormerel.avc");
				context.startService(intent);
				// Only reached once startService has returned; an encoding failure skips both the
				// request and the dialog and only prints the stack trace.
				progressDialog.show();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			// Nothing is sent, so intent still refers to the previous request, which onDestroy()
			// will stop.
			Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The fragment manager attaches the view to container, hence false for attachToRoot.
		View view = inflater.inflate(R.layout.fragment_brand__competition, container, false);
		return view;
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Created first, since requestData() shows it and can run as soon as this method is done.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("刷新中，请稍候...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar_style));
		
		// Lookups go through the activity's whole view tree, so these ids may not repeat in
		// another tab's layout.
		onlineView = (TextView) getActivity().findViewById(R.id.brand_competition_online);
		statisticsView = (TextView) getActivity().findViewById(R.id.brand_competition_statistics);
		categoryView = (TextView) getActivity().findViewById(R.id.brand_competition_category);
		timeView = (TextView) getActivity().findViewById(R.id.brand_competition_time);
		volumeView = (TextView) getActivity().findViewById(R.id.brand_competition_volume);
		salesView = (TextView) getActivity().findViewById(R.id.brand_competition_sales);
		emptyView = (TextView) getActivity().findViewById(R.id.brand_competition_empty);
		
		volumeLine = getActivity().findViewById(R.id.brand_competition_volume_view);
		salesLine = getActivity().findViewById(R.id.brand_competition_sales_view);
		
		listView = (ListView) getActivity().findViewById(R.id.brand_competition_lv);
		
		backButton = (ImageView) getActivity().findViewById(R.id.brand_competition_back);
		shareButton = (ImageView) getActivity().findViewById(R.id.brand_competition_share);
		
		// Every filter returns to entry 0: the first platform and time range, times 0, volume, and
		// the first category. Setting Market_CompassActivity.category here also changes what the
		// other tabs send. platforms, timeRanges and categories must each hold at least one entry.
		onlineView.setText((CharSequence) Market_CompassActivity.platforms.get(0));
		platform = (String) Market_CompassActivity.platforms.get(0);
		statisticsView.setText((CharSequence) Market_CompassActivity.timeRanges.get(0));
		timeRange = (String) Market_CompassActivity.timeRanges.get(0);
		times = 0;
		type = 0;
		categoryView.setText((CharSequence) LoginActivity.categories.get(0));
		Market_CompassActivity.category = (String) LoginActivity.categories.get(0);
		
		// Each control dispatches through onClick() by view id.
		backButton.setOnClickListener(this);
		volumeView.setOnClickListener(this);
		salesView.setOnClickListener(this);
		statisticsView.setOnClickListener(this);
		categoryView.setOnClickListener(this);
		onlineView.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		handler = new BrandCompetitionHandler(this);
	}
	
	@Override
	public final void onStart() {
		super.onStart();
	}
	
	/**
	 * A new popup is built per click with the current selection and a listener holding this
	 * fragment.
	 */
	ItemListPopup categoryPopup;
	ItemListPopup statisticsPopup;
	ItemListPopup onlinePopup;

	@Override
	public void onClick(View view) {
		// No try block here, so an exception from a branch reaches the caller.
		switch (view.getId()) {
		case R.id.brand_competition_back:
			getActivity().finish();
			break;
		case R.id.brand_competition_share:
			DialogHelper d = new DialogHelper();
			d.showShareDialog(getActivity());
			break;
		case R.id.brand_competition_category:
			// Popup over the shared category list; the listener receives this fragment.
			categoryPopup = new ItemListPopup(getActivity(), LoginActivity.categories, Market_CompassActivity.category, new BrandCompetitionCategoryClickListener(this));
			categoryPopup.showAsDropDown(categoryView);
			break;
		case R.id.brand_competition_online:
			onlinePopup = new ItemListPopup(getActivity(), Market_CompassActivity.platforms, platform, new BrandCompetitionOnlineClickListener(this));
			onlinePopup.showAsDropDown(onlineView);
			break;
		case R.id.brand_competition_statistics:
			statisticsPopup = new ItemListPopup(getActivity(), Market_CompassActivity.timeRanges, timeRange, new BrandCompetitionStatisticsClickListener(this));
			statisticsPopup.showAsDropDown(statisticsView);
			break;
		case R.id.brand_competition_volume:
			// The clicked toggle and its indicator take the selected color, the other pair goes
			// back to the normal text color and white, then the data reloads with type 0.
			volumeView.setTextColor(getResources().getColor(R.color.volume_sales_seleted));
			salesView.setTextColor(getResources().getColor(R.color.funtion_textcolor));
			volumeLine.setBackgroundColor(getResources().getColor(R.color.volume_sales_seleted));
			salesLine.setBackgroundColor(Color.WHITE);
			type = 0;
			requestData(getActivity());
			break;
		case R.id.brand_competition_sales:
			// Same as the volume case with the roles swapped; the reload sends type=1.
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
	}
	
	@Override
	public final void onDestroy() {
		// Null until a request has started; because it is static, it may belong to a request
		// started by another instance.
		if (intent != null) {
			getActivity().stopService(intent);
		}
		super.onDestroy();
	}
	
	/**
	 * Indicator views for the two toggles: the selected one takes the highlight color, the other
	 * white.
	 */
	View volumeLine;
	View salesLine;

}
