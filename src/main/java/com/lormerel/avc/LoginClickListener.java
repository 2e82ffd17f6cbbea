/*
 * Checks the login form on click. It trims both fields and stores them where requestLogin reads
 * them, but shows a toast instead of sending when either field is empty.
 */
package com.lormerel.avc;

import android.view.View;

import com.lormerel.network.ToastUtil;

final class LoginClickListener implements View.OnClickListener {

	LoginClickListener(LoginActivity loginActivity) {

		super();
		this.loginActivity = loginActivity;
	}

	final LoginActivity loginActivity;

	@Override
	public final void onClick(View view) {
		
		LoginActivity.userName = loginActivity.userNameInput.getText().toString().trim();
		loginActivity.password = loginActivity.passwordInput.getText().toString().trim();
		// Input of only spaces trims to "" and is rejected here.
		if(LoginActivity.userName.equals("") || LoginActivity.userName==null || loginActivity.password==null || loginActivity.password.equals("")) {
			ToastUtil.showToast(loginActivity, "密码或同户名不能为空");
			return;
		}else {
			LoginActivity.requestLogin(loginActivity);
		}
	}
}
