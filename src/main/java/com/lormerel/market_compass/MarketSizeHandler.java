/*
 * Turns a finished download for the market size screen into list rows. A message with what 512
 * carries JSON text in obj. The handler reads success, returnValue and a nested times object, then
 * shows the period. On success it parses returnValue with parsePlatformShares for a new
 * MarketSizeAdapter. A false success or unparsable JSON leaves the list empty, and any other code
 * dismisses the dialog and shows a retry toast.
 */
package com.lormerel.market_compass;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import com.lormerel.adapter.MarketSizeAdapter;
import com.lormerel.parser.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

final class MarketSizeHandler extends Handler{
	
	final Market_Size_Fragment fragment;
	
	MarketSizeHandler(Market_Size_Fragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void handleMessage(Message msg){
		try{
			// Only 512 counts as a delivered response; every other code is handled as a failed
			// download.
			if(512 == msg.what){
				Market_Size_Fragment.progressDialog.dismiss();
				String jsonData = (String) msg.obj;
				try {
					JSONObject jsonObject = new JSONObject(jsonData);
					boolean success = jsonObject.getBoolean("success");
					String returnValue = jsonObject.getString("returnValue");
					String times = jsonObject.getString("times");
					// The times value is JSON carried inside a string, so it is parsed again, with
					// lowercase starttime and endtime keys.
					JSONObject range = new JSONObject(times);
					String startTime = range.getString("starttime");
					String endTime = range.getString("endtime");
					fragment.timeView.setText(startTime +"-"+ endTime);
					// The items are built by parsePlatformShares from returnValue together with
					// the two period strings.
					if (success) {
						Market_Size_Fragment.items = new ArrayList<>();
						JsonParser parser = new JsonParser();
						Market_Size_Fragment.items = parser.parsePlatformShares(returnValue,startTime,endTime);
						fragment.timeView.setText(startTime +"-"+ endTime);
						Market_Size_Fragment.adapter = new MarketSizeAdapter(Market_Size_Fragment.items, fragment.getActivity());
						Market_Size_Fragment.listView.setAdapter(Market_Size_Fragment.adapter);
					}else {
						Market_Size_Fragment.listView.setAdapter(null);
						Market_Size_Fragment.listView.setEmptyView(fragment.emptyView);
					}
				}catch (JSONException exception) {
					Market_Size_Fragment.listView.setAdapter(null);
					Market_Size_Fragment.listView.setEmptyView(fragment.emptyView);
					exception.printStackTrace();
				}
			}else{
				Market_Size_Fragment.progressDialog.dismiss();
				Toast.makeText(fragment.getActivity(), "网速不给力，请重新加载", Toast.LENGTH_SHORT).show();
			}
		}catch (Exception e) {
			Market_Size_Fragment.listView.setAdapter(null);
			Market_Size_Fragment.listView.setEmptyView(fragment.emptyView);
		}
	}
	

}
