/*
 * Builds and shows the app's two dialogs: an exit confirmation and a share picker. The share
 * picker fills a GridImageAdapter with two icons and two captions. Their order, index 0 then 1, is
 * the order ShareItemClickListener switches on.
 */
package com.lormerel.avc;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.lormerel.adapter.GridImageAdapter;

import java.util.ArrayList;
import java.util.List;

/** 弹窗功能帮助类 */
public final class DialogHelper {

	/** 显示Exit弹窗 */
	public final void showExitDialog(Context context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The dialog is not cancelable, so back and outside taps do nothing; only 确定, which exits
		// the process, or 取消 close it.
		builder.setMessage("你确定退出吗").setCancelable(false)
				.setPositiveButton("确定", new ExitClickListener(this))
				.setNegativeButton("取消", new CancelClickListener(this));
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/** 显示分享弹窗 */
	public final void showShareDialog(Context context) {
		
		View layout = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);		
		GridView shareGridView = (GridView)layout.findViewById(R.id.share_gridview);

		List images = new ArrayList();
		List texts = new ArrayList();
		images.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.datashow_share_friends));
		images.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.datashow_share_weixin));
		texts.add("朋友圈");
		texts.add("微信");

		GridImageAdapter adapter = new GridImageAdapter(images, texts, context);
		shareGridView.setAdapter(adapter);
		
		AlertDialog shareDialog = new AlertDialog.Builder(context)
        .setView(layout)
		.setNegativeButton("取消", new NoOpClickListener(this)).show();
		
		// The listener is attached after show() because it needs the created dialog in order to
		// dismiss it after a pick.
		shareGridView.setOnItemClickListener(new ShareItemClickListener(this, context, shareDialog));
	}
}
