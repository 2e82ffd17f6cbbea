/*
 * Shares a fresh screenshot as an image to WeChat, either to the timeline or to a single chat.
 * Both public methods follow the same steps: set up the SDK api, capture the screen through
 * ScreenshotHelper, check that the saved PNG exists, build an image message with a small PNG
 * thumbnail from toThumbBytes, and send it. A failed capture or a missing file shows a toast and
 * sends nothing.
 */
package com.lormerel.share.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lormerel.avc.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

public final class WeChatShareHelper {

	/**
	 * Replaced on every share call, so it holds the instance from the last call.
	 */
	private IWXAPI api;

	

	public final void shareToTimeline(Context context) {
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
			// The request below is sent through this second instance, not the one registered
			// above.
			api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
			Bitmap bmp;
			if (!ScreenshotHelper.capture(context)) {
				Toast.makeText(context, "截图失败.", Toast.LENGTH_SHORT).show();
			} else {

				// The image is always read from gh.png under ScreenshotHelper.savePath, so capture
				// must have written the screenshot there.
				String filePath = ScreenshotHelper.savePath + "/gh.png";

				File file = new File(filePath);

				if (!file.exists()) {
					String tip = context.getString(R.string.send_img_file_not_exist);
					Toast.makeText(context, tip + " path = " + filePath,
							Toast.LENGTH_LONG).show();
				} else {

				WXImageObject imgObj = new WXImageObject();
				imgObj.setImagePath(filePath);

				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;

				bmp = BitmapFactory.decodeFile(filePath);
				// Scaled to a fixed 150 by 150 with filtering, ignoring aspect ratio: a 1080 by
				// 1920 screenshot is squeezed to a square. The full-size bitmap is freed right
				// after, and toThumbBytes frees the thumbnail.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
				bmp.recycle();
				msg.thumbData = toThumbBytes(thumbBmp);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The millisecond timestamp makes the transaction string differ between calls made
				// at least a millisecond apart.
				req.transaction = "img" + String.valueOf(System.currentTimeMillis());
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
				api.sendReq(req);
				}
			}
		
	}

	public final void shareToSession(Context context) {
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
			api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
			Bitmap bmp;
			if (!ScreenshotHelper.capture(context)) {
				Toast.makeText(context, "截图失败.", Toast.LENGTH_SHORT).show();
			} else {

				String filePath = ScreenshotHelper.savePath + "/gh.png";

				File file = new File(filePath);

				if (!file.exists()) {
					String tip = context.getString(R.string.send_img_file_not_exist);
					Toast.makeText(context, tip + " path = " + filePath,
							Toast.LENGTH_LONG).show();
				} else {

				WXImageObject imgObj = new WXImageObject();
				imgObj.setImagePath(filePath);

				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;

				bmp = BitmapFactory.decodeFile(filePath);
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
				bmp.recycle();
				msg.thumbData = toThumbBytes(thumbBmp);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = "img"
						+ String.valueOf(System.currentTimeMillis());
				req.message = msg;
				// WXSceneSession sends to a single chat, where shareToTimeline uses
				// WXSceneTimeline.
				req.scene = SendMessageToWX.Req.WXSceneSession;
				Log.i("分享图片到好友", "分享图片到好友");
				api.sendReq(req);
				}
			}
			
	}

	/**
	 * Encodes as PNG, so the quality value 100 has no effect, and recycles the bitmap, so callers
	 * must not use it afterwards; closing a ByteArrayOutputStream has no effect.
	 */
	private static byte[] toThumbBytes(Bitmap bitmap) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		bitmap.recycle();

		byte[] bytes = baos.toByteArray();

		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bytes;
	}

}
