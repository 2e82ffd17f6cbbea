/*
 * Applies a time option picked in DetailFragment's interval popup, storing its label and deriving
 * timeRange, then closes the popup and refetches.
 */
package com.lormerel.pricecontrol;

import android.view.View;
import android.widget.AdapterView;

  final class DetailTimeSelectListener implements AdapterView.OnItemClickListener
  {
	  final DetailFragment fragment;
	  
	  DetailTimeSelectListener(DetailFragment fragment)
	  {
		  this.fragment = fragment;
	  }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
      fragment.intervalView.setText((CharSequence)fragment.timeOptions.get(position));
      DetailFragment.timeLabel = (String)fragment.timeOptions.get(position);
      // timeRange comes from the label just set, not the position: the first label gives 0, the
      // second 1, and any other text 2, so position 2 gives 2.
      if (fragment.intervalView.getText().toString().equals("本轮"))
  	  {
  		  DetailFragment.timeRange = 0;
  	  }
  	  else if (fragment.intervalView.getText().toString().equals("本日"))
  	  {
  		  DetailFragment.timeRange = 1;
  	  }
  	  else
  	  {
  		  DetailFragment.timeRange = 2;
  	  }
      fragment.timePopup.dismiss();
      DetailFragment.fetchData(fragment.getActivity());
    }
  }
