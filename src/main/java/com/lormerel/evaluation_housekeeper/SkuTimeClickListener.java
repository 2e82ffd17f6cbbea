/*
 * Applies a period picked in the popup and reloads; the request sends dayType rather than the
 * label.
 */
package com.lormerel.evaluation_housekeeper;

import android.view.View;
import android.widget.AdapterView;

final class SkuTimeClickListener implements AdapterView.OnItemClickListener {
	SkuTimeClickListener(NegativeSkuFragment fragment){
		this.fragment = fragment;
	}

	private final NegativeSkuFragment fragment;

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// 选择的时间送入到时间显示控件
		fragment.timeText.setText((CharSequence) fragment.timeOptions.get(position));
		fragment.selectedTime = (String) fragment.timeOptions.get(position);
		// 显示当前的指定数据状态
		if(fragment.timeText.getText().toString().equals("昨日")){
			NegativeSkuFragment.dayType = 0;
		}
		else {
			NegativeSkuFragment.dayType = 1;
		}
		fragment.timePopup.dismiss();
		NegativeSkuFragment.requestData(fragment.getActivity());
	}
}
