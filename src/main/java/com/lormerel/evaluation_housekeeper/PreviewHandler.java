/*
 * Turns a reply message into the preview fragment's two lists. For what 16384 it parses the JSON
 * string in msg.obj into dealInfos and splits each entry into a count item and a rate item. It
 * then shows each list, or its empty view, and fills the period labels. Any other what value only
 * closes the dialog and shows a toast. It writes the fragment's fields directly and needs
 * onCreateView to have bound them.
 */
package com.lormerel.evaluation_housekeeper;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lormerel.adapter.NegativeCountAdapter;
import com.lormerel.adapter.NegativeRateAdapter;
import com.lormerel.model.RegionSales;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PreviewHandler extends Handler {
	final NegativePreviewFragment fragment;
	
	PreviewHandler(NegativePreviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 16384:
			// Dismissed before parsing, so the dialog closes even when the reply is malformed.
			fragment.progressDialog.dismiss();
			String str = (String)msg.obj;
			// A fresh list for each reply. If parsing throws partway, the entries read before the
			// error are kept and shown; a bad top-level object leaves the list empty.
			fragment.dealInfos = new ArrayList();
			try {
				JSONObject jsonObject = new JSONObject(str);
				fragment.startTime = jsonObject.getString("startTime");
				fragment.endTime = jsonObject.getString("endTime");
				JSONArray dealJSONArray = jsonObject.getJSONArray("dealinfo");
				// Mapping: platform goes to region, beforeBadCounts to brand, beforeRates to
				// model, upDownCount to price and upDownRate to volume.
				for(int j=0; j<dealJSONArray.length(); j++) {
					JSONObject tmp = dealJSONArray.getJSONObject(j);
					RegionSales regionSales = new RegionSales();
					regionSales.setRegion(tmp.getString("platform"));
					regionSales.setBrand(tmp.getString("beforeBadCounts"));
					regionSales.setModel(tmp.getString("beforeRates"));
					regionSales.setPrice(tmp.getString("upDownCount"));
					regionSales.setVolume(tmp.getString("upDownRate"));
					fragment.dealInfos.add(regionSales);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Count items carry region, brand and price, that is platform, earlier bad count and
			// count change; for example three entries give three count rows.
			fragment.countItems.clear();
			for (int i=0; i<fragment.dealInfos.size(); i++) {
				RegionSales regionSales = new RegionSales();
				regionSales.setRegion(((RegionSales)fragment.dealInfos.get(i)).getRegion());
				regionSales.setBrand(((RegionSales)fragment.dealInfos.get(i)).getBrand());
				regionSales.setPrice(((RegionSales)fragment.dealInfos.get(i)).getPrice());
				fragment.countItems.add(regionSales);
			}
			
			// Rate items carry region, model and volume, that is platform, earlier rate and rate
			// change.
			fragment.rateItems.clear();
			for (int i=0; i<fragment.dealInfos.size(); i++) {
				RegionSales regionSales = new RegionSales();
				regionSales.setRegion(((RegionSales)fragment.dealInfos.get(i)).getRegion());
				regionSales.setModel(((RegionSales)fragment.dealInfos.get(i)).getModel());
				regionSales.setVolume(((RegionSales)fragment.dealInfos.get(i)).getVolume());
				fragment.rateItems.add(regionSales);
			}
			
			// An empty list clears the adapter, shows the empty view and blanks the total and both
			// times.
			if (fragment.countItems == null||fragment.countItems.size() == 0) {
				fragment.countList.setAdapter(null);
				fragment.countList.setEmptyView(fragment.countEmpty);
				fragment.countTotal.setText("");
				fragment.countStartTime.setText("");
				fragment.countEndTime.setText("");
			} else {
				fragment.countTotal.setText("—");
				fragment.countStartTime.setText(fragment.startTime);
				fragment.countEndTime.setText(fragment.endTime);
				fragment.countAdapter = new NegativeCountAdapter(fragment.getActivity(), fragment.countItems);
				fragment.countList.setAdapter(fragment.countAdapter);
				fragment.countAdapter.notifyDataSetChanged();
			}
			
			if (fragment.rateItems == null||fragment.rateItems.size() == 0) {
				fragment.rateList.setAdapter(null);
				fragment.rateList.setEmptyView(fragment.rateEmpty);
				fragment.rateTotal.setText("");
				fragment.rateStartTime.setText("");
				fragment.rateEndTime.setText("");
			} else {
				fragment.rateTotal.setText("—");
				fragment.rateStartTime.setText(fragment.startTime);
				fragment.rateEndTime.setText(fragment.endTime);
				fragment.rateAdapter = new NegativeRateAdapter(fragment.getActivity(), fragment.rateItems);
				fragment.rateList.setAdapter(fragment.rateAdapter);
				fragment.rateAdapter.notifyDataSetChanged();
			}
			break;
			
		default:
			fragment.progressDialog.dismiss();
			Toast.makeText(fragment.getActivity(), "网速不给力，请重新加载", Toast.LENGTH_SHORT).show();
			break;

		}
	}
}
