/*
 * Collects a user name and password and sends them to a background service as a token request,
 * carried in an intent. A progress dialog stays up until LoginHandler handles the reply.
 * Credentials, token and categories live in static fields so that LoginClickListener, LoginHandler
 * and MainActivity can read them. onCreate must run before requestLogin, since it creates
 * progressDialog and preferences.
 */
package com.lormerel.avc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lormerel.network.NetworkUtils;

import java.net.URLEncoder;
import java.util.List;

/**登录界面
 */
public class LoginActivity extends Activity {
	
	/** 密码 */
	String password = null;
	static String category = null;
	public static String token = null;
	
	public static SharedPreferences preferences;
	/** 用户名 */
	public static String userName = null;
	public static List categories = null;
	String[] categoryArray = null;
	
	EditText userNameInput;
	EditText passwordInput;
	private Button loginButton;
	
	static Intent serviceIntent;
	
	public static Handler loginHandler;

	static ProgressDialog progressDialog;
	
	/** 发送登录请求 */
	static void requestLogin(LoginActivity activity) {
		if (NetworkUtils.isNetworkConnected(activity)) {

			serviceIntent = new Intent();
			serviceIntent.setAction("com.lormerel.down");
			serviceIntent.putExtra("urlStr1", "https://passport.service.example/oauth/token?");
			// 256 is the what value LoginHandler checks to treat a message as this login reply.
			serviceIntent.putExtra("msgWhat", 256);

			try {
				// Both values are URL-encoded as UTF-8 so characters such as & or spaces cannot
				// break the query; the checked encoding exception is why this block sits in try.
				serviceIntent.putExtra("urlStr2", "client_id=YOUR_CLIENT_ID&grant_type=password&username=" + URLEncoder.encode(userName, "UTF-8") + "&password=" + URLEncoder.encode(activity.password, "UTF-8") + "&client_secret=YOUR_CLIENT_SECRET");

				serviceIntent.setPackage("com.lormerel.avc");
				activity.startService(serviceIntent);
				progressDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, "网络未连接", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("刷新中，请稍候...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progressbar_style));
		
		userNameInput = (EditText) findViewById(R.id.login_user);
		passwordInput = (EditText) findViewById(R.id.login_passwd);
		loginButton = (Button) findViewById(R.id.login_btn);

		preferences = getSharedPreferences("avc_login", MODE_PRIVATE);
		userName = preferences.getString("name", "");
		// LoginHandler removes the saved password after a successful login, so from then on this
		// fills the field with the "" default.
		password = preferences.getString("password", "");
		userNameInput.setText(userName);
		passwordInput.setText(password);
		 
        loginButton.setOnClickListener(new LoginClickListener(this));
        loginHandler = new LoginHandler(this);
	}
}
