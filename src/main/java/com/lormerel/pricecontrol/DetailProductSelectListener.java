/*
 * Applies a category picked in DetailFragment's product popup: the entry of
 * LoginActivity.categories at the clicked position becomes the label and the static product, then
 * the popup closes and the detail data is fetched again.
 */
package com.lormerel.pricecontrol;

import android.view.View;
import android.widget.AdapterView;

import com.lormerel.avc.LoginActivity;

  final class DetailProductSelectListener implements AdapterView.OnItemClickListener
  {
	  final DetailFragment fragment;
	  
	  DetailProductSelectListener(DetailFragment fragment)
	  {
		  this.fragment = fragment;
	  }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
      fragment.productView.setText((CharSequence)LoginActivity.categories.get(position));
      DetailFragment.product = (String)LoginActivity.categories.get(position);
      fragment.productPopup.dismiss();
      DetailFragment.fetchData(fragment.getActivity());
    }
  }
