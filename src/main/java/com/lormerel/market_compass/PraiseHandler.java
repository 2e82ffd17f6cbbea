/*
 * Turns a reply posted to this handler into the list shown by User_Praise_Fragment. Message code
 * 1536 carries the reply text. The text is parsed as JSON and the times range is shown. On
 * success, returnValue is parsed into items that back a new BestsellingAdapter. Any other code
 * dismisses the progress dialog and shows a toast asking the user to reload.
 */
package com.lormerel.market_compass;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lormerel.adapter.BestsellingAdapter;
import com.lormerel.network.DebugLog;
import com.lormerel.parser.JsonParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热销爆款数据处理
 */
final class PraiseHandler extends Handler{
	final User_Praise_Fragment fragment;
	PraiseHandler(User_Praise_Fragment f){
		fragment = f;
	}
	@Override
	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			case 1536:
				// The dialog is dismissed before any parsing, so it closes even when the reply
				// turns out to be bad.
				User_Praise_Fragment.progressDialog.dismiss();
				
				String content = (String) message.obj;
				DebugLog.logError("net", content + "------");
				
				try {
					// The code reads success, returnValue and the nested times object before it
					// checks success. A reply missing any of these therefore throws JSONException,
					// even when success is false.
					JSONObject contentObject = new JSONObject(content);
					boolean success = contentObject.getBoolean("success");
					String returnValue =  contentObject.getString("returnValue");
					JSONObject range = new JSONObject(contentObject.getString("times"));
					String start_time = range.getString("startTime");
					String end_time = range.getString("endTime");
					// The start and end are joined with a dash, so "0101" and "0107" show as
					// "0101-0107".
					fragment.timeText.setText(start_time + "-" + end_time);
					if(success){
						
						User_Praise_Fragment.praiseItems = new ArrayList();
						User_Praise_Fragment.praiseItems = JsonParser.parseBadReviews(returnValue, start_time,end_time);
						User_Praise_Fragment.praiseAdapter = new BestsellingAdapter(User_Praise_Fragment.praiseItems, fragment.getActivity());
						User_Praise_Fragment.praiseListView.setAdapter(User_Praise_Fragment.praiseAdapter);
				
					}else{
						// On failure the list is cleared and the fragment's emptyText is shown in
						// its place.
						User_Praise_Fragment.praiseListView.setAdapter(null);
						User_Praise_Fragment.praiseListView.setEmptyView(fragment.emptyText);
					}
				} catch (JSONException e) {
					User_Praise_Fragment.praiseListView.setAdapter(null);
					User_Praise_Fragment.praiseListView.setEmptyView(fragment.emptyText);
					e.printStackTrace();
				}
				break;
			default:
				User_Praise_Fragment.progressDialog.dismiss();
				Toast.makeText(fragment.getActivity(), "网速不给力，请重新加载", Toast.LENGTH_SHORT).show();
				break;
			}
		} catch (Exception e) {
			// Any other exception also empties the list, for example a ClassCastException when obj
			// is not a String.
			User_Praise_Fragment.praiseListView.setAdapter(null);
			User_Praise_Fragment.praiseListView.setEmptyView(fragment.emptyText);
		}
	}
}
