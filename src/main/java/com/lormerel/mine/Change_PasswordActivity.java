/*
 * Only inflates the change-password layout; no views are looked up or wired in code.
 */
package com.lormerel.mine;

import android.app.Activity;
import android.os.Bundle;

import com.lormerel.avc.R;

public class Change_PasswordActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change__password);
		
	}

	
	
}
