/*
 * Compares a touch's y position with the top of the list popup's inner layout and dismisses the
 * popup when the finger lifts above it; returning true consumes every event.
 */
package com.lormerel.popup;

import android.view.MotionEvent;
import android.view.View;

import com.lormerel.avc.R;

/**
 * 点击弹出内容上方的区域时关闭弹窗
 */
final class OutsideTouchDismisser implements View.OnTouchListener {
	final ItemListPopup popup;
	
	OutsideTouchDismisser(ItemListPopup popup) {
		this.popup = popup;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		int top = this.popup.contentView.findViewById(R.id.popup_layout).getTop();  
        int y=(int) event.getY();  
        if(event.getAction()==MotionEvent.ACTION_UP){  
            if(y<top){  
                this.popup.dismiss();  
            }  
        }  
        return true; 
	}

}
