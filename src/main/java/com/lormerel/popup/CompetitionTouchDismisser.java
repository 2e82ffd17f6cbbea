/*
 * Closes the competition popup when a touch is released above the top edge of its inner panel; it
 * returns true for every event, so the content view consumes all touches it gets.
 */
package com.lormerel.popup;

import android.view.MotionEvent;
import android.view.View;

import com.lormerel.avc.R;

final class CompetitionTouchDismisser implements View.OnTouchListener {
	final CompetitionPopup popup;
	
	CompetitionTouchDismisser(CompetitionPopup popup) {
		this.popup = popup;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int top = this.popup.contentView.findViewById(R.id.popupwindow_product_competition_popup_layouts).getTop();  
        int y = (int) event.getY();  
        if (event.getAction() == MotionEvent.ACTION_UP) {
        	if(y < top) {
            	this.popup.dismiss();
            }
        }
        return true;
	}

}
