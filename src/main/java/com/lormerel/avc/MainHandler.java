/*
 * Receives fetch replies for MainActivity and fills its static lists according to the message's
 * what value: 1792 for brands, 4352 for categories.
 */
package com.lormerel.avc;

import android.os.Handler;
import android.os.Message;

import com.lormerel.parser.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

final class MainHandler extends Handler {

	MainHandler(MainActivity mainActivity) {

		super();
		this.mainActivity = mainActivity;
	}

	final MainActivity mainActivity;

	@Override
	public final void handleMessage(Message message) {
		if (1792 == message.what) {
			MainActivity.progressDialog.dismiss();
			String str = (String) message.obj;					
			MainActivity.brands = new ArrayList();
			MainActivity.brands = JsonParser.parseBrands(str);
		} else if (4352 == message.what) {			
			MainActivity.progressDialog.dismiss();
			String json = (String) message.obj;					
			JSONArray jsonArray = null;
			// categories is reset before the empty check, so a null, empty or "[]" reply leaves an
			// empty list and sends no brand request.
			MainActivity.categories = new ArrayList();
			if(json==null || json.equals("") || "[]".equals(json)) {
				return;
			}
			try {
				jsonArray = new JSONArray(json);
				for (int i = 0;i < jsonArray.length();i++){
					String str = jsonArray.getString(i);
					MainActivity.categories.add(str);
				}
				MainActivity.requestBrands(mainActivity);
			} catch (JSONException e) {
				e.printStackTrace();
				// Brands are still requested when the category reply cannot be parsed, so only an
				// empty reply stops the chain.
				MainActivity.requestBrands(mainActivity);
			}	
		}
	}

}
