/*
 * Drives the real start sequence through AppHost against the backend replacement, with a fresh
 * host per test whose property is cleared in the After method. Within one test, later launches
 * depend on what earlier ones left behind: the guide shown once, the saved user name, and the
 * static fields of LoginActivity and MainActivity that the app fills.
 */
package com.lormerel.avc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.lormerel.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Welcome, guidance, login and the main screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StartLoginMainTest {
	final AppHost host = new AppHost();

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void firstRunShowsTheGuideAndLaterRunsGoStraightToLogin() {
		assertTrue(host.launch() instanceof WelcomeActivity);
		host.waitForActivity(GuidanceActivity.class);
		ViewPager pager = host.view(R.id.viewpager);
		// Four pages, so index 3 is the last.
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(3);
		host.tap(R.id.quidance_button);
		host.waitForActivity(LoginActivity.class);
		assertFalse(host.current() instanceof GuidanceActivity);

		// A second launch in the same test skips the guide, so welcome leads straight to login.
		assertTrue(host.launch() instanceof WelcomeActivity);
		host.waitForActivity(LoginActivity.class);
	}

	@Test
	public void loginChecksTheFieldsAndTheCredentials() {
		host.launch();
		host.waitForActivity(GuidanceActivity.class);
		host.<ViewPager>view(R.id.viewpager).setCurrentItem(3);
		host.tap(R.id.quidance_button);
		host.waitForActivity(LoginActivity.class);

		host.type(R.id.login_user, AppHost.USER);
		host.tap(R.id.login_btn);
		// Passes only if the backend's signIns stays empty for the whole second, so the missing
		// password must stop the request on the device.
		assertFalse("an empty field went out", host.waitFor(() -> !host.backend.signIns.isEmpty(), 1000));
		assertEquals("密码或同户名不能为空", ShadowToast.getTextOfLatestToast());

		host.type(R.id.login_passwd, "wrong");
		host.tap(R.id.login_btn);
		// A wrong password costs a real round trip, hence the longer wait, and the screen stays on
		// login.
		assertTrue(host.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertTrue(host.current() instanceof LoginActivity);

		host.type(R.id.login_passwd, AppHost.PASSWORD);
		host.tap(R.id.login_btn);
		host.waitForActivity(MainActivity.class);
		// Login fills these static fields; the expected categories are the three the backend
		// replacement serves.
		assertNotNull(LoginActivity.token);
		assertEquals(Arrays.asList("冰箱", "洗衣机", "豆浆机"), LoginActivity.categories);

		// the device keeps the name, not the password: the next start fills in the name alone
		assertFalse(LoginActivity.preferences.getAll().containsValue(AppHost.PASSWORD));
		// The relaunch must read the saved name back into the field.
		host.launch();
		LoginActivity login = host.waitForActivity(LoginActivity.class);
		assertEquals(AppHost.USER, login.<EditText>findViewById(R.id.login_user).getText().toString());
		assertEquals("", login.<EditText>findViewById(R.id.login_passwd).getText().toString());
	}

	@Test
	public void mainScreenLoadsBrandsSwitchesTabsAndAsksBeforeExit() {
		MainActivity main = host.loginToMain();
		assertFalse(MainActivity.brands.isEmpty());
		assertTrue(MainActivity.categories.contains("冰箱"));
		// Index 0 is home, 1 mine and 2 about, matching the radio buttons tapped below.
		assertVisible(0);
		host.tap(R.id.rb_mine);
		assertVisible(1);
		host.tap(R.id.rb_about);
		assertVisible(2);
		host.tap(R.id.rb_home);
		assertVisible(0);

		// onKeyDown is called directly, so the event does not pass through the window.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你确定退出吗", shadowOf(dialog).getMessage());
		// The negative button declines: after a step the dialog is gone and the activity is not
		// finishing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.step();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}

	static void assertVisible(int index) {
		for (int i = 0; i < 3; i++) {
			// Exactly the given index must be visible, and the other two hidden.
			assertEquals("fragment " + i, i == index, MainActivity.fragments[i].isVisible());
		}
	}
}
