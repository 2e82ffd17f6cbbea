/*
 * Entry fragment for the user's own section. onActivityCreated looks up the views through the
 * hosting activity after onCreateView has inflated the layout, and makes this fragment the click
 * listener for all four items. Exit opens the exit dialog and feedback starts
 * FeedbackFirstActivity. The account and password items only show an in-development toast.
 */
package com.lormerel.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lormerel.avc.DialogHelper;
import com.lormerel.avc.R;

public class Mine_Fragment extends Fragment implements View.OnClickListener {

	RelativeLayout feedbackItem;
	RelativeLayout accountItem;
	RelativeLayout changePasswordItem;
	private TextView exitButton;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine, container, false);
		return view;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The lookup goes through getActivity(), so these ids must be unique in the activity's
		// whole view tree, not just in this fragment's layout.
		feedbackItem = (RelativeLayout) getActivity().findViewById(
				R.id.mine_feedback);
		accountItem = (RelativeLayout) getActivity().findViewById(
				R.id.mine_account_information);
		changePasswordItem = (RelativeLayout) getActivity().findViewById(
				R.id.mine_change_password);
		exitButton = (TextView) getActivity().findViewById(R.id.exit);

		exitButton.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		accountItem.setOnClickListener(this);
		changePasswordItem.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// Views with ids not listed here fall through and do nothing.
		switch (v.getId()) {
		case R.id.exit:
			new DialogHelper().showExitDialog(getActivity());
			break;

		case R.id.mine_feedback:
			Intent intent = new Intent(getActivity(),
					FeedbackFirstActivity.class);
			startActivity(intent);
			break;

		case R.id.mine_account_information:
			Toast.makeText(getActivity(), "正在开发中", Toast.LENGTH_SHORT).show();
			break;
		case R.id.mine_change_password:

			Toast.makeText(getActivity(), "正在开发中", Toast.LENGTH_SHORT).show();

			break;
		}
	}
}
