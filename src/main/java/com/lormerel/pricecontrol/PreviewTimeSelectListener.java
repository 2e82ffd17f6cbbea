/*
 * Applies a time option picked in PriceMonitor's time popup: the label goes into timeView and
 * timeLabel, timeRange is derived from it, then the popup closes and fetchData reloads.
 */
package com.lormerel.pricecontrol;

import android.view.View;
import android.widget.AdapterView;

  final class PreviewTimeSelectListener implements AdapterView.OnItemClickListener
  {
	  final PriceMonitor fragment;
	  
	  PreviewTimeSelectListener(PriceMonitor fragment)
	  {
		  this.fragment = fragment;
	  }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
      fragment.timeView.setText((CharSequence)fragment.timeOptions.get(position));
      PriceMonitor.timeLabel = (String)fragment.timeOptions.get(position);
      // Mapped by label text, not position: the first option gives 0, the second 1, anything else
      // 2.
      if (fragment.timeView.getText().toString().equals("本轮"))
  	  {
  		  PriceMonitor.timeRange = 0;
  	  }
  	  else if (fragment.timeView.getText().toString().equals("本日"))
  	  {
  		  PriceMonitor.timeRange = 1;
  	  }
  	  else
  	  {
  		  PriceMonitor.timeRange = 2;
  	  }
      fragment.timePopup.dismiss();
      PriceMonitor.fetchData(fragment.getActivity());
    }
  }
