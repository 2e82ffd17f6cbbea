/*
 * Turns a reply posted to this handler into the list shown by Price_Index_Fragment. Message code
 * 1024 carries the reply text. The text is parsed as JSON and the times range is shown. On
 * success, returnValue is parsed into items that back a new PriceIndexAdapter. Any other code
 * dismisses the progress dialog and shows a toast asking the user to reload.
 */
package com.lormerel.market_compass;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lormerel.adapter.PriceIndexAdapter;
import com.lormerel.parser.JsonParser;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品牌价格指数数据处理
 */
final class PriceIndexHandler extends Handler{
	final Price_Index_Fragment fragment;
	
	PriceIndexHandler(Price_Index_Fragment f){
		fragment = f;
	}
	@Override
	public final void handleMessage(Message message) {
		try {
			switch (message.what) {
			case 1024:
			
				// The dialog is dismissed before any parsing, so it closes even when the reply
				// turns out to be bad.
				Price_Index_Fragment.progressDialog.dismiss();
				String content = (String) message.obj;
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
						
						Price_Index_Fragment.priceItems = new ArrayList();
						Price_Index_Fragment.priceItems = JsonParser.parseBrandPriceIndexes(returnValue, start_time,end_time);
						Price_Index_Fragment.priceAdapter = new PriceIndexAdapter(Price_Index_Fragment.priceItems, fragment.getActivity());
						Price_Index_Fragment.priceListView.setAdapter(Price_Index_Fragment.priceAdapter);
				
					}else{
						// On failure the list is cleared and emptyText is shown in its place.
						Price_Index_Fragment.priceListView.setAdapter(null);
						Price_Index_Fragment.priceListView.setEmptyView(fragment.emptyText);
					}
				} catch (JSONException e) {
					Price_Index_Fragment.priceListView.setAdapter(null);
					Price_Index_Fragment.priceListView.setEmptyView(fragment.emptyText);
					e.printStackTrace();
				}
				break;
			default:
				Price_Index_Fragment.progressDialog.dismiss();
				Toast.makeText(fragment.getActivity(), "网速不给力，请重新加载", Toast.LENGTH_SHORT).show();
				break;
			}
		} catch (Exception e) {
			// Any other exception also empties the list, for example a ClassCastException when obj
			// is not a String.
			Price_Index_Fragment.priceListView.setAdapter(null);
			Price_Index_Fragment.priceListView.setEmptyView(fragment.emptyText);
		}
	}
}
