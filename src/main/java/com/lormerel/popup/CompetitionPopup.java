/*
 * Builds a full-screen, focusable popup with a list, a search field and a confirm button over a
 * translucent backdrop. The caller supplies the list data, a text passed to the adapter, the item
 * click listener and the confirm click listener. CompetitionTouchDismisser closes the popup when
 * the user taps above its panel.
 */
package com.lormerel.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lormerel.adapter.PopupCustomAdapter;
import com.lormerel.avc.R;

import java.util.List;

public final class CompetitionPopup extends PopupWindow{

	private PopupCustomAdapter adapter;
	private ListView listView;
	private Button confirmButton;
	/** The search field, read by the caller's confirm listener through its popup. */
	public EditText searchEdit;
	View contentView;
	
	public CompetitionPopup(Activity context, List list, String text, AdapterView.OnItemClickListener mItemClickListener, View.OnClickListener mOnClickListener)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.popupwindow_product_competition, null);
		listView = (ListView)contentView.findViewById(R.id.popupwindow_product_competition_lv);
		searchEdit = (EditText)contentView.findViewById(R.id.popupwindow_product_competition_et);
		confirmButton = (Button)contentView.findViewById(R.id.popupwindow_product_competition_btn);
		confirmButton.setOnClickListener(mOnClickListener);
		adapter = new PopupCustomAdapter(list, context, text);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(mItemClickListener);
		
		setContentView(contentView);
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		// Focusable so the search field can receive keyboard input.
		setFocusable(true);
		setAnimationStyle(R.style.BrillPopupAnimation);
		// The alpha of 0x99 keeps the screen behind partly visible. Because the popup fills the
		// screen, taps above the panel land on contentView, where the touch listener sees them.
		setBackgroundDrawable(new ColorDrawable(0x99000000));
		contentView.setOnTouchListener(new CompetitionTouchDismisser(this));
	}

}
