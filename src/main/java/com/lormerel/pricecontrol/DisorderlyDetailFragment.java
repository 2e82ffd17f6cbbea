/*
 * Shows a list of detail rows filtered by a brand, a platform and a time interval, each picked
 * from a drop-down popup. onCreateView sets the first entry of each list as the default selection,
 * and onActivityCreated creates the progress dialog and the static handler before issuing the
 * first request. requestData asks the download service, through an intent, to fetch the filtered
 * data, and the reply reaches DetailHandler2, which fills the list. The selection, the dialog and
 * the handler are static, so the item-click listeners and any instance of the fragment share them,
 * while the views and popups belong to each instance.
 */
package com.lormerel.pricecontrol;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lormerel.adapter.DisorderlyDetailAdapter;
import com.lormerel.avc.DialogHelper;
import com.lormerel.avc.LoginActivity;
import com.lormerel.avc.R;
import com.lormerel.network.NetworkUtils;
import com.lormerel.popup.ItemListPopup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class DisorderlyDetailFragment extends BaseFragment implements
		View.OnClickListener {
	TextView brandView;
	/**
	 * Rows parsed by DetailHandler2 from the latest successful reply; each success replaces the
	 * list.
	 */
	List items;
	TextView platformView;
	TextView intervalView;
	TextView collectTimeView;
	DisorderlyDetailAdapter adapter;
	ListView listView;
	/**
	 * startTime and endTime come from the times object of the latest reply.
	 */
	String startTime;
	String endTime;
	TextView emptyView;
	private ImageView shareButton;
	private ImageView backButton;
    /**
     * Current filter values read by requestData, written by onCreateView and by the item-click
     * listeners.
     */
    static String brand;
    private static Intent intent;
    static String platform;
    static String intervalName;
    /**
     * Takes the values 0, 1 or 2, set by IntervalItemClickListener. onCreateView sets it to 0, which
     * matches the first interval label.
     */
    static int timeRange;
    /**
     * Set to a DetailHandler2 in onActivityCreated and null until then.
     */
    public static Handler handler;
    /**
     * Each popup is rebuilt on every click in onClick, and the matching listener dismisses it
     * through this field.
     */
    ItemListPopup brandPopup;
    List platforms;
    ItemListPopup platformPopup;
    List intervals;
    ItemListPopup intervalPopup;
	/**
	 * Shown when a request is sent and dismissed by DetailHandler2 on every reply path.
	 */
	static ProgressDialog progressDialog;
    
    /**
     * brand, platform and progressDialog must already be set. onActivityCreated creates the dialog before its
     * own call to this method, and URLEncoder.encode throws on a null value.
     */
    public static void requestData(final Context context){
    	// With no connection only a toast is shown; no service is started and the dialog stays
    	// hidden.
    	NetworkUtils networkUtils = new NetworkUtils();
		if (networkUtils.isNetworkConnected(context)) {
			intent = new Intent();
			intent.setAction("com.lormerel.down");
			// The download service answers to handler with this message id
			intent.putExtra("msgWhat", 8192);
			try {
				// Brand and platform are URL-encoded as UTF-8 so that non-ASCII or reserved
				// characters survive in the query; timeRange is a plain int and goes in as is.
				String encodecate = URLEncoder.encode(brand, "UTF-8");
				String encodeplatFrom = URLEncoder.encode(platform, "UTF-8");
				String urlStr1 = "https://api.pricewatch.example/v2.0/dismodelDetail?category=" + encodecate +"&times=" + timeRange +"&platForm="+encodeplatFrom;
				intent.putExtra("urlStr1", urlStr1);
				// The urlStr2 extra holds LoginActivity.token, not a URL.
				intent.putExtra("urlStr2", LoginActivity.token);
				// setPackage limits the action to that package, so startService gets an explicit
				// target instead of an implicit intent.
				intent.setPackage("com.lormerel.avc");
				context.startService(intent);
				progressDialog.show();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}else {
			Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
		}
    }

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.summary_disorderly_detail, null);
		backButton = (ImageView) view
				.findViewById(R.id.summary_disorderly_detail_back);
		shareButton = (ImageView) view
				.findViewById(R.id.summary_disorderly_detail_share);
		brandView = (TextView) view
				.findViewById(R.id.summary_disorderly_detail_brand);
		platformView = (TextView) view
				.findViewById(R.id.summary_disorderly_detail_platform);
		intervalView = (TextView) view
				.findViewById(R.id.summary_disorderly_detail_interval_time);
		collectTimeView = (TextView) view
				.findViewById(R.id.summary_disorderly_detail_collet_time);
		listView = (ListView) view
				.findViewById(R.id.summary_disorderly_detail_listView1);
		emptyView = (TextView) view
				.findViewById(R.id.summarydisorderlydetail_price_empty);
		
		// The initial brand is the first entry of LoginActivity.categories, so that list must not be empty
		// or get(0) throws.
		brand = (String) LoginActivity.categories.get(0);
		brandView.setText((String) LoginActivity.categories.get(0));

		// Platform labels are fixed here; index 0 is the default sent with the first request.
		platforms = new ArrayList();
		platforms.add("全部电商");
		platforms.add("京东商城");
		platforms.add("天猫商城");
		platforms.add("苏宁易购");
		platforms.add("国美在线");
		platforms.add("其他电商");
		platform = (String) platforms.get(0);
		platformView.setText((String) platforms.get(0));

		// The labels are in the order of the timeRange values 0, 1 and 2 that
		// IntervalItemClickListener assigns by label text.
		intervals = new ArrayList();
		intervals.add("本轮");
		intervals.add("本日");
		intervals.add("本月");
		intervalName = (String) intervals.get(0);
		timeRange = 0;
		intervalView.setText((String) intervals.get(0));

		shareButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		brandView.setOnClickListener(this);
		platformView.setOnClickListener(this);
		intervalView.setOnClickListener(this);
		return view;
	}
	
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("刷新中，请稍候...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar_style));
		// handler is static, so the newest onActivityCreated replaces the handler of any earlier instance.
		handler = new DetailHandler2(this);
		 // The first request uses the defaults set in onCreateView, which runs before
		 // onActivityCreated.
		 requestData(getActivity());
	}

	@Override
	public final void onClick(View view) {
		// Each drop-down click builds a new ItemListPopup from the current selection and a
		// listener that writes the chosen value back and requests again.
		switch (view.getId()) {
		case R.id.summary_disorderly_detail_back:
			getActivity().finish();
			break;
		case R.id.summary_disorderly_detail_share:
			new DialogHelper().showShareDialog(getActivity());
			break;
		case R.id.summary_disorderly_detail_brand:		
			brandPopup = new ItemListPopup(getActivity(), LoginActivity.categories, brand,
					new BrandItemClickListener(this));
			brandPopup.showAsDropDown(brandView);
			break;
		case R.id.summary_disorderly_detail_platform:
			platformPopup = new ItemListPopup(getActivity(), platforms, platform,
					new PlatformItemClickListener(this));
			platformPopup.showAsDropDown(platformView);
			break;
		case R.id.summary_disorderly_detail_interval_time:
			intervalPopup = new ItemListPopup(getActivity(), intervals,
					intervalName, new IntervalItemClickListener(this));
			intervalPopup.showAsDropDown(intervalView);
			break;
		}
	}
}
