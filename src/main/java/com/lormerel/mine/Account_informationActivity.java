/*
 * Shows account information as a list. onCreate builds four AccountInfo entries and binds them
 * through an AccountInfoAdapter to the account_information_lv list.
 */
package com.lormerel.mine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.lormerel.adapter.AccountInfoAdapter;
import com.lormerel.avc.R;
import com.lormerel.model.AccountInfo;

import java.util.ArrayList;
import java.util.List;

public class Account_informationActivity extends Activity {

	AccountInfoAdapter adapter;
	
	ListView listView;
	List accountItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_information);
		listView = (ListView) findViewById(R.id.account_information_lv);
	

		// The entries are built in code with three strings each, so the list always shows these
		// four rows in this order on every creation.
		accountItems = new ArrayList();
		
		accountItems.add( new AccountInfo("1111","2012-2013","5"));
		accountItems.add( new AccountInfo("2222","2012-2013","8"));
		accountItems.add( new AccountInfo("3333","2012-2013","6"));
		accountItems.add( new AccountInfo("4444","2012-2015","7"));
		
		// The adapter is given this activity, and the list view only picks up the entries once the
		// adapter is set.
		adapter = new AccountInfoAdapter(accountItems, this);
		
		listView.setAdapter(adapter);
		
	}

}
