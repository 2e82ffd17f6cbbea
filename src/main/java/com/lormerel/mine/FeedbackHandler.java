/*
 * Shows the outcome of a feedback submission as a toast on FeedbackSecondActivity. Code 28672
 * shows the success string, code 32768 shows the failure string, and any other code is ignored.
 */
package com.lormerel.mine;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lormerel.avc.R;

final class FeedbackHandler extends Handler{
	final FeedbackSecondActivity activity;
	FeedbackHandler(FeedbackSecondActivity f){
		activity = f;
	}
	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 28672:
			Toast.makeText(
					activity,
					activity.getResources().getString(R.string.success),
					Toast.LENGTH_SHORT).show();
			
			break;

		case 32768:
			Toast.makeText(activity,
					activity.getResources().getString(R.string.fail),
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
