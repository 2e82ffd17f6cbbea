/*
 * When its Timer fires, starts the held intent from the welcome activity and finishes that
 * activity.
 */
package com.lormerel.avc;

import android.content.Intent;

import java.util.TimerTask;

final class GuidanceLaunchTask extends TimerTask {

	final WelcomeActivity activity;
	private final Intent intent;

	GuidanceLaunchTask(WelcomeActivity activity, Intent intent) {
		super();
		this.activity = activity;
		this.intent = intent;
	}

	/**
	 * Runs on the Timer's background thread; launches the intent, then closes the welcome screen.
	 */
	@Override
	public final void run() {
		activity.startActivity(intent);
		// Finishing after the start keeps the welcome screen off the back stack.
		activity.finish();
	}
}
