/*
 * Renders the activity's decor view into an ARGB bitmap and writes it as a lossless PNG. Each
 * capture overwrites the previous gh.png.
 */
package com.lormerel.share.wxapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

/** Saves the current activity's window as savePath + "/gh.png" for WeChatShareHelper. */
public final class ScreenshotHelper {

	/** The folder of gh.png: the app's files dir, set by the first capture. */
	public static String savePath;

	/** context is the activity whose window is drawn; returns whether the PNG was written. */
	public static boolean capture(Context context) {
		// Once savePath is set, whether by this code or by another caller, it is kept; later
		// contexts do not change the folder.
		if (savePath == null) {
			savePath = context.getFilesDir().getAbsolutePath();
		}
		try {
			// A context that is not an Activity throws ClassCastException here, which the catch
			// turns into false.
			View view = ((Activity) context).getWindow().getDecorView();
			// A view not yet laid out has width or height 0. createBitmap then throws, and the
			// method returns false.
			Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream(savePath + "/gh.png");
			boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			bitmap.recycle();
			return saved;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

}
