/*
 * Checks the 我的 and 关于 tabs, the account screens, and sharing a screen to WeChat, each started
 * from login through AppHost. Feedback is followed to the backend's record of the JSON it posted,
 * and exit is answered with the alert's negative button. For sharing, WeChat is faked by
 * installing a package carrying the signature the SDK accepts. The test catches the intent the SDK
 * starts, decodes the request and the saved screenshot, then sends WeChat's answer back through
 * the SDK channel so WXEntryActivity shows its toast. Native graphics mode gives the screenshot
 * and icons real pixels that can be decoded and compared.
 */
package com.lormerel.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormerel.AppHost;
import com.lormerel.avc.LoginActivity;
import com.lormerel.avc.MainActivity;
import com.lormerel.avc.R;
import com.lormerel.market_compass.Market_CompassActivity;
import com.lormerel.share.wxapi.ScreenshotHelper;
import com.lormerel.share.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

/** 我的 (feedback, its rows, exit), 关于, the account screens, and sharing a screen to WeChat, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineShareTest {
	final AppHost host = new AppHost();

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void feedbackReachesTheServerWithUserTextAndFeature() throws Exception {
		host.loginToMain();
		host.tap(R.id.rb_mine);
		host.tap(R.id.mine_feedback);
		host.waitForActivity(FeedbackFirstActivity.class);
		host.tap(R.id.feedback_pricecontrol);
		host.waitForActivity(FeedbackSecondActivity.class);
		assertEquals("价格控制", host.<TextView>view(R.id.feedback_function).getText().toString());

		// Spaces alone count as empty: the idea toast appears and nothing is sent.
		host.type(R.id.feedback_et01, "  ");
		host.tap(R.id.feedback_btn);
		String idea = host.app.getString(R.string.idea);
		assertEquals(idea, ShadowToast.getTextOfLatestToast());
		// waitFor returns false when its condition never holds. Waiting a second for any other
		// toast therefore proves that no success or failure toast followed.
		assertFalse("a blank text went out", host.waitFor(() -> !idea.equals(ShadowToast.getTextOfLatestToast()), 1000));

		// The surrounding spaces are trimmed before sending, as the check on ideaContent shows.
		host.type(R.id.feedback_et01, " 图表太小 ");
		host.tap(R.id.feedback_btn);
		assertTrue(host.waitFor(() -> host.app.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals(1, host.backend.feedbacks.size());
		JSONObject sent = host.backend.feedbacks.get(0);
		assertEquals(AppHost.USER, sent.getString("loginName"));
		assertEquals("图表太小", sent.getString("ideaContent"));
		assertEquals("价格控制", sent.getString("productType"));

		// a process restarted into this screen has the user name at its start value; the server refuses a body without it
		LoginActivity.userName = null;
		// The field still holds the last text, so only the missing name makes this post fail, and
		// the count of recorded feedbacks stays at one.
		host.tap(R.id.feedback_btn);
		assertTrue(host.waitFor(() -> host.app.getString(R.string.fail).equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals(1, host.backend.feedbacks.size());
	}

	@Test
	public void mineRowsAreInDevelopmentAndExitAsks() {
		MainActivity main = host.loginToMain();
		host.tap(R.id.rb_mine);
		host.tap(R.id.mine_account_information);
		assertEquals("正在开发中", ShadowToast.getTextOfLatestToast());
		// Both rows show the same toast. Resetting between them means the second check cannot pass
		// on the first row's toast.
		ShadowToast.reset();
		host.tap(R.id.mine_change_password);
		assertEquals("正在开发中", ShadowToast.getTextOfLatestToast());
		// Neither row opened another screen.
		assertSame(main, host.current());

		host.tap(R.id.exit);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("你确定退出吗", shadowOf(dialog).getMessage());
		// The negative button closes the dialog and leaves the main activity running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.step();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void aboutTabShowsItsPage() {
		host.loginToMain();
		host.tap(R.id.rb_about);
		// fragments is a static array on MainActivity, and index 2 holds the about page.
		assertTrue(MainActivity.fragments[2].isVisible());
		assertTrue(shows(MainActivity.fragments[2].getView(), "关于"));
	}

	@Test
	public void accountScreensOpen() {
		start(Account_informationActivity.class);
		assertEquals(Arrays.asList("1111 2012-2013 5", "2222 2012-2013 8", "3333 2012-2013 6", "4444 2012-2015 7"),
				host.rows(host.view(R.id.account_information_lv)));
		start(Change_PasswordActivity.class);
		assertTrue(shows(host.current().getWindow().getDecorView(), "修改密码"));
	}

	@Test
	public void shareSendsAScreenshotOfTheScreenToWeChat() throws Exception {
		installWeChat();
		// savePath is static, so clearing it makes this capture choose the folder itself, as it
		// would in a new process.
		ScreenshotHelper.savePath = null; // as in a fresh process: the folder is set by the first capture
		host.loginToMain();
		Market_CompassActivity compass = host.enter(R.id.home_market_compass, Market_CompassActivity.class);
		// Icons, names and scenes are indexed by grid position: 0 is 朋友圈 with the timeline scene,
		// and 1 is 微信 with the session scene.
		int[] icons = {R.drawable.datashow_share_friends, R.drawable.datashow_share_weixin};
		String[] names = {"朋友圈", "微信"};
		int[] scenes = {SendMessageToWX.Req.WXSceneTimeline, SendMessageToWX.Req.WXSceneSession};
		// Each pick gets a different answer code with its expected toast, so both the success path
		// and the cancel path run.
		int[][] answers = {{BaseResp.ErrCode.ERR_OK, R.string.errcode_success}, {BaseResp.ErrCode.ERR_USER_CANCEL, R.string.errcode_cancel}};
		for (int pick = 0; pick < 2; pick++) {
			host.tap(R.id.market_size_share);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			GridView grid = dialog.findViewById(R.id.share_gridview);
			assertEquals(2, grid.getAdapter().getCount());
			for (int i = 0; i < 2; i++) {
				View item = grid.getAdapter().getView(i, null, grid);
				assertEquals(names[i], text(item, R.id.textview));
				Bitmap icon = ((BitmapDrawable) ((ImageView) item.findViewById(R.id.imagebutton)).getDrawable()).getBitmap();
				// sameAs compares pixels, which needs the native graphics mode set on the class.
				assertTrue(icon.sameAs(BitmapFactory.decodeResource(host.app.getResources(), icons[i])));
			}
			String path = compass.getFilesDir() + "/gh.png";
			// Deleting the file first means the checks below see a screenshot written by this
			// share, not by the previous pick.
			new File(path).delete();
			grid.performItemClick(grid.getAdapter().getView(pick, null, grid), pick, pick);
			// what the SDK hands to WeChat, taken before the host would try to show WeChat's activity
			Intent toWeChat = shadowOf(host.app).getNextStartedActivity();
			host.step();
			assertFalse(dialog.isShowing());

			// The capture has set savePath to the activity's files folder and written gh.png
			// there.
			assertEquals(path, ScreenshotHelper.savePath + "/gh.png");
			View screen = compass.getWindow().getDecorView();
			Bitmap shot = BitmapFactory.decodeFile(path);
			// The screenshot covers the whole window, so its size equals the decor view's.
			assertEquals(screen.getWidth(), shot.getWidth());
			assertEquals(screen.getHeight(), shot.getHeight());
			assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
			// Rebuilds the request from the intent's extras, the way the receiving app reads it.
			SendMessageToWX.Req req = new SendMessageToWX.Req(toWeChat.getExtras());
			assertEquals(scenes[pick], req.scene);
			assertEquals(path, ((WXImageObject) req.message.mediaObject).imagePath);
			Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
			// The thumbnail is always 150 by 150, whatever the screen's size.
			assertEquals(150, thumb.getWidth());
			assertEquals(150, thumb.getHeight());

			// WeChat answers; its toast shows and the shared screen is back on top
			answerFromWeChat(answers[pick][0]);
			host.step();
			assertEquals(host.app.getString(answers[pick][1]), ShadowToast.getTextOfLatestToast());
			// After the answer is handled, the entry activity does not stay on top; the compass
			// that was shared is current again.
			assertSame(compass, host.current());
		}
	}

	@Test
	public void weChatResponsesShowTheirToasts() {
		WXEntryActivity entry = start(WXEntryActivity.class);
		// ERR_SENT_FAILED has no message of its own and gets the unknown-error text.
		int[][] cases = {{BaseResp.ErrCode.ERR_OK, R.string.errcode_success}, {BaseResp.ErrCode.ERR_USER_CANCEL, R.string.errcode_cancel},
				{BaseResp.ErrCode.ERR_AUTH_DENIED, R.string.errcode_deny}, {BaseResp.ErrCode.ERR_SENT_FAILED, R.string.errcode_unknown}};
		for (int[] c : cases) {
			SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
			resp.errCode = c[0];
			entry.onResp(resp);
			assertEquals(host.app.getString(c[1]), ShadowToast.getTextOfLatestToast());
		}
	}

	<T extends android.app.Activity> T start(Class<T> type) {
		// The application context is not an activity, so NEW_TASK is required for it to start one.
		host.app.startActivity(new Intent(host.app, type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		return host.waitForActivity(type);
	}

	/** WeChat as the SDK recognises it: the package com.tencent.mm signed with the certificate the SDK checks. */
	void installWeChat() throws Exception {
		// The certificate is read by reflection from the SDK's private field, so the fake package
		// carries exactly the signature the SDK compares against.
		Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
		certificate.setAccessible(true);
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.signatures = new Signature[] {new Signature((String) certificate.get(null))};
		shadowOf(host.app.getPackageManager()).installPackage(weChat);
	}

	/** WeChat's answer to a share as WeChat sends it: through the SDK's channel to this app's .wxapi.WXEntryActivity. */
	void answerFromWeChat(int errCode) {
		SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
		resp.errCode = errCode;
		MMessageActV2.Args args = new MMessageActV2.Args();
		// The answer is addressed to this app, and the wrapped context reports WeChat's package
		// name, so the message appears to come from WeChat.
		args.targetPkgName = host.app.getPackageName();
		args.bundle = new Bundle();
		resp.toBundle(args.bundle);
		args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
		// send must report that the message went out, or the test fails here.
		assertTrue(MMessageActV2.send(new ContextWrapper(host.app) {
			@Override
			public String getPackageName() {
				return "com.tencent.mm";
			}
		}, args));
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Depth-first search over every descendant, visible or not, for a TextView that shows exactly
	 * the given text.
	 */
	static boolean shows(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}
}
