/*
 * Shows the price detail list for one product category, shop platform and time range, each picked
 * from a dropdown popup. The selection lives in static fields that the select listeners and the
 * static fetchData read and change; each listener stores its choice and calls fetchData again.
 * fetchData starts the download service with a URL built from those fields and shows the progress
 * dialog. DetailHandler, stored in the static handler field, handles messages whose what is 4864,
 * dismisses the dialog and fills the list. onActivityCreated must run before any fetchData call
 * because it creates progressDialog.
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

import com.lormerel.adapter.FabulousPriceAltAdapter;
import com.lormerel.avc.DialogHelper;
import com.lormerel.avc.LoginActivity;
import com.lormerel.avc.R;
import com.lormerel.network.NetworkUtils;
import com.lormerel.popup.ItemListPopup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class DetailFragment extends BaseFragment implements View.OnClickListener {

	private ImageView backButton;

	private ImageView shareButton;

	TextView productView;

	TextView platformView;

	TextView intervalView;

	TextView collectTimeView;

	ItemListPopup productPopup;

	ItemListPopup platformPopup;

	ItemListPopup timePopup;

	ListView listView;

	TextView emptyView;

	List platformOptions;

	List timeOptions;

	List priceList;

	FabulousPriceAltAdapter adapter;

	/**
	 * Static and shared with DetailHandler and fetchData; replaced with a new dialog each time
	 * onActivityCreated runs.
	 */
	static ProgressDialog progressDialog;

	/**
	 * Replaced by a new DetailHandler bound to this fragment in each onActivityCreated.
	 */
	public static Handler handler;

	/**
	 * Set by DetailHandler from the times object of each reply and shown in collectTimeView.
	 */
	String startTime;

	String endTime;

	/**
	 * Current selections, static so fetchData can use them without an instance; timeRange is 0, 1
	 * or 2 for the first, second or third time option.
	 */
	static String product;

	static int timeRange;

	static String timeLabel;

	static String platform;

	private static Intent serviceIntent;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.first_disorderly_detail, null);
		backButton = (ImageView) v.findViewById(R.id.first_disorderly_detail_back);
		shareButton = (ImageView) v.findViewById(R.id.first_disorderly_detail_share);
		productView = (TextView) v.findViewById(R.id.first_disorderly_detail_electrical_product);
		platformView = (TextView) v.findViewById(R.id.first_disorderly_detail_platform);
		intervalView = (TextView) v.findViewById(R.id.first_disorderly_detail_interval_time);
		collectTimeView = (TextView) v.findViewById(R.id.first_disorderly_detail_collet_time);
		listView = (ListView) v.findViewById(R.id.first_disorderly_detail_listView1);
		emptyView = (TextView) v.findViewById(R.id.firstdisorderlydetail_price_empty);
		// Each new view resets the selection to the first category; LoginActivity.categories must
		// be non-empty or get(0) throws.
		product = (String) LoginActivity.categories.get(0);
		productView.setText((CharSequence) LoginActivity.categories.get(0));
		// DetailPlatformSelectListener reads this list by popup position, so the order here is the
		// order shown; the first entry is the default.
		platformOptions = new ArrayList();
		platformOptions.add("全部电商");
		platformOptions.add("京东商城");
		platformOptions.add("天猫商城");
		platformOptions.add("苏宁易购");
		platformOptions.add("国美在线");
		platformOptions.add("其他电商");
		platform = (String) platformOptions.get(0);
		platformView.setText((CharSequence) platformOptions.get(0));
		// Positions 0, 1 and 2 here end up as timeRange 0, 1 and 2 in DetailTimeSelectListener,
		// which maps by label text.
		timeOptions = new ArrayList();
		timeOptions.add("本轮");
		timeOptions.add("本日");
		timeOptions.add("本月");
		timeLabel = (String) timeOptions.get(0);
		timeRange = 0;
		intervalView.setText((CharSequence) timeOptions.get(0));
		
		// This fragment handles all five clicks in onClick, switching on the view id.
		shareButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		productView.setOnClickListener(this);
		platformView.setOnClickListener(this);
		intervalView.setOnClickListener(this);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created here rather than in onCreateView because it needs the activity; the fetchData
		// call below then shows it.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("刷新中，请稍候...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbar_style));
		handler = new DetailHandler(this);
		fetchData(getActivity());
	}

	/**
	 * Sends timeRange, product and platform with the login token to the service. Requires
	 * progressDialog, so onActivityCreated must have run. Without a network it shows only a toast.
	 */
	public static void fetchData(Context context) {
		NetworkUtils networkUtils = new NetworkUtils();
		boolean isNetConnected = networkUtils.isNetworkConnected(context);
		if (isNetConnected) {
			serviceIntent = new Intent();
			serviceIntent.setAction("com.lormerel.down");
			// The same value DetailHandler checks in msg.what before parsing a reply.
			serviceIntent.putExtra("msgWhat", 4864);
			try {
				// Percent-encodes the selections as UTF-8 so non-ASCII category and platform names
				// become %XX escapes; a null product or platform would throw here.
				String category = URLEncoder.encode(product, "UTF-8");
				String platformType = URLEncoder.encode(platform, "UTF-8");
				String urlStr = "https://api.pricewatch.example/v2.0/FirstModelDetail?times="
						+ timeRange + "&category=" + category + "&platForm=" + platformType;
				// The URL goes in urlStr1 and the login token in urlStr2; setPackage restricts the
				// intent to the named package.
				serviceIntent.putExtra("urlStr1", urlStr);
				serviceIntent.putExtra("urlStr2", LoginActivity.token);
				serviceIntent.setPackage("com.lormerel.avc");
				context.startService(serviceIntent);
				// Shown only after startService is called, so an encoding failure leaves no dialog
				// open.
				progressDialog.show();
			} catch (UnsupportedEncodingException err) {
				err.printStackTrace();
			}

		} else {
			Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.first_disorderly_detail_back:
			getActivity().finish();
			break;
		case R.id.first_disorderly_detail_share:
			DialogHelper dialogHelper = new DialogHelper();
			dialogHelper.showShareDialog(getActivity());
			break;
		case R.id.first_disorderly_detail_electrical_product:
			// Each click builds a new popup with the current selection passed in, and the listener
			// gets this fragment so it can dismiss that popup and refetch.
			this.productPopup = new ItemListPopup(getActivity(),
					LoginActivity.categories, product, new DetailProductSelectListener(
							this));
			this.productPopup.showAsDropDown(this.productView);
			break;
		case R.id.first_disorderly_detail_platform:
			this.platformPopup = new ItemListPopup(getActivity(),
					this.platformOptions, platform, new DetailPlatformSelectListener(this));
			this.platformPopup.showAsDropDown(this.platformView);
			break;
		case R.id.first_disorderly_detail_interval_time:
			this.timePopup = new ItemListPopup(getActivity(),
					this.timeOptions, timeLabel, new DetailTimeSelectListener(this));
			this.timePopup.showAsDropDown(this.intervalView);
			break;
		}
	}
}
