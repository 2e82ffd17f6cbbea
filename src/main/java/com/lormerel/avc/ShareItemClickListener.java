/*
 * Handles a pick in the share grid. Position 0 calls shareToTimeline and position 1 calls
 * shareToSession, each on a new WeChatShareHelper, and then the dialog is dismissed. These
 * positions match the order in which DialogHelper adds the icons; any other position does nothing
 * and leaves the dialog open.
 */
package com.lormerel.avc;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.lormerel.share.wxapi.WeChatShareHelper;

final class ShareItemClickListener implements AdapterView.OnItemClickListener {

	ShareItemClickListener(DialogHelper dialogHelper, Context context, AlertDialog alertDialog) {		
		super();
		helper = dialogHelper;
		this.context = context;
		dialog = alertDialog;
	}

	final DialogHelper helper;
	private final Context context;
	private final AlertDialog dialog;

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		
		switch(position) {
		case 0:
			WeChatShareHelper moments = new WeChatShareHelper();
			moments.shareToTimeline(context);
			dialog.dismiss();
			break;
			
		case 1:
			WeChatShareHelper weChat = new WeChatShareHelper();
			weChat.shareToSession(context);
			dialog.dismiss();
			break;

		default:
			break;
		}
		
	}

}
