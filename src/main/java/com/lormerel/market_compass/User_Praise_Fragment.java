/*
 * User praise screen. Drop-downs for the platform, time range and category feed requestData, which
 * builds a userEvaluations query and asks a background service to fetch it through an explicit
 * intent. The fields are mostly static so requestData can run with only a Context, but it relies
 * on onActivityCreated to create progressDialog and set onlineValue and the shared category first.
 * onActivityCreated also installs a PraiseHandler in the public static handler, and onDestroy
 * stops the service through the last intent sent.
 */
package com.lormerel.market_compass;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lormerel.adapter.BestsellingAdapter;
import com.lormerel.avc.DialogHelper;
import com.lormerel.avc.LoginActivity;
import com.lormerel.avc.R;
import com.lormerel.network.NetworkUtils;
import com.lormerel.popup.ItemListPopup;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class User_Praise_Fragment extends Fragment implements View.OnClickListener {

	TextView timeText, onlineText, statisticsText, emptyText;
	/**
	 * Static so it can be reached without a fragment instance, unlike the other labels.
	 */
	static TextView categoryView;
	/**
	 * Replaced by a new popup on every click of its label.
	 */
	ItemListPopup categoryPopup, statisticsPopup, onlinePopup;
    private ImageView shareButton, backButton;
	static ListView praiseListView;
	static BestsellingAdapter praiseAdapter;
	static List praiseItems;
	public static Handler handler;
	/**
	 * Most recent intent from requestData. It is static, so onDestroy in any instance stops the
	 * service it named.
	 */
	private static Intent serviceIntent;
	static ProgressDialog progressDialog;
	/**
	 * Index of the chosen time range, sent as times; starts at 0, the first entry of
	 * Market_CompassActivity.timeRanges.
	 */
	static int timeIndex = 0;
	/**
	 * The current choices. onlineValue goes into the platForm query value, and both are passed to
	 * their popups as the selected value.
	 */
	static String statisticsValue, onlineValue;

	public User_Praise_Fragment() {
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// false, since the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.fragment_user_praise, container, false);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("刷新中，请稍候...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar_style));
		// Lookups go through the activity, so each id must match the intended view first in the
		// whole activity layout.
		onlineText = (TextView) getActivity().findViewById(R.id.user_praise_online);
		statisticsText = (TextView) getActivity().findViewById(R.id.user_praise_statistics);
		categoryView = (TextView) getActivity().findViewById(R.id.user_praise_category);
		timeText = (TextView) getActivity().findViewById(R.id.user_praise_time);
		emptyText = (TextView) getActivity().findViewById(R.id.user_praise_empty);
		backButton = (ImageView) getActivity().findViewById(R.id.user_praise_back);
		shareButton = (ImageView) getActivity().findViewById(R.id.user_praise_share);
		praiseListView = (ListView) getActivity().findViewById(R.id.user_praise_lv);
		// get(0) on each list means platforms, timeRanges and categories must not be empty, or
		// this method throws.
		onlineText.setText((CharSequence) Market_CompassActivity.platforms.get(0));
		onlineValue = (String) Market_CompassActivity.platforms.get(0);
		statisticsText.setText((CharSequence) Market_CompassActivity.timeRanges.get(0));
		statisticsValue = (String) Market_CompassActivity.timeRanges.get(0);
		timeIndex = 0;
		categoryView.setText((CharSequence) LoginActivity.categories.get(0));
		// Writes the shared category, overriding any choice made on another screen.
		Market_CompassActivity.category = (String) LoginActivity.categories.get(0);
		backButton.setOnClickListener(this);
		statisticsText.setOnClickListener(this);
		categoryView.setOnClickListener(this);
		onlineText.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		handler = new PraiseHandler(User_Praise_Fragment.this);
	}
	
	@Override
	public void onClick(View v) {
		// Exceptions from building or showing a popup are swallowed, so the click is silently
		// ignored.
		try {
			switch (v.getId()) {
			case R.id.user_praise_online:
				// Popups receive the list to show, the current value and a listener holding this
				// fragment.
				onlinePopup = new ItemListPopup(getActivity(), Market_CompassActivity.platforms, onlineValue, new PraiseCategoryClickListener(this));
				onlinePopup.showAsDropDown(onlineText);
				break;
			case R.id.user_praise_statistics:
				statisticsPopup = new ItemListPopup(getActivity(), Market_CompassActivity.timeRanges, statisticsValue, new PraiseTypeClickListener(this));
				statisticsPopup.showAsDropDown(statisticsText);
				break;
			case R.id.user_praise_category:
				categoryPopup = new ItemListPopup(getActivity(), LoginActivity.categories, Market_CompassActivity.category, new PraiseRegionClickListener(this));
				categoryPopup.showAsDropDown(categoryView);
				break;
			case R.id.user_praise_back:
				getActivity().finish();
				break;
			case R.id.user_praise_share:
				new DialogHelper().showShareDialog(getActivity());
				break;
			}
		}catch (Exception e) {
			// ignored
		}
		
	}
	
	/**
	 * Depends on the static selection and on progressDialog, so call it after onActivityCreated.
	 * When offline it shows a toast and sends nothing.
	 */
	public static void requestData(Context context){
		boolean isOnline = NetworkUtils.isNetworkAvailable(context);
		if (isOnline) {
			serviceIntent = new Intent();
			serviceIntent.setAction("com.lormerel.down");
			// Request code passed as msgWhat; the price index screen uses 1024.
			serviceIntent.putExtra("msgWhat", 1536);
			try{
				// Encoded as UTF-8 for the query string; for example, "a b" becomes "a+b".
				String currentCategory = URLEncoder.encode(Market_CompassActivity.category,"UTF-8");
				String currentPlatform = URLEncoder.encode(onlineValue,"UTF-8");
				
				// times is the index of the range, so the first range sends times=0.
				String urlStr = "https://api.market-stats.example/v2.0/userEvaluations?category="
						+ currentCategory +"&times=" + timeIndex +"&platForm="+currentPlatform;
				
				serviceIntent.putExtra("urlStr1", urlStr);
				// urlStr2 holds the login token, not a URL.
				serviceIntent.putExtra("urlStr2", LoginActivity.token);
				// Restricting the intent to the app package makes it explicit, as Android requires
				// for starting a service.
				serviceIntent.setPackage("com.lormerel.avc");
				context.startService(serviceIntent);
				// Shown only after startService returns; it throws if onActivityCreated has not run yet.
				progressDialog.show();
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
			}
		}else{
			Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public final void onDestroy() {
		if (serviceIntent != null) {
			getActivity().stopService(serviceIntent);
		}
		super.onDestroy();
	}

}
