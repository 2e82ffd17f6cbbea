/*
 * Receives WeChat SDK callbacks: the intent that started or re-delivered to the activity is handed
 * to the IWXAPI, which calls onReq or onResp, and onResp shows a toast for the result code and
 * closes the activity.
 */
package com.lormerel.share.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lormerel.avc.R;

public class WXEntryActivity extends Activity implements
		IWXAPIEventHandler {

	// IWXAPI 是第三方app和微信通信的openApi接口
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The api must exist before handleIntent here, and onNewIntent reuses it.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent rather than the one the activity was
		// created with.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		int result = 0;

		// Maps the result code to a string resource; for example ERR_USER_CANCEL picks
		// errcode_cancel, and any code not listed falls to errcode_unknown.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			Log.i("result", "发送成功");
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			Log.i("result", "发送取消");

			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			Log.i("result", "发送被拒绝");
			break;
		default:
			result = R.string.errcode_unknown;
			Log.i("result", "发送返回");

			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		// A pass-through with no content of its own: once the toast is shown, the shared screen is back.
		finish();
	}
}
