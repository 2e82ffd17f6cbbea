/*
 * Base for the price fragments: onCreate and onResume are final and only call super, so subclasses
 * cannot override them, and onPause hides the soft keyboard when the fragment is paused.
 */
package com.lormerel.pricecontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class BaseFragment extends Fragment {

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onResume() {
		super.onResume();
	}
	

	@Override
	public final void onPause() {
		super.onPause();
		// Hide the soft keyboard if a view currently has focus
		try {
			// Any exception from this lookup, such as a missing activity, is caught and printed so
			// it does not propagate out of onPause.
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(getActivity().INPUT_METHOD_SERVICE);
			View view = getActivity().getCurrentFocus();
			if (view != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
