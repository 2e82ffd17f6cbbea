/*
 * Turns the reply to a NegativeSkuFragment request into list rows and fills either the count page
 * or the rate page, choosing by the static queryType. The JSON must carry startTime, endTime and a
 * skuinfo array, and each entry becomes a ProductItem. Any other message what dismisses the dialog
 * and shows a reload toast.
 */
package com.lormerel.evaluation_housekeeper;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lormerel.adapter.SkuCountAdapter;
import com.lormerel.adapter.SkuRateAdapter;
import com.lormerel.model.ProductItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SkuDataHandler extends Handler {
	SkuDataHandler(NegativeSkuFragment fragment) {
		super();
		this.fragment = fragment;
	}

	private final NegativeSkuFragment fragment;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Matches the msgWhat extra set in NegativeSkuFragment.requestData.
		if (0x6000 == msg.what) {
			NegativeSkuFragment.progressDialog.dismiss();
			String data = (String) msg.obj;
			// A fresh list per reply, so the adapter built below never shares rows with the
			// previous one.
			fragment.skuList = new ArrayList<ProductItem>();
			fragment.skuList.clear();
			// If parsing throws, items added before the failure stay in the list, and the times
			// keep their earlier values if they were not reached; a reply that cannot be parsed at
			// all shows as the empty page.
			try {
				JSONObject mainObj = new JSONObject(data);
				// 默认日期
				NegativeSkuFragment.startTime = mainObj.getString("startTime");
				NegativeSkuFragment.endTime = mainObj.getString("endTime");
				// 列表数据
				JSONArray dataArray = mainObj.getJSONArray("skuinfo");
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject childEntry = dataArray.getJSONObject(i);
					ProductItem item = new ProductItem();
					item.setName(childEntry.getString("model"));
					// queryType is read when the reply is handled: 1 fills category from badcount,
					// otherwise code is filled from badrate.
					if (NegativeSkuFragment.queryType == 1)
						item.setCategory(childEntry.getString("badcount"));
					else
						item.setCode(childEntry.getString("badrate"));
					item.setPrice(childEntry.getString("increase"));
					item.setQuantity(childEntry.getString("type"));
					item.setRemark(childEntry.getString("typerate"));
					fragment.skuList.add(item);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// Only the page named by queryType is updated; the other page keeps its previous
			// contents.
			if (NegativeSkuFragment.queryType == 1) {
				// Empty rows: the dates and the dash are cleared, the adapter is removed so
				// countEmptyText shows, and the notes are hidden.
				if (fragment.skuList == null || fragment.skuList.size() == 0) {
					fragment.countStartText.setText("");
					fragment.countEndText.setText("");
					fragment.countToText.setText("");
					fragment.countListView.setAdapter(null);
					fragment.countListView
							.setEmptyView(fragment.countEmptyText);

					fragment.countNote1.setVisibility(View.GONE);
					fragment.countNote2.setVisibility(View.GONE);
					fragment.countNote3.setVisibility(View.GONE);
				} else {
					fragment.countStartText
							.setText(NegativeSkuFragment.startTime);
					fragment.countEndText.setText(NegativeSkuFragment.endTime);
					// The dash between the two dates appears only when there are rows.
					fragment.countToText.setText("—");
					fragment.countAdapter = new SkuCountAdapter(
							fragment.getActivity(), fragment.skuList);
					fragment.countListView.setAdapter(fragment.countAdapter);
					fragment.countAdapter.notifyDataSetChanged();
					fragment.countNote1.setVisibility(View.VISIBLE);
					fragment.countNote2.setVisibility(View.VISIBLE);
					fragment.countNote3.setVisibility(View.VISIBLE);
				}
			} else {
				// Same handling as the count branch, applied to the rate page views.
				if (fragment.skuList == null || fragment.skuList.size() == 0) {
					// 无数据时设置空提示
					fragment.rateStartText.setText("");
					fragment.rateEndText.setText("");
					fragment.rateToText.setText("");
					fragment.rateListView.setAdapter(null);
					fragment.rateListView.setEmptyView(fragment.rateEmptyText);

					fragment.rateNote1.setVisibility(View.GONE);
					fragment.rateNote2.setVisibility(View.GONE);
					fragment.rateNote3.setVisibility(View.GONE);
				} else {
					// 有数据时填充数据
					fragment.rateToText.setText("—");
					fragment.rateStartText.setText(NegativeSkuFragment.startTime);
					fragment.rateEndText.setText(NegativeSkuFragment.endTime);
					fragment.rateAdapter = new SkuRateAdapter(
							fragment.getActivity(), fragment.skuList);
					fragment.rateListView.setAdapter(fragment.rateAdapter);
					fragment.rateAdapter.notifyDataSetChanged();
					fragment.rateNote1.setVisibility(View.VISIBLE);
					fragment.rateNote2.setVisibility(View.VISIBLE);
					fragment.rateNote3.setVisibility(View.VISIBLE);
				}
			}
		} else {
			NegativeSkuFragment.progressDialog.dismiss();
			Toast.makeText(fragment.getActivity(), "网速不给力，请重新加载",
					Toast.LENGTH_SHORT).show();
		}

	}
}
