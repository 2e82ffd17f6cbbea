/*
 * Handles replies for DetailFragment on the thread that created it, the one running
 * onActivityCreated: only messages with what 4864 are parsed, and anything else dismisses the
 * dialog and shows a retry toast. The reply must be a JSON object with success, returnValue and
 * times, where times is itself a JSON string holding startTime and endTime. A parse error clears
 * the list, shows emptyView and the same toast.
 */
package com.lormerel.pricecontrol;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lormerel.adapter.FabulousPriceAltAdapter;
import com.lormerel.network.DebugLog;
import com.lormerel.parser.JsonParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class DetailHandler extends Handler {

	final DetailFragment fragment;

	DetailHandler(DetailFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (4864 == msg.what) {
			// Dismissed before parsing so the dialog closes on both the success and the error
			// path.
			DetailFragment.progressDialog.dismiss();
			String jsonStr = (String) msg.obj;
			DebugLog.logError("net", jsonStr);
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				boolean success = jsonObject.getBoolean("success");
				String returnValue = jsonObject.getString("returnValue");
				// times is read before success is checked, so a failure reply without it takes the
				// JSONException path instead of the empty-list path.
				String times = jsonObject.getString("times");
				JSONObject jsonTimes = new JSONObject(times);
				fragment.startTime = jsonTimes.getString("startTime");
				fragment.endTime = jsonTimes.getString("endTime");
				if(success) {
					fragment.priceList = new ArrayList();
					JsonParser parser = new JsonParser();
					fragment.priceList = parser.parseModelPrices(returnValue, fragment.startTime, fragment.endTime);
					// For timeRange 1 or 2 a start—end span is shown; for 0 only the start time.
					if (DetailFragment.timeRange == 2 || DetailFragment.timeRange == 1) {
						fragment.collectTimeView.setText(fragment.startTime + "—" + fragment.endTime);
					} else {
						fragment.collectTimeView.setText(fragment.startTime);
					}
					fragment.adapter = new FabulousPriceAltAdapter(fragment.getActivity(),
							fragment.priceList);
					fragment.listView.setAdapter(fragment.adapter);
				} else {
					// An unsuccessful reply clears the time text and the list and shows emptyView.
					fragment.collectTimeView.setText("");
					fragment.listView.setAdapter(null);
					fragment.listView.setEmptyView(fragment.emptyView);
				}
				
			} catch (JSONException err) {
				fragment.collectTimeView.setText("");
				fragment.listView.setAdapter(null);
				fragment.listView.setEmptyView(fragment.emptyView);
				DetailFragment.progressDialog.dismiss();
				Toast.makeText(fragment.getActivity(), "网速不给力，请重新加载", Toast.LENGTH_SHORT).show();
				err.printStackTrace();
			}
		} else {
			DetailFragment.progressDialog.dismiss();
			Toast.makeText(fragment.getActivity(), "网速不给力，请重新加载", Toast.LENGTH_SHORT).show();
		}
	}
}
