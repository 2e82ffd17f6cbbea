/*
 * Turns a data reply for the negative-preview fragment into list content. requestData starts a
 * service with msgWhat 20480. A message with that code carries a JSON string, which is parsed into
 * KeyValueUnit rows, filtered against the fragment's productTypes and shown on the page that the
 * static viewMode selects. Any other code is treated as a failed load and only shows a short
 * toast. Both paths dismiss the progress dialog that requestData showed.
 */
package com.lormerel.evaluation_housekeeper;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lormerel.adapter.TypeCountAdapter;
import com.lormerel.adapter.TypeRateAdapter;
import com.lormerel.model.KeyValueUnit;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DataResultHandler extends Handler {
	final NegativePreviewTypeFragment fragment;

	DataResultHandler(NegativePreviewTypeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 20480 is the msgWhat value that requestData puts on the service intent.
		if (20480 == msg.what) {
			NegativePreviewTypeFragment.progressDialog.dismiss();
			String negativePreviewTypeInfo = (String) msg.obj;
			fragment.deals = new ArrayList<KeyValueUnit>();
			fragment.deals.clear();
			// A JSONException stops parsing at the bad entry, but rows already added stay in deals
			// and the filtering and display below still run, so a malformed reply can show a
			// partial or empty list.
			try {
				JSONObject json = new JSONObject(negativePreviewTypeInfo);
				NegativePreviewTypeFragment.startTime = json.getString("startTime");
				NegativePreviewTypeFragment.endTime = json.getString("endTime");
				JSONArray jsonarray = json.getJSONArray("dealinfo");
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject jsonobj = jsonarray.getJSONObject(i);
					KeyValueUnit keyValueUnit = new KeyValueUnit();
					keyValueUnit.setKey(jsonobj.getString("platform"));
					keyValueUnit.setValue(jsonobj.getString("beforeBadCounts"));
					keyValueUnit.setUnit(jsonobj.getString("upDownCount"));
					fragment.deals.add(keyValueUnit);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			fragment.filteredDeals.clear();
			// Output order follows productTypes, not the reply. If reply keys arrive as the fourth
			// type, the first type and an unknown key, the list becomes first then fourth. Keys
			// missing from productTypes are dropped, and repeated keys are all kept.
			for (int i = 0; i < fragment.productTypes.size(); i++)
				for (int j = 0; j < fragment.deals.size(); j++)
					if (fragment.productTypes.get(i)
							.equals(((KeyValueUnit) fragment.deals.get(j)).getKey()))
						fragment.filteredDeals.add(fragment.deals.get(j));
			// The page is chosen by viewMode when the reply is handled, not when the request was
			// sent.
			if (NegativePreviewTypeFragment.viewMode == 0) {
				if (fragment.filteredDeals == null || fragment.filteredDeals.size() == 0) {
					// With no adapter, the ListView falls back to the empty view set next.
					fragment.countListView.setAdapter(null);
					fragment.countListView.setEmptyView(fragment.emptyCountView);
					fragment.countToView.setText("");
				} else {
					fragment.time1CountView.setText(NegativePreviewTypeFragment.startTime);
					fragment.time2CountView.setText(NegativePreviewTypeFragment.endTime);
					fragment.countToView.setText("—");
					fragment.countAdapter = new TypeCountAdapter(fragment.getActivity(),
							fragment.filteredDeals);
					fragment.countListView.setAdapter(fragment.countAdapter);
					fragment.countAdapter.notifyDataSetChanged();
				}
			} else {
				if (fragment.filteredDeals == null || fragment.filteredDeals.size() == 0) {
					fragment.rateListView.setAdapter(null);
					fragment.rateListView.setEmptyView(fragment.emptyRateView);
					fragment.rateToView.setText("");
				} else {
					fragment.rateAdapter = new TypeRateAdapter(
							fragment.getActivity(), fragment.filteredDeals);
					fragment.rateListView.setAdapter(fragment.rateAdapter);
					fragment.rateAdapter.notifyDataSetChanged();
					fragment.rateToView.setText("—");
					fragment.time1RateView.setText(NegativePreviewTypeFragment.startTime);
					fragment.time2RateView.setText(NegativePreviewTypeFragment.endTime);
				}
			}
		} else {
			NegativePreviewTypeFragment.progressDialog.dismiss();
			Toast.makeText(fragment.getActivity(), "网速不给力，请重新加载", Toast.LENGTH_SHORT).show();
		}
	}
}
