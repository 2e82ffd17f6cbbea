/*
 * Shows the solve-rate summary per channel for one product, with only a product filter.
 * onCreateView binds the views and sets the first product as the default. onActivityCreated
 * creates the shared progress dialog and a SolveDataHandler, then calls requestData. The static
 * requestData reads the static selectedProduct, the login name and the token, and starts the
 * download service. SolveDataHandler later fills the list, the date range and the notes from the
 * reply, and SolveProductClickListener changes selectedProduct and calls requestData again.
 */
package com.lormerel.evaluation_housekeeper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lormerel.adapter.NegativeSolveAdapter;
import com.lormerel.avc.DialogHelper;
import com.lormerel.avc.LoginActivity;
import com.lormerel.avc.R;
import com.lormerel.network.NetworkUtils;
import com.lormerel.popup.ItemListPopup;
import com.lormerel.pricecontrol.BaseFragment;
import com.lormerel.view.MyListview;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public final class NegativeSolveFragment extends BaseFragment implements
		View.OnClickListener {

	private ImageButton backButton;
	private ImageButton shareButton;
	NegativeSolveAdapter solveAdapter;
	TextView productText;
	private TextView timeText;
	MyListview solveListView;
	ItemListPopup productPopup;
	List solveList;
	/**
	 * Static so that the static requestData and SolveDataHandler can reach it; it must exist
	 * before requestData runs, or show() fails on null.
	 */
	static ProgressDialog progressDialog;
	TextView time1Text;
	TextView time2Text;
	/**
	 * Start and end of the date range from the last reply, set by SolveDataHandler before it
	 * writes them to the time texts.
	 */
	String startTime;
	String endTime;
	/**
	 * Fixed at 0 and sent as the Type parameter; nothing here changes it.
	 */
	private static int queryType = 0;
	static String selectedProduct;
	TextView emptyText;
	TextView note1;
	TextView note2;
	TextView descriptionText;
	TextView toText;
	private static String brand;
	private static String loginName;
	private static Intent intent;
	public static Handler refreshHandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View preView = inflater.inflate(R.layout.negative_preview_solve, null);
		backButton = (ImageButton) preView.findViewById(R.id.solve_back);
		shareButton = (ImageButton) preView.findViewById(R.id.solve_share);
		productText = (TextView) preView
				.findViewById(R.id.tv_electrical_product);
		timeText = (TextView) preView.findViewById(R.id.tv_time);
		time1Text = (TextView) preView.findViewById(R.id.time2_solve_count);
		time2Text = (TextView) preView.findViewById(R.id.time1_solve_count);
		solveListView = (MyListview) preView // 解决率界面数据列表
				.findViewById(R.id.solve_listView1);
		toText = (TextView) preView.findViewById(R.id.solve_tv_to);
		descriptionText = (TextView) preView.findViewById(R.id.description);
		note1 = (TextView) preView.findViewById(R.id.solve_note1);
		note2 = (TextView) preView.findViewById(R.id.solve_note2);
		emptyText = (TextView) preView.findViewById(R.id.solve_empty); // 解决率空内容提示
		// 初始当前商品,从常量中获取
		selectedProduct = (String) EvaluationHousekeeperActivity.productNames.get(0);
		productText.setText((CharSequence) EvaluationHousekeeperActivity.productNames.get(0));
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		productText.setOnClickListener(this);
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
		refreshHandler = new SolveDataHandler(this);
		requestData(getActivity());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_electrical_product:
			productPopup = new ItemListPopup(getActivity(),
					EvaluationHousekeeperActivity.productNames,
					selectedProduct, new SolveProductClickListener(this));
			productPopup.showAsDropDown(productText);
			break;
		case R.id.solve_back:
			getActivity().finish();
			break;
		case R.id.solve_share:
			new DialogHelper().showShareDialog(getActivity());
			break;
		default:
			break;
		}
	}

	/**
	 * Unlike the SKU screen, this shows a toast when offline. Online, it encodes the login name
	 * and the product as UTF-8, starts the download service and shows the progress dialog.
	 */
	public static void requestData(Context context) {
		brand = "";
		// LoginActivity.userName must be non-null here, since URLEncoder.encode throws on null.
		loginName = LoginActivity.userName;
		NetworkUtils networkUtils = new NetworkUtils();
		if (networkUtils.isNetworkAvailable(context)) {
			try {
				// 使用UTF-8编码将字符串编码成一系列字节
				String BrandCode = URLEncoder.encode(brand, "UTF-8");
				String product = URLEncoder.encode(selectedProduct, "UTF-8");
				intent = new Intent();
				intent.setAction("com.lormerel.down");
				// SolveDataHandler matches this value to recognise the reply; anything else ends
				// in the reload toast.
				intent.putExtra("msgWhat", 0x3000);
				intent.putExtra("urlStr1",
						"http://api.service.example/dealSummary?loginname="
								+ URLEncoder.encode(loginName, "UTF-8") + "&brand=" + BrandCode
								+ "&category=" + product + "&Type=" + queryType);
				intent.putExtra("urlStr2", LoginActivity.token);
				intent.setPackage("com.lormerel.avc");
				context.startService(intent);
				progressDialog.show();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
		}
	}

}
