/*
 * Turns a finished download for the best-selling screen into list rows. A message whose what is
 * 1280 carries JSON text in obj. The handler reads success, returnValue and a nested times object,
 * then shows the start–end period. On success it parses returnValue into items for a new
 * RankingAdapter; otherwise the list falls back to the empty view. Any other what code dismisses
 * the progress dialog and shows a retry toast.
 */
package com.lormerel.market_compass;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import com.lormerel.adapter.RankingAdapter;
import com.lormerel.parser.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

final class BestSellingHandler extends Handler{
	
	final BestSellingModels_Fragment fragment;
	
	BestSellingHandler(BestSellingModels_Fragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public final void handleMessage(Message msg){
		try{
			// Only 1280 counts as a delivered response; every other code goes to the failure
			// branch.
			if(1280 == msg.what){
				BestSellingModels_Fragment.progressDialog.dismiss();
				String jsonData = (String) msg.obj;
				try {
					JSONObject jsonObject = new JSONObject(jsonData);
					boolean success = jsonObject.getBoolean("success");
					String returnValue = jsonObject.getString("returnValue");
					String times = jsonObject.getString("times");
					// times arrives as a string holding a JSON object, so it is parsed a second
					// time; this screen reads camelCase keys, e.g. startTime "A" and endTime "B"
					// label the view "A-B".
					JSONObject range = new JSONObject(times);
					String startTime = range.getString("startTime");
					String endTime = range.getString("endTime");
					// The period label is set before success is checked, so it shows even when the
					// list ends up empty.
					fragment.timeView.setText(startTime +"-"+ endTime);
					if (success) {
						BestSellingModels_Fragment.items = new ArrayList<>();
						JsonParser parser = new JsonParser();
						BestSellingModels_Fragment.items = parser.parseModelVolumes(returnValue,startTime,endTime);
						BestSellingModels_Fragment.adapter = new RankingAdapter(BestSellingModels_Fragment.items, fragment.getActivity());
						BestSellingModels_Fragment.listView.setAdapter(BestSellingModels_Fragment.adapter);
					}else {
						BestSellingModels_Fragment.listView.setAdapter(null);
						BestSellingModels_Fragment.listView.setEmptyView(fragment.emptyView);
					}
				}catch (JSONException exception) {
					BestSellingModels_Fragment.listView.setAdapter(null);
					BestSellingModels_Fragment.listView.setEmptyView(fragment.emptyView);
					exception.printStackTrace();
				}
			}else{
				BestSellingModels_Fragment.progressDialog.dismiss();
				Toast.makeText(fragment.getActivity(), "网速不给力，请重新加载", Toast.LENGTH_SHORT).show();
			}
		}catch (Exception e) {
			BestSellingModels_Fragment.listView.setAdapter(null);
			BestSellingModels_Fragment.listView.setEmptyView(fragment.emptyView);
		}
	}

}
