/*
 * Hosts three fragments declared in the layout and switches between them with radio buttons,
 * hiding all and showing one. On creation it starts a two-step fetch. requestCategories sends the
 * login token with msgWhat 4352; on that reply MainHandler calls requestBrands, which sends
 * msgWhat 1792. Results land in the static categories and brands lists. The shared progressDialog
 * is shown on each request and dismissed by the handler. The back key is intercepted to confirm
 * before exiting.
 */
package com.lormerel.avc;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.lormerel.network.NetworkUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/** 管理首页、我的、关于页Fragment的Activity */
public class MainActivity extends FragmentActivity implements View.OnClickListener {	

	/** 切换首页、我的、关于页 */
	private RadioButton homeButton, mineButton, aboutButton;
	/**
	 * Index into fragments of the page to show: 0 home, 1 mine, 2 about. It is static, so it lasts
	 * as long as the process and a recreated activity reopens the last page.
	 */
	public static int selectedIndex = 0;
	public static Fragment[] fragments;
	
	public static Handler mainHandler;
	static ProgressDialog progressDialog;
	
	public static List categories = null;
	public static List<String> brands = null;
	
	private static Intent serviceIntent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("刷新中，请稍候...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar_style));
		
		homeButton = (RadioButton) findViewById(R.id.rb_home);
		mineButton = (RadioButton) findViewById(R.id.rb_mine);
		aboutButton = (RadioButton) findViewById(R.id.rb_about);
		
		fragments = new Fragment[3];
		fragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_home);
		fragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_mine);
		fragments[2] = getSupportFragmentManager().findFragmentById(R.id.fragment_about);
		
		homeButton.setOnClickListener(this);
		mineButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		
		// Runs before any click, so only the page at selectedIndex is visible at start.
		updateFragments();
		
		// Created before requestCategories, so mainHandler is already set when the first request
		// is sent.
		mainHandler = new MainHandler(this);
		
		requestCategories(this);
	}
	
	/** 请求产品大类 */
	public static void requestCategories(Context context) {		
		
		if(NetworkUtils.isNetworkConnected(context)) {			
			String url = "https://api.service.example/category";
			serviceIntent = new Intent();
        	serviceIntent.setAction("com.lormerel.down");
        	serviceIntent.putExtra("urlStr1", url);
			serviceIntent.putExtra("msgWhat", 4352);
        	
			try {
				// The token set by LoginHandler is sent as the second URL part; it is null if no
				// login reply has set it.
				serviceIntent.putExtra("urlStr2", LoginActivity.token);				

				serviceIntent.setPackage("com.lormerel.avc");
				context.startService(serviceIntent);
				progressDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
            return;
        } else {
        	Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
        	return;
        }
	}
	
	/** 请求品牌 */
	public static void requestBrands(Context context) {		
		
		if(NetworkUtils.isNetworkConnected(context)) {	
			try {
				serviceIntent = new Intent();
	        	serviceIntent.setAction("com.lormerel.down");
				serviceIntent.putExtra("msgWhat", 1792);
				// The category is a fixed literal, URL-encoded as UTF-8; it is not taken from the
				// fetched categories list.
				String cate = "冰箱";
				String category = URLEncoder.encode(cate, "UTF-8");
				String url = "https://api.service.example/getBrandByCategory?category=" + category;
				serviceIntent.putExtra("urlStr1", url);
				serviceIntent.putExtra("urlStr2", LoginActivity.token);

				serviceIntent.setPackage("com.lormerel.avc");
				context.startService(serviceIntent);
				progressDialog.show();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}				
            return;					
        } else {
        	Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
        	return;
        }
	}
	
	/** 隐藏所有页面，只显示选中的页面 */
	private void updateFragments() {
		// One transaction hides all three fragments and then shows the chosen one; for example,
		// selectedIndex 1 leaves only the mine page visible.
		getSupportFragmentManager().beginTransaction().hide(fragments[0]).hide(fragments[1]).hide(fragments[2]).show(fragments[selectedIndex]).commit();
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.rb_home:
			selectedIndex = 0;
            updateFragments();
			break;
			
		case R.id.rb_mine:
			selectedIndex = 1;
            updateFragments();
			break;
			
		case R.id.rb_about:
			selectedIndex = 2;
	        updateFragments();
			break;

		default:
			break;
		}
	}
	/** 点击back键的监听事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		boolean handled = false;
		// Back always opens the exit dialog and is reported as handled, so back never finishes the
		// activity; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new DialogHelper().showExitDialog(this);
			handled = true;
		}
		else
			handled = super.onKeyDown(keyCode, event);
		return handled;
	}
}
