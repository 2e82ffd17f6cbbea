/*
 * Applies a period picked in the time popup, mapping it to the numeric timeType sent with the next
 * request.
 */
package com.lormerel.evaluation_housekeeper;

import android.view.View;
import android.widget.AdapterView;

final class TimeTypeItemClickListener
    implements AdapterView.OnItemClickListener
{
    final NegativePreviewTypeFragment fragment;
    
    TimeTypeItemClickListener(NegativePreviewTypeFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int i, long id)
    {
        fragment.timeTypeView.setText((CharSequence)fragment.timeTypes.get(i));
        fragment.selectedTime = ((String)fragment.timeTypes.get(i));
        // The mapping reads the label just set: the first timeTypes entry gives 0, and any other
        // entry, such as the second, gives 1.
        if (fragment.timeTypeView.getText().toString().equals("昨日")) {
            NegativePreviewTypeFragment.timeType = 0;
        } else {
            NegativePreviewTypeFragment.timeType = 1;
        }
        fragment.timeTypePopup.dismiss();
        NegativePreviewTypeFragment.requestData(fragment.getActivity());
    }
}
