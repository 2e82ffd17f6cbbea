/*
 * Runs once on the Timer's background thread: it starts the given intent from the welcome screen,
 * then finishes that screen so back does not return to it.
 */
package com.lormerel.avc;

import android.content.Intent;

import java.util.TimerTask;

final class LaunchTask extends TimerTask {

	private final Intent intent;

	LaunchTask(WelcomeActivity welcomeActivity, Intent intent) {
		super();
		this.welcomeActivity = welcomeActivity;
		this.intent = intent;
	}

	final WelcomeActivity welcomeActivity;

	@Override
	public final void run() {
		welcomeActivity.startActivity(intent);
		welcomeActivity.finish();
	}
}
