/*
 * Screen that lists a product ranking filtered by brand, door number, refrigeration and
 * temperature control. On activity creation it finds its views, seeds each filter with the first
 * entry of its shared list, installs a RankHandler and sends the first request. Each filter label
 * opens a popup whose listener updates one static filter and calls requestRanking again. The
 * request runs as a started service, and RankHandler receives the reply as what 2048 and builds
 * the list adapter. Filters, list view, dialog and handler are static, so every instance shares
 * them and the latest onActivityCreated wins.
 */
package com.lormerel.product_competition;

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

import com.lormerel.adapter.RankAdapter;
import com.lormerel.avc.DialogHelper;
import com.lormerel.avc.LoginActivity;
import com.lormerel.avc.MainActivity;
import com.lormerel.avc.R;
import com.lormerel.model.ProductRank;
import com.lormerel.network.NetworkUtils;
import com.lormerel.popup.CompetitionPopup;
import com.lormerel.popup.ItemListPopup;

import java.net.URLEncoder;
import java.util.List;

public class Product_Rank_Fragment extends Fragment implements View.OnClickListener {
	TextView brandView, doorNumberView, refrigerationView,
			temperatureControlView, timeView, emptyView;
	ImageView backButton, shareButton;
	CompetitionPopup brandPopup;
	ItemListPopup doorNumberPopup, refrigerationPopup,
			temperatureControlPopup;
	/**
	 * Static so RankHandler can reach it through the class. It holds the view of the most recently
	 * set-up instance.
	 */
	static ListView listView;

	/**
	 * Current filter values read by requestRanking. Each popup listener writes one of them before
	 * requesting again.
	 */
	static String brand, doorNumber, refrigeration, temperatureControl;
	static List<ProductRank> rankings;
	static RankAdapter adapter;
	/**
	 * Position of the chosen entry in Product_CompetitionActivity.doorNumbers, written by
	 * RankDoorNumberItemClickListener.
	 */
	static int doorNumberIndex = 0;
	/**
	 * Shown by requestRanking and dismissed by RankHandler. It must be created in
	 * onActivityCreated before the first request.
	 */
	static ProgressDialog progressDialog;
	/**
	 * Replaced with a new RankHandler each time onActivityCreated runs, so replies always go to
	 * the latest instance.
	 */
	public static Handler handler;

	/**
	 * Kept so onDestroy can stop the last service this class started.
	 */
	private static Intent serviceIntent;

	/**
	 * Builds the ranking query from the four static filters and starts the download service. The
	 * result arrives later as a message to the handler, not as a return value. Without a network
	 * it only shows a toast and requests nothing.
	 */
	public static void requestRanking(Context context) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			serviceIntent = new Intent();
			serviceIntent.setAction("com.lormerel.down");
			// RankHandler treats a reply as ranking JSON only when its what equals this 2048.
			serviceIntent.putExtra("msgWhat", 2048);
			String strUrl = "http://api.rankdata.example/getBrandRanking";
			try {
				// URL-encoding as UTF-8 keeps spaces and non-ASCII text intact in the query. A
				// null filter makes encode throw; the catch only logs it, so no service starts and
				// no dialog shows.
				String encodedBrand = URLEncoder.encode(brand, "UTF-8");
				String encodedDoorNumber = URLEncoder.encode(doorNumber, "UTF-8");
				String encodedRefrigeration = URLEncoder.encode(refrigeration, "UTF-8");
				String encodedTemperatureControl = URLEncoder.encode(temperatureControl,
						"UTF-8");
				// The category is a fixed value, encoded the same way as the filters.
				String category = URLEncoder.encode(
						"\u51b0\u7bb1", "UTF-8");
				serviceIntent.putExtra("urlStr1", strUrl + "?category="
						+ category + "&brand=" + encodedBrand + "&Condition1="
						+ encodedDoorNumber + "&Condition2=" + encodedRefrigeration
						+ "&Condition3=" + encodedTemperatureControl);
				// The login token travels as its own extra rather than inside the query string.
				serviceIntent.putExtra("urlStr2", LoginActivity.token);
				// Naming the package makes the action-only intent explicit, which startService
				// requires for services on current Android versions.
				serviceIntent.setPackage("com.lormerel.avc");
				context.startService(serviceIntent);
				// The dialog is shown only after startService returns. If the service start
				// throws, the dialog never appears.
				progressDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(context, "\u7f51\u7edc\u672a\u8fde\u63a5", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Only inflates the layout. The views are looked up later, in onActivityCreated, through the
	 * activity.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_product_rank, container,
				false);
		return v;
	}

	/**
	 * The order of setup matters. The dialog comes first because requestRanking shows it, and the
	 * handler is installed before the request so the reply has a receiver.
	 */
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage("\u5237\u65b0\u4e2d\uff0c\u8bf7\u7a0d\u5019...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(
				R.drawable.progressbar_style));

		// Views are found through the activity rather than the inflated view, so these ids must be
		// unique in the activity's hierarchy.
		brandView = (TextView) getActivity().findViewById(R.id.product_rank_brand);
		doorNumberView = (TextView) getActivity().findViewById(
				R.id.product_rank_door_number);
		refrigerationView = (TextView) getActivity().findViewById(
				R.id.product_rank_refrigeration);
		temperatureControlView = (TextView) getActivity().findViewById(
				R.id.product_rank_temperature_control);
		timeView = (TextView) getActivity().findViewById(R.id.product_rank_time);
		emptyView = (TextView) getActivity().findViewById(R.id.product_rank_empty);

		backButton = (ImageView) getActivity().findViewById(R.id.product_rank_back);
		shareButton = (ImageView) getActivity().findViewById(R.id.product_rank_share);
		listView = (ListView) getActivity().findViewById(R.id.product_rank_lv);

		// Each filter starts at index 0 of its shared list. An empty list throws
		// IndexOutOfBoundsException here and stops the rest of setup.
		brandView.setText(MainActivity.brands.get(0));
		brand = MainActivity.brands.get(0);
		doorNumberView
				.setText(Product_CompetitionActivity.doorNumbers.get(0));
		doorNumber = Product_CompetitionActivity.doorNumbers.get(0);
		refrigerationView
				.setText(Product_CompetitionActivity.refrigerations
						.get(0));
		refrigeration = Product_CompetitionActivity.refrigerations
				.get(0);
		temperatureControlView
				.setText(Product_CompetitionActivity.temperatureControls
						.get(0));
		temperatureControl = Product_CompetitionActivity.temperatureControls
				.get(0);

		brandView.setOnClickListener(this);
		doorNumberView.setOnClickListener(this);
		refrigerationView.setOnClickListener(this);
		temperatureControlView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		handler = new RankHandler(this);

		// The first request uses the seeded defaults as soon as setup finishes.
		requestRanking(getActivity());
	}

	@Override
	public final void onDestroy() {
		// The service is stopped only if a request was ever made. Because the intent is static, it
		// may belong to another instance.
		if (serviceIntent != null) {
			getActivity().stopService(serviceIntent);
		}

		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Any exception thrown while handling a tap is swallowed, leaving the screen unchanged.
		try {
			switch (v.getId()) {
			case R.id.product_rank_back:
				getActivity().finish();
				break;

			case R.id.product_rank_share:
				DialogHelper dialog = new DialogHelper();
				dialog.showShareDialog(getActivity());
				break;

			// Each tap builds a new popup with the current value marked and stores it in the field
			// its listener later dismisses. Only the brand popup also gets a confirm listener for
			// typed text.
			case R.id.product_rank_brand:
				brandPopup = new CompetitionPopup(getActivity(), MainActivity.brands,
						brand, new RankBrandItemClickListener(this),
						new RankBrandConfirmClickListener(this));
				brandPopup.showAsDropDown(brandView);
				break;

			case R.id.product_rank_door_number:
				doorNumberPopup = new ItemListPopup(getActivity(),
						Product_CompetitionActivity.doorNumbers,
						doorNumber, new RankDoorNumberItemClickListener(this));
				doorNumberPopup.showAsDropDown(doorNumberView);
				break;

			case R.id.product_rank_refrigeration:
				refrigerationPopup = new ItemListPopup(getActivity(),
						Product_CompetitionActivity.refrigerations,
						refrigeration,
						new RankRefrigerationItemClickListener(this));
				refrigerationPopup.showAsDropDown(refrigerationView);
				break;

			case R.id.product_rank_temperature_control:
				temperatureControlPopup = new ItemListPopup(
						getActivity(),
						Product_CompetitionActivity.temperatureControls,
						temperatureControl,
						new RankTemperatureControlItemClickListener(this));
				temperatureControlPopup.showAsDropDown(temperatureControlView);
				break;

			}

		} catch (Exception e) {
		}
	}
}
