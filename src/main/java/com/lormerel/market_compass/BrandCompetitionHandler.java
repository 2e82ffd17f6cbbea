/*
 * Turns a finished download for the brand competition screen into list rows. A message with what
 * 768 carries JSON text in obj. The handler reads success, returnValue and a nested times object,
 * shows the period, and on success parses returnValue with parseBrandShares for a new
 * BrandCompetitionAdapter. A false success or bad JSON clears the list and shows the empty view.
 * Any other code dismisses the dialog and shows a retry toast.
 */
package com.lormerel.market_compass;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import com.lormerel.adapter.BrandCompetitionAdapter;
import com.lormerel.parser.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

final class BrandCompetitionHandler extends Handler{
	
	final Brand_Competition_Fragment fragment;
	
	BrandCompetitionHandler(Brand_Competition_Fragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public final void handleMessage(Message msg){
		try{
			// Only 768 is treated as a delivered response; other codes take the failure branch.
			if(768 == msg.what){
				Brand_Competition_Fragment.progressDialog.dismiss();
				String jsonData = (String) msg.obj;
				try {
					JSONObject jsonObject = new JSONObject(jsonData);
					boolean success = jsonObject.getBoolean("success");
					String returnValue = jsonObject.getString("returnValue");
					String times = jsonObject.getString("times");
					// times is a JSON object sent as a string and parsed again. Its keys here are
					// lowercase starttime and endtime, unlike the best-selling screen's camelCase
					// keys.
					JSONObject range = new JSONObject(times);
					String startTime = range.getString("starttime");
					String endTime = range.getString("endtime");
					// The label is set before success is checked, so the period shows even with no
					// rows.
					fragment.timeView.setText(startTime +"-"+ endTime);
					if (success) {
						Brand_Competition_Fragment.items = new ArrayList<>();
						JsonParser parser = new JsonParser();
						Brand_Competition_Fragment.items = parser.parseBrandShares(returnValue,startTime,endTime);
						Brand_Competition_Fragment.adapter = new BrandCompetitionAdapter(Brand_Competition_Fragment.items, fragment.getActivity());
						Brand_Competition_Fragment.listView.setAdapter(Brand_Competition_Fragment.adapter);
					}else {
						Brand_Competition_Fragment.listView.setAdapter(null);
						Brand_Competition_Fragment.listView.setEmptyView(fragment.emptyView);
					}
				}catch (JSONException exception) {
					Brand_Competition_Fragment.listView.setAdapter(null);
					Brand_Competition_Fragment.listView.setEmptyView(fragment.emptyView);
					exception.printStackTrace();
				}
			}else{
				Brand_Competition_Fragment.progressDialog.dismiss();
				Toast.makeText(fragment.getActivity(), "网速不给力，请重新加载", Toast.LENGTH_SHORT).show();
			}
		}catch (Exception e) {
			Brand_Competition_Fragment.listView.setAdapter(null);
			Brand_Competition_Fragment.listView.setEmptyView(fragment.emptyView);
		}
	}

}
