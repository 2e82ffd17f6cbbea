/*
 * Handles each start command by storing the intent's two URL strings and message code in fields,
 * then starting a RequestThread that copies them, so every command gets its own request; binding
 * is not offered, as onBind returns null.
 */
package com.lormerel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class Data_Service extends Service {
    String firstUrl = null;
    String secondUrl = null;
	int msgWhat;
	int startId;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			firstUrl = intent.getStringExtra("urlStr1");
			secondUrl = intent.getStringExtra("urlStr2");
			msgWhat = intent.getIntExtra("msgWhat", -1);
			this.startId = startId;
			// The thread copies these fields when it is built, so they must be set before.
			RequestThread requestthread = new RequestThread(this);
			requestthread.start();
		} catch (Exception e) {
			
		}
		
		return super.onStartCommand(intent, flags, startId);
	}

}
