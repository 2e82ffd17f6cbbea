/*
 * Turns the reply to a NegativeSolveFragment request into Caption rows and shows them with the
 * date range and the notes. The JSON must hold startTime, endTime and a dealinfo array, and each
 * entry maps platform, neratechange and successrate to subtitle, note and title. Any other message
 * what dismisses the dialog and shows a toast.
 */
package com.lormerel.evaluation_housekeeper;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.lormerel.adapter.NegativeSolveAdapter;
import com.lormerel.model.Caption;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SolveDataHandler extends Handler {
	SolveDataHandler(NegativeSolveFragment fragment) {
		this.fragment = fragment;
	}

	private final NegativeSolveFragment fragment;

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Matches the msgWhat extra set in NegativeSolveFragment.requestData.
		if (0x3000 == msg.what) {
			NegativeSolveFragment.progressDialog.dismiss();
			String data = (String) msg.obj;
			fragment.solveList = new ArrayList<Caption>();
			// On a parse error, rows already added stay, and the times keep their earlier values
			// if they were not reached.
			try {
				JSONObject mainObj = new JSONObject(data);
				// 默认日期
				fragment.startTime = mainObj.getString("startTime");
				fragment.endTime = mainObj.getString("endTime");
				// 列表数据
				JSONArray dataArray = mainObj.getJSONArray("dealinfo");
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject jsonObj = dataArray.getJSONObject(i);
					Caption itemObj = new Caption();
					itemObj.setSubtitle(jsonObj.getString("platform"));
					itemObj.setNote(jsonObj.getString("neratechange"));
					itemObj.setTitle(jsonObj.getString("successrate"));
					fragment.solveList.add(itemObj);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The dates are written even when the list turns out empty.
			fragment.time1Text.setText(fragment.startTime);
			fragment.time2Text.setText(fragment.endTime);
			// Empty rows: the adapter is removed so emptyText shows, the dash is cleared, and the
			// description and notes are hidden.
			if (fragment.solveList == null || fragment.solveList.size() == 0) {
				fragment.solveListView.setAdapter(null);
				fragment.solveListView.setEmptyView(fragment.emptyText);

				fragment.toText.setText("");
				fragment.descriptionText.setVisibility(View.GONE);
				fragment.note1.setVisibility(View.GONE);
				fragment.note2.setVisibility(View.GONE);
			} else {
				fragment.solveAdapter = new NegativeSolveAdapter(
						fragment.getActivity(), fragment.solveList);
				fragment.solveListView.setAdapter(fragment.solveAdapter);
				fragment.descriptionText.setVisibility(View.VISIBLE);
				fragment.note1.setVisibility(View.VISIBLE);
				fragment.note2.setVisibility(View.VISIBLE);
				fragment.toText.setText("—");
			}
		} else {
			NegativeSolveFragment.progressDialog.dismiss();
			Toast.makeText(fragment.getActivity(), "网速不给力，请重新加载",
					Toast.LENGTH_SHORT).show();
		}
	}
}
