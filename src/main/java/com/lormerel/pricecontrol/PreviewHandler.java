/*
 * Handles replies for PriceMonitor the same way DetailHandler does for the detail screen, but for
 * messages with what 4608, parsing platform prices into the static PriceMonitor.priceList and
 * showing them with FabulousPriceAdapter. Any other what, and any JSON error, dismisses the
 * progress dialog and shows the retry toast.
 */
package com.lormerel.pricecontrol;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lormerel.adapter.FabulousPriceAdapter;
import com.lormerel.parser.JsonParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

final class PreviewHandler extends Handler {
	final PriceMonitor fragment;
	
	PreviewHandler(PriceMonitor fragment) {
		this.fragment = fragment;
	}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (4608 == msg.what) {
			PriceMonitor.progressDialog.dismiss();
			String jsonStr = (String) msg.obj;
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				boolean success = jsonObject.getBoolean("success");
				String returnValue = jsonObject.getString("returnValue");
				// Read before success is checked, so a reply missing times goes to the catch
				// block.
				String times = jsonObject.getString("times");
				JSONObject jsonTimes = new JSONObject(times);
				fragment.startTime = jsonTimes.getString("startTime");
				fragment.endTime = jsonTimes.getString("endTime");
				if (success) {
					PriceMonitor.priceList = new ArrayList();
					JsonParser parser = new JsonParser();
					PriceMonitor.priceList = parser.parsePlatformPrices(returnValue, fragment.startTime, fragment.endTime);
					// A span for timeRange 1 or 2, only the start time for 0; the text goes in
					// intervalView, since timeView holds the chosen time option.
					if (PriceMonitor.timeRange == 2 || PriceMonitor.timeRange == 1) {
						fragment.intervalView.setText(fragment.startTime + "—" + fragment.endTime);
					} else {
						fragment.intervalView.setText(fragment.startTime);
					}
					fragment.adapter = new FabulousPriceAdapter(fragment.getActivity(),
							PriceMonitor.priceList);
					fragment.listView.setAdapter(fragment.adapter);
				} else {
					// An unsuccessful reply clears the time text and the list and shows emptyView.
					fragment.intervalView.setText("");
					fragment.listView.setAdapter(null);
					fragment.listView.setEmptyView(fragment.emptyView);
				}

			} catch (JSONException err) {
				fragment.intervalView.setText("");
				fragment.listView.setAdapter(null);
				fragment.listView.setEmptyView(fragment.emptyView);
				PriceMonitor.progressDialog.dismiss();
				Toast.makeText(fragment.getActivity(), "网速不给力，请重新加载", Toast.LENGTH_SHORT).show();
				err.printStackTrace();
			}
		} else {
			PriceMonitor.progressDialog.dismiss();
			Toast.makeText(fragment.getActivity(), "网速不给力，请重新加载", Toast.LENGTH_SHORT).show();
		}
	}
}
