/*
 * Handles the login reply on the thread that created it. For what 256 it reads access_token and
 * category from the JSON body and splits category on commas into the shared category list. It then
 * saves the user name and moves on to MainActivity. Any other what is shown as a network failure.
 */
package com.lormerel.avc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lormerel.network.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginHandler extends Handler {

	LoginHandler(LoginActivity loginActivity) {
		super();
		this.loginActivity = loginActivity;
	}
	
	final LoginActivity loginActivity;

	@Override
	public final void handleMessage(Message message) {
		if (256==message.what) {
			LoginActivity.progressDialog.dismiss();
			String str = (String)message.obj;
			JSONObject json = null;
			
			try {
				json = new JSONObject(str);
				LoginActivity.token = json.getString("access_token");
				LoginActivity.category = json.getString("category");
				LoginActivity.categories = new ArrayList();
				// "a,b,c" becomes a fixed-size list [a, b, c] backed by categoryArray; a missing
				// key throws JSONException, which leads to the wrong-credentials toast.
				loginActivity.categoryArray = LoginActivity.category.split(",");
				LoginActivity.categories = Arrays.asList(loginActivity.categoryArray);
				
				SharedPreferences.Editor editor = LoginActivity.preferences.edit();
				editor.putString("name", LoginActivity.userName);
				// Only the name is kept; a password saved by an earlier version is removed.
				editor.remove("password");
				editor.commit();
				Intent intent = new Intent(loginActivity, MainActivity.class);						
				loginActivity.startActivity(intent);
				// Finishing takes the login screen off the back stack, so back from MainActivity
				// cannot return here.
				loginActivity.finish();
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showToast(loginActivity, "用户名或密码错误");
			}					
		} else {
			LoginActivity.progressDialog.dismiss();
			Toast.makeText(loginActivity, "网速不给力，请重新加载", Toast.LENGTH_SHORT).show();
		}
	}
}
