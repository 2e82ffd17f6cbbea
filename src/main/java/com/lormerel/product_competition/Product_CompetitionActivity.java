/*
 * Hosts two tabs, product ranking and market tracking, as fragments declared in the layout. Two
 * radio buttons switch between them by hiding both and showing the one at selectedTab. onCreate
 * also fills the static option lists that Market_Tracking_Fragment reads for its filters. Tapping
 * a tab loads its data only when the matching static cache is null or empty; otherwise it reuses
 * what is already held.
 */
package com.lormerel.product_competition;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;

import com.lormerel.avc.R;

import java.util.ArrayList;
import java.util.List;

public class Product_CompetitionActivity extends FragmentActivity
        implements View.OnClickListener {

    private RadioButton rb_productRank;    // 产品排名
    private RadioButton rb_marketTracking; // 市场追踪

    /**
     * Index 0 is the ranking fragment and index 1 the tracking fragment, matching the values of
     * selectedTab.
     */
    public static Fragment[] fragments;

    public static int selectedTab = 0;

    public static List<String> doorNumbers;
    public static List<String> refrigerations;
    public static List<String> temperatureControls;

    // 展示选中的fragment
    private void showSelectedFragment(){
        // Hiding both fragments first leaves exactly one visible after the commit; selectedTab
        // must be 0 or 1.
        getSupportFragmentManager().beginTransaction().hide(fragments[0]).hide(fragments[1]).show(fragments[selectedTab]).commit();
    }

    // 处理控件的点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 产品排名
            case R.id.rb_product_rank:
            {
                selectedTab = 0;
                showSelectedFragment();

                if(Product_Rank_Fragment.rankings == null
                        ||Product_Rank_Fragment.rankings.size() == 0){
                    Product_Rank_Fragment.requestRanking(this);
                } else {
                    // Cached rankings are shown again by resetting the adapter instead of sending
                    // a new request.
                    Product_Rank_Fragment.listView.setAdapter(Product_Rank_Fragment.adapter);
                }

                break;
            }

            // 市场追踪
            case R.id.rb_market_tracking:{
                selectedTab = 1;
                showSelectedFragment();

                // Without tracking records, only the tracking request is sent. The monitor request
                // goes out only once tracking records exist and monitor records are missing.
                // Because onActivityCreated nulls trackingRecords, a tap right after the fragment
                // is created requests tracking data.
                if(Market_Tracking_Fragment.trackingRecords == null
                        || Market_Tracking_Fragment.trackingRecords.size() == 0){
                    Market_Tracking_Fragment.requestTrackingData(this);
                } else {
                    if(Market_Tracking_Fragment.monitorRecords == null
                            ||Market_Tracking_Fragment.monitorRecords.size()==0) {
                        Market_Tracking_Fragment.requestMonitorData(this);
                    }
                }

                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product__competition);

        // Entry 0 of each list is its heading text, which the fragment shows and sends as the
        // starting filter value.
        doorNumbers = new ArrayList();
        doorNumbers.add("门数");
        doorNumbers.add("单门");
        doorNumbers.add("两门");
        doorNumbers.add("三门");
        doorNumbers.add("多门");
        doorNumbers.add("对开门");

        refrigerations = new ArrayList();
        refrigerations.add("制冷方式");
        refrigerations.add("直冷");
        refrigerations.add("风冷");
        refrigerations.add("风直冷");

        temperatureControls = new ArrayList();
        temperatureControls.add("温控方式");
        temperatureControls.add("电脑");
        temperatureControls.add("机械");

        // 初始化显示产品排名
        selectedTab = 0;

        // 初始化底部栏按钮
        rb_productRank = (RadioButton) findViewById(R.id.rb_product_rank);
        rb_marketTracking = (RadioButton) findViewById(R.id.rb_market_tracking);

        // 初始化fragment
        fragments = new Fragment[2];
        // Both fragments are declared in the layout, so they exist once setContentView has run and
        // can be found by id.
        fragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_product_rank);
        fragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_market_tracking);

        // 设置按钮的点击事件
        rb_productRank.setOnClickListener(this);
        rb_marketTracking.setOnClickListener(this);

        // 设置初始的显示fragment
        showSelectedFragment();
    }
}
