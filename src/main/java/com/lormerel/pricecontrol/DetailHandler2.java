/*
 * Handles the reply to a detail request, whose message id 8192 carries a JSON string with success,
 * returnValue and times fields. The times object is parsed and its startTime and endTime are
 * stored on the fragment before success is checked, so they change even when success is false. On
 * success, JsonParser turns returnValue into items, which a new DisorderlyDetailAdapter shows. A
 * false flag clears the list, a JSON error also shows a retry toast, and each path dismisses the
 * shared progress dialog.
 */
package com.lormerel.pricecontrol;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lormerel.adapter.DisorderlyDetailAdapter;
import com.lormerel.parser.JsonParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class DetailHandler2 extends Handler {
	final DisorderlyDetailFragment owner;

	DetailHandler2(DisorderlyDetailFragment disorderlyDetailFragment) {
		owner = disorderlyDetailFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any other message id takes the else branch, which only dismisses the dialog and shows
		// the retry toast, leaving the current list as it was.
		if (8192 == msg.what) {
			DisorderlyDetailFragment.progressDialog.dismiss();
			String result = (String) msg.obj;
			try {
				JSONObject all = new JSONObject(result);
				boolean success = all.getBoolean("success");
				String returnValue = all.getString("returnValue");
				String times = all.getString("times");
				// The text of times is parsed as its own object; a missing startTime or endTime
				// throws JSONException and lands in the catch below.
				JSONObject jtime = new JSONObject(times);
				owner.startTime = jtime.getString("startTime");
				owner.endTime = jtime.getString("endTime");
				if (success) {
					owner.items = new ArrayList();
					owner.items = (new JsonParser())
							.parseDisorderlyDetails(returnValue, owner.startTime, owner.endTime);
					// For timeRange 1 or 2 the label joins both ends with a dash, e.g. start 08:00
					// and end 18:00 give 08:00—18:00; for 0 only startTime is shown.
					if (DisorderlyDetailFragment.timeRange==2 || DisorderlyDetailFragment.timeRange==1 ) {
						owner.collectTimeView.setText(owner.startTime+"—"+owner.endTime);
					}else {
						owner.collectTimeView.setText(owner.startTime);
					}
					owner.adapter = new DisorderlyDetailAdapter(owner.getActivity(),
							owner.items);
					owner.listView.setAdapter(owner.adapter);
				} else {
					owner.collectTimeView.setText("");
					// With no adapter the list falls back to emptyView.
					owner.listView.setAdapter(null);
					owner.listView.setEmptyView(owner.emptyView);
				}
			} catch (JSONException e) {
				owner.collectTimeView.setText("");
				owner.listView.setAdapter(null);
				owner.listView.setEmptyView(owner.emptyView);
				DisorderlyDetailFragment.progressDialog.dismiss();
				Toast.makeText(owner.getActivity(), "网速不给力，请重新加载",
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}else {
			DisorderlyDetailFragment.progressDialog.dismiss();
			Toast.makeText(owner.getActivity(), "网速不给力，请重新加载",
					Toast.LENGTH_SHORT).show();
		}
	}
}
