/*
 * Shows the price overview list for one product category and time range, chosen from two dropdown
 * popups. The selection is kept in static fields that PreviewProductSelectListener,
 * PreviewTimeSelectListener and the static fetchData share. Each listener stores its choice and
 * calls fetchData, which starts the download service with a URL built from them and shows the
 * progress dialog. PreviewHandler, created in onActivityCreated, handles messages whose what is
 * 4608, dismisses the dialog and fills the list from the parsed prices.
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

import com.lormerel.adapter.FabulousPriceAdapter;
import com.lormerel.avc.DialogHelper;
import com.lormerel.avc.LoginActivity;
import com.lormerel.avc.R;
import com.lormerel.network.NetworkUtils;
import com.lormerel.popup.ItemListPopup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public final class PriceMonitor extends BaseFragment implements View.OnClickListener {

	private ImageView backButton;

	private ImageView shareButton;

	TextView productView;

	TextView timeView;

	TextView intervalView;

	ItemListPopup productPopup;

	ItemListPopup timePopup;

	ListView listView;

	TextView emptyView;

	List timeOptions;

	FabulousPriceAdapter adapter;

	/**
	 * Static so fetchData and PreviewHandler reach it; recreated in every onActivityCreated, which
	 * must run before fetchData.
	 */
	static ProgressDialog progressDialog;

	public static Handler handler;

	String startTime;

	String endTime;

	/**
	 * Filled by PreviewHandler with parsed platform prices and handed to the adapter.
	 */
	static List priceList;

	static String product;

	/**
	 * 0, 1 or 2 for the first, second or third time option; sent as the times parameter.
	 */
	static int timeRange;

	static String timeLabel;

	private static Intent serviceIntent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fabulous_price_preview, null);
		backButton = (ImageView) v.findViewById(R.id.fabulous_price_back);
		shareButton = (ImageView) v.findViewById(R.id.fabulous_price_share);
		productView = (TextView) v
				.findViewById(R.id.tv_electrical_product);
		// timeView shows the chosen time option, while intervalView shows the start time or span
		// from the reply.
		timeView = (TextView) v.findViewById(R.id.tv_time);
		intervalView = (TextView) v.findViewById(R.id.fabulous_price_time);
		listView = (ListView) v.findViewById(R.id.fabulous_price_listView1);
		emptyView = (TextView) v.findViewById(R.id.fabulous_price_empty);
		// Each new view resets the selection to the first category; LoginActivity.categories must
		// be non-empty or get(0) throws.
		product = (String) LoginActivity.categories.get(0);
		productView.setText((CharSequence) LoginActivity.categories.get(0));
		timeOptions = new ArrayList();
		timeOptions.add("本轮");
		timeOptions.add("本日");
		timeOptions.add("本月");
		// The first time option is the default, timeRange 0.
		timeLabel = (String) timeOptions.get(0);
		timeRange = 0;
		timeView.setText((CharSequence) timeOptions.get(0));
		shareButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		productView.setOnClickListener(this);
		timeView.setOnClickListener(this);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("刷新中，请稍候...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbar_style));
		handler = new PreviewHandler(this);
		fetchData(getActivity());
	}

	/**
	 * Sends product, timeRange and the login token to the service. Requires progressDialog, so onActivityCreated
	 * must have run. Without a network it shows only a toast.
	 */
	public static void fetchData(Context context) {
		NetworkUtils networkUtils = new NetworkUtils();
		boolean isNetConnected = networkUtils.isNetworkConnected(context);
		if (isNetConnected) {
			serviceIntent = new Intent();
			serviceIntent.setAction("com.lormerel.down");
			// Must match the what value PreviewHandler accepts.
			serviceIntent.putExtra("msgWhat", 4608);
			try {
				// Only the product is encoded; timeRange is an int appended as is, so the second
				// option gives times=1.
				String category = URLEncoder.encode(product, "UTF-8");
				String urlStr = "https://api.pricewatch.example/v2.0/DispriceOverview?category="
						+ category + "&times=" + timeRange;
				serviceIntent.putExtra("urlStr1", urlStr);
				serviceIntent.putExtra("urlStr2", LoginActivity.token);
				serviceIntent.setPackage("com.lormerel.avc");
				context.startService(serviceIntent);
				// Shown after startService, and not at all if encoding fails or there is no
				// network.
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
		case R.id.fabulous_price_back:
			// Pops the fragment back stack and then finishes the host activity.
			this.getFragmentManager().popBackStack();
			getActivity().finish();
			break;
		case R.id.fabulous_price_share:
			DialogHelper dialogHelper = new DialogHelper();
			dialogHelper.showShareDialog(getActivity());
			break;
		case R.id.tv_electrical_product:
			// Rebuilt on each click with the current product passed in; the listener later
			// dismisses it through this field.
			this.productPopup = new ItemListPopup(getActivity(),
					LoginActivity.categories, product, new PreviewProductSelectListener(
							this));
			this.productPopup.showAsDropDown(this.productView);
			break;
		case R.id.tv_time:
			this.timePopup = new ItemListPopup(getActivity(), this.timeOptions,
					timeLabel, new PreviewTimeSelectListener(this));
			this.timePopup.showAsDropDown(timeView);
			break;
		}
	}
}
