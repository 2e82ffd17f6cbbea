/*
 * Shows the splash screen for two seconds, then opens the guide on the first run or the login
 * screen on later runs. A "display" flag in preferences decides which.
 */
package com.lormerel.avc;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Timer;

/** 启动页面 */
public class WelcomeActivity extends Activity {

	/** 是否已显示过引导页 */
	public static boolean hasLaunched = false;
	
	public static SharedPreferences preferences;
	
	/** Runs the one launch task; cancelled when this screen goes, so its thread ends. */
	private Timer timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_welcome);
		
		preferences = getSharedPreferences("vientiane", MODE_PRIVATE);
		hasLaunched = preferences.getBoolean("display", false);

		if (hasLaunched) {
			Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
			timer = new Timer();
			LaunchTask loginLaunchTask = new LaunchTask(this, intent);
			// The delay is 2000 ms; if the screen is destroyed first, onDestroy cancels the timer
			// and the task never runs.
			timer.schedule(loginLaunchTask, 2000);					
		}else {
			// The flag is committed before the guide opens, so even if the guide is left early it
			// will not show again.
			final SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("display", true);
			editor.commit();			
			Intent intent = new Intent(WelcomeActivity.this, GuidanceActivity.class);
			timer = new Timer();
			GuidanceLaunchTask mainLaunchTask = new GuidanceLaunchTask(this, intent);
			timer.schedule(mainLaunchTask, 2000);	
		}		
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
