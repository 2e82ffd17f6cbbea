/*
 * Hosts three tabs in one container: the price overview (PriceMonitor), the detail list
 * (DetailFragment) and DisorderlyDetailFragment. onCreate gives the three radio buttons the ids 1,
 * 2 and 3 so onClick can pass a button's id straight to showTab. showTab hides every fragment
 * created so far, then adds the chosen one on first use or shows it again. Switching tabs
 * therefore hides fragments rather than recreating them. onResume reopens currentTab, which starts
 * at 1.
 */
package com.lormerel.pricecontrol;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lormerel.avc.R;

public class PriceControlActivity extends FragmentActivity implements View.OnClickListener {

	private RadioGroup tabGroup;
	private RadioButton previewTab, firstDetailTab, summaryTab;
	private FrameLayout container;
	android.support.v4.app.FragmentManager fragmentManager;
    private PriceMonitor previewFragment;  
    private DetailFragment firstDetailFragment;
    private DisorderlyDetailFragment summaryFragment;
    
    /**
     * Tab id 1 to 3 as assigned in onCreate; remembered so onResume can restore it.
     */
    private int currentTab = 1;
    

    private void showTab(int currentTabID) {
    	currentTab = currentTabID;
        FragmentTransaction transaction = fragmentManager.beginTransaction();  
        if (previewFragment != null) {  
            transaction.hide(previewFragment);   //隐藏掉所有Fragment，只显示要显示的  
        }  
        if (firstDetailFragment != null) {  
            transaction.hide(firstDetailFragment);  
        }  
        if (summaryFragment != null) {  
            transaction.hide(summaryFragment);  
        }  

        // Any id outside 1 to 3 leaves all fragments hidden; tabGroup.check takes the same ids
        // because the buttons were renumbered.
        switch (currentTabID) {  
        case 1:  
        	tabGroup.check(1);
            // Created lazily and added once; later visits only show it.
            if (previewFragment == null) {  
                previewFragment = new PriceMonitor();  
                transaction.add(R.id.main_negative_container, previewFragment);  
            } else {  
                transaction.show(previewFragment);  //向Ui中View显示要显示的Fragment  
            }  
            break;  
        case 2:  
        	tabGroup.check(2);
            if (firstDetailFragment == null) {  
            	firstDetailFragment = new DetailFragment();  
                transaction.add(R.id.main_negative_container, firstDetailFragment);  
            } else {  
                transaction.show(firstDetailFragment);  //向Ui中View显示要显示的Fragment  
            }  
            break;  
        case 3:  
        	tabGroup.check(3);
            if (summaryFragment == null) {  
            	summaryFragment = new DisorderlyDetailFragment();  
                transaction.add(R.id.main_negative_container, summaryFragment);  
            } else {  
                transaction.show(summaryFragment);  //向Ui中View显示要显示的Fragment  
            }  
            break;  
        }  
        transaction.commit();  

    }  
	@Override
	public void onClick(View v) {
		showTab(v.getId());
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.price_control_activity);
		fragmentManager = this.getSupportFragmentManager();
		
		container = (FrameLayout) this.findViewById(R.id.main_negative_container);
		tabGroup = (RadioGroup) this.findViewById(R.id.main_pricecontrol_tabbar);
		previewTab = (RadioButton) findViewById(R.id.fabulous_price_preview);
		firstDetailTab = (RadioButton) findViewById(R.id.first_disorderly_detail);
		summaryTab = (RadioButton) findViewById(R.id.summary_disorderly_detail);
		
		previewTab.setOnClickListener(this);
		// setId replaces the layout ids so the tab ids match showTab's cases and tabGroup.check.
		previewTab.setId(1);
		firstDetailTab.setOnClickListener(this);
		firstDetailTab.setId(2);
		summaryTab.setOnClickListener(this);
		summaryTab.setId(3);
		
	}
	@Override
	protected void onResume() {
		// Shows the remembered tab each time the activity resumes; on first start this creates the
		// overview fragment, since onCreate does not call showTab.
		showTab(currentTab);
		super.onResume();
	}

}
