/*
 * Hosts four tab fragments in one container and switches among them from a bottom radio group.
 * onCreate renumbers the four buttons to ids 1 to 4, so a click's view id goes straight to showTab
 * as the tab index. onResume then shows the current tab, which creates each fragment on its first
 * visit and later only hides and shows it. onCreate also fills the static productNames list that
 * the preview fragment reads for its product choice.
 */
package com.lormerel.evaluation_housekeeper;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lormerel.avc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 ：评价管家，通过底部标签切换各个Fragment
 */
public class EvaluationHousekeeperActivity extends FragmentActivity implements View.OnClickListener{

	private FrameLayout container;
	private RadioGroup tabBar;
	private RadioButton previewButton;
	private RadioButton typeButton;
	private RadioButton skuButton;
	private RadioButton solveButton;
	
	private NegativePreviewFragment previewFragment;
	private NegativePreviewTypeFragment typeFragment;
	private NegativeSkuFragment skuFragment;
	private NegativeSolveFragment solveFragment;
	/**
	 * Starts at 1, so the first onResume opens the preview tab; later it keeps the last shown tab
	 * across pause and resume.
	 */
	private int currentTab = 1; //当前Fragment的标记
	android.support.v4.app.FragmentManager fragmentManager;
	/**
	 * Static and rebuilt on each onCreate; NegativePreviewFragment reads index 0 in onCreateView,
	 * so the list must hold at least one name before that fragment is created.
	 */
	public static List productNames = null;
	
	private void showTab(int idx) {
		currentTab = idx;
		android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Every fragment that already exists is hidden first, so only the one chosen below stays
		// visible.
		if (previewFragment != null) transaction.hide(previewFragment);
		if (typeFragment != null) transaction.hide(typeFragment);
		if(skuFragment != null) transaction.hide(skuFragment);  
		if(solveFragment != null) transaction.hide(solveFragment); 
		
		switch (idx) {
		case 1:
			// Checks by the ids assigned in onCreate, which keeps the radio group in step when the
			// tab comes from onResume rather than from a click.
			tabBar.check(1);
			if (previewFragment == null) {
				previewFragment = new NegativePreviewFragment();
				transaction.add(R.id.main_negative_container, previewFragment);
			} else {
				transaction.show(previewFragment);
			}
			break;
		case 2:
			tabBar.check(2);
			if (typeFragment == null) {
				typeFragment = new NegativePreviewTypeFragment();
				transaction.add(R.id.main_negative_container, typeFragment);
			} else {
				transaction.show(typeFragment);
			}
			break;
		case 3:
			tabBar.check(3);
			if (skuFragment == null) {
				skuFragment = new NegativeSkuFragment();
				transaction.add(R.id.main_negative_container, skuFragment);
			} else {
				transaction.show(skuFragment);
			}
			break;
		case 4:
			tabBar.check(4);
			if (solveFragment == null) {
				solveFragment = new NegativeSolveFragment();
				transaction.add(R.id.main_negative_container, solveFragment);
			} else {
				transaction.show(solveFragment);
			}
			break;
			
		default:
			break;
		}
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
			// Works only because onCreate replaced each button id with its tab number; for example
			// the type button has id 2, so clicking it shows the second fragment.
			showTab(v.getId());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.evaluation_housekeeper_activity);
		
		fragmentManager = getSupportFragmentManager();
		container = (FrameLayout) findViewById(R.id.main_negative_container);
		tabBar = (RadioGroup) findViewById(R.id.main_negative_tabbar);
		previewButton = (RadioButton) findViewById(R.id.negative_preview);
		typeButton = (RadioButton) findViewById(R.id.negative_preview_type);
		skuButton = (RadioButton) findViewById(R.id.negative_preview_sku);
		solveButton = (RadioButton) findViewById(R.id.negative_soleve);
		
		productNames = new ArrayList();
		productNames.add("豆浆机");
		
		previewButton.setOnClickListener(this);
		previewButton.setId(1);
		typeButton.setOnClickListener(this);
		typeButton.setId(2);
		skuButton.setOnClickListener(this);
		skuButton.setId(3);
		solveButton.setOnClickListener(this);
		solveButton.setId(4);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showTab(currentTab);
	}

}
