/*
 * Applies a platform picked in DetailFragment's platform popup: the option at the clicked position
 * becomes the label and the static platform, then the popup closes and fetchData reloads with the
 * new platform.
 */
package com.lormerel.pricecontrol;

import android.view.View;
import android.widget.AdapterView;

  final class DetailPlatformSelectListener implements AdapterView.OnItemClickListener
  {
	  final DetailFragment fragment;
	  
	  DetailPlatformSelectListener(DetailFragment fragment)
	  {
		  this.fragment = fragment;
	  }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
      fragment.platformView.setText((CharSequence)fragment.platformOptions.get(position));
      DetailFragment.platform = (String)fragment.platformOptions.get(position);
      fragment.platformPopup.dismiss();
      DetailFragment.fetchData(fragment.getActivity());
    }
  }
