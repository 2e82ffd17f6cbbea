package com.lormerel.mine;

import android.os.Message;

import com.lormerel.avc.LoginActivity;
import com.lormerel.network.JsonHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs off the main thread and reports back only through activity.handler.
 */
final class FeedbackSubmitTask implements Runnable {
	final FeedbackSecondActivity activity;
	FeedbackSubmitTask(FeedbackSecondActivity f){
		activity = f;
	}
	@Override
	public final void run() {
		try {
			JSONObject obj = new JSONObject();
			obj.put("loginName", LoginActivity.userName);
			obj.put("ideaContent", activity.contentEdit.getText().toString().trim());
			obj.put("productType", activity.function);

			String jsonStr = JsonHttpRequest.request(
					activity.url, "POST", obj.toString());
			// A null or empty reply sends no message, so neither toast appears. A reply that is not
			// JSON or has no Message field is reported as failure.
			if (jsonStr != null && !jsonStr.equals("")) {
				try {
					JSONObject jsonObject = new JSONObject(jsonStr);
					String str = jsonObject.getString("Message");
					// Only the exact text 反馈成功 counts as success; any other Message is reported as
					// failure.
					if (str.equals("反馈成功")) {

						/**
						 * 发送反馈信息成功
						 */
						Message message = new Message();
						message.what = 28672;
						activity.handler.sendMessage(message);
					} else {

						/**
						 * 发送反馈信息失败
						 */
						Message message = new Message();
						message.what = 32768;
						activity.handler.sendMessage(message);
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
					activity.handler.sendEmptyMessage(32768);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
