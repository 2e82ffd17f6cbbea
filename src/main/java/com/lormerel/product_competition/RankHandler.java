/*
 * Turns the ranking reply into the fragment's list on the main thread. For what 2048, the JSON is
 * parsed into rankings. The first record's time fills the time label and an adapter is built over
 * the whole list. A null or empty result clears the list and shows the empty view. Any other what
 * shows a toast.
 */
package com.lormerel.product_competition;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lormerel.adapter.RankAdapter;
import com.lormerel.model.ProductRank;
import com.lormerel.parser.JsonParser;

import java.util.ArrayList;

final class RankHandler extends Handler {
	final Product_Rank_Fragment fragment;
	RankHandler(Product_Rank_Fragment fragment){
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		try {
			if (2048 == msg.what) {
				Product_Rank_Fragment.progressDialog.dismiss();
				String jsonString = (String) msg.obj;
				Product_Rank_Fragment.rankings = new ArrayList<ProductRank>();
				Product_Rank_Fragment.rankings = JsonParser
						.parseProductRanks(jsonString);
				// Null and an empty list are handled the same way, so the first-record time is
				// read only when one exists.
				if (Product_Rank_Fragment.rankings != null
						&& Product_Rank_Fragment.rankings.size() != 0) {
					fragment.timeView
							.setText(Product_Rank_Fragment.rankings.get(0)
									.getTime());
					Product_Rank_Fragment.adapter = new RankAdapter(
							Product_Rank_Fragment.rankings, fragment.getActivity());
					Product_Rank_Fragment.listView
							.setAdapter(Product_Rank_Fragment.adapter);
				} else {
					Product_Rank_Fragment.listView.setAdapter(null);
					Product_Rank_Fragment.listView
							.setEmptyView(fragment.emptyView);
				}

			} else {
				Product_Rank_Fragment.progressDialog.dismiss();
				Toast.makeText(fragment.getActivity(), "\u7f51\u901f\u4e0d\u7ed9\u529b\uff0c\u8bf7\u91cd\u65b0\u52a0\u8f7d",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// A parse or view error clears the list and shows the empty view. No toast is shown,
			// unlike the unknown-what branch.
			Product_Rank_Fragment.listView.setAdapter(null);
			Product_Rank_Fragment.listView.setEmptyView(fragment.emptyView);
		}
	}
}
