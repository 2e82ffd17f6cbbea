/*
 * Builds a full-screen, focusable popup that lists the given items over a translucent backdrop.
 * The caller's listener handles item clicks, and the listeners in this package dismiss the popup
 * themselves. OutsideTouchDismisser closes it on a tap above the list panel.
 */
package com.lormerel.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lormerel.adapter.PopupCustomAdapter;
import com.lormerel.avc.R;

import java.util.List;

public final class ItemListPopup extends PopupWindow{

	private PopupCustomAdapter adapter;
	private ListView listView;
	View contentView;
	
	public ItemListPopup(Activity context, List list, String text, AdapterView.OnItemClickListener mItemClickListener)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popupwindow_custom, null);
		listView = (ListView)contentView.findViewById(R.id.popupwindow_custom_lv);
		adapter = new PopupCustomAdapter(list, context, text);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(mItemClickListener);
		
		setContentView(contentView);
		setWidth(LayoutParams.FILL_PARENT);
		// Because the popup fills the screen, taps outside the list panel still land on
		// contentView, where the touch listener can see them.
		setHeight(LayoutParams.FILL_PARENT);
		setFocusable(true);
		setAnimationStyle(R.style.BrillPopupAnimation);
		setBackgroundDrawable(new ColorDrawable(0x99000000));
		contentView.setOnTouchListener(new OutsideTouchDismisser(this));
	}

}
