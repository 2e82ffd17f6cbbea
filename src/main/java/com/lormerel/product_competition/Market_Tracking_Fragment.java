/*
 * Shows the market tracking tab: four filter pickers (brand, door count, cooling method,
 * temperature control), two progress rings and three charts. Each filter value lives in a static
 * field. A request method encodes all four filters into a query URL and hands it, with the login
 * token, to a service through an intent, then shows a progress dialog. onActivityCreated must run
 * before any request: it creates that dialog, sets the filters from entry 0 of each option list
 * and installs a new MarketTrackingHandler in handler_requestData. The chart setup methods take
 * parallel lists of labels and values and turn them into MPAndroidChart data sets.
 */
package com.lormerel.product_competition;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lormerel.avc.DialogHelper;
import com.lormerel.avc.LoginActivity;
import com.lormerel.avc.MainActivity;
import com.lormerel.avc.R;
import com.lormerel.chart.ChartValueFormatter;
import com.lormerel.network.NetworkUtils;
import com.lormerel.network.DensityUtils;
import com.lormerel.network.DebugLog;
import com.lormerel.popup.CompetitionPopup;
import com.lormerel.popup.ItemListPopup;
import com.lormerel.view.RoundView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own click listener, so onClick handles the four filter labels plus back and
 * share, switching on the view id.
 */
public class Market_Tracking_Fragment extends Fragment implements View.OnClickListener{

    /**
     * Holds the intent of the most recent request from either request method. onDestroy stops the
     * service with it.
     */
    private static Intent intent;

    /**
     * Built from the current fragment in onActivityCreated and replaced each time it runs.
     */
    public static Handler handler_requestData;

    // 存储从服务器上获取的渠道追踪数据
    static List<com.lormerel.model.MarketProductData> trackingRecords;
    // 存储从服务器上获取的单品追踪数据
    static List<com.lormerel.model.MarketProductData> monitorRecords;

    static int doorNumberIndex = 0;

    /**
     * Because the field is static, the static request methods can show it without a fragment
     * instance. onActivityCreated rebuilds it each time it runs.
     */
    static ProgressDialog progressDialog;

    /**
     * Current filter values, sent as query parameters. onActivityCreated sets them from entry 0 of each option
     * list. URLEncoder.encode throws on null, so onActivityCreated must run before either request method.
     */
    static String refrigeration;
    static String temperatureControl;
    static String doorNumber;
    static String brand;

    TextView tv_brand;
    TextView tv_doorNumber;
    TextView tv_refrigeration;
    TextView tv_temperatureControl;
    /**
     * onClick builds a new popup on each tap, so each of these fields only holds the most recent
     * one.
     */
    ItemListPopup doorNumberPopup;
    ItemListPopup refrigerationPopup;
    ItemListPopup temperatureControlPopup;
    CompetitionPopup brandPopup;

    RoundView ring_theory;
    RoundView ring_actual;

    LineChart lineChart_average;
    BarChart barChart_marketSales;
    CombinedChart combinedChart_monitoringSales;

    ImageView shareImageView;
    ImageView backImageView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_market_tracking,
                container, false);
    }

    /**
     * Asks the service to fetch channel tracking data for the current filters. It uses
     * progressDialog and the four filter fields, so onActivityCreated must have run first. Offline, only a toast
     * appears and nothing is sent.
     */
    public static void requestTrackingData(Context context) {
        if(NetworkUtils.isNetworkAvailable(context)){
            // Each call builds a fresh intent and replaces the static one. onDestroy can therefore
            // only stop the service through the latest request.
            intent = new Intent();
            intent.setAction("com.lormerel.down");

            // Tracking requests carry 2304 and monitor requests carry 4096 under msgWhat, so the
            // two kinds of request differ in the intent the service receives.
            intent.putExtra("msgWhat", 2304);

            try {
                // Each value is percent-encoded as UTF-8, so non-ASCII text and characters such as
                // & cannot break the query string.
                String encodeBrand = URLEncoder.encode(brand, "UTF-8");
                String encodeDoorNumber = URLEncoder.encode(doorNumber, "UTF-8");
                String encodeRefrigeration = URLEncoder.encode(refrigeration, "UTF-8");
                String encodeTemperatureControl = URLEncoder.encode(temperatureControl, "UTF-8");
                // The category is the same fixed value in both request methods; only the four
                // filters vary between calls.
                String encodeCategory = URLEncoder.encode("冰箱", "UTF-8");
                String url1 = "https://api.market-stats.example/MarketTrack?category=" + encodeCategory + "&brand=" + encodeBrand + "&gatenumber="
                        + encodeDoorNumber + "&coolway=" + encodeRefrigeration + "&temperaturecontrol=" + encodeTemperatureControl;

                // The finished URL travels under urlStr1 and LoginActivity.token under urlStr2.
                intent.putExtra("urlStr1", url1);
                DebugLog.logError("aaaaaaaaa", url1);
                intent.putExtra("urlStr2", LoginActivity.token);
                // Setting the package makes the intent explicit, which newer Android releases
                // require for startService.
                intent.setPackage("com.lormerel.avc");
                context.startService(intent);
                progressDialog.show();
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                // If it did, neither the request nor the dialog would follow.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Follows the same flow as requestTrackingData but builds the MarketTrackMonitor URL and tags
     * the intent with 4096. It has the same preconditions: the dialog and all four filters must
     * already be set. Offline it also only shows a toast and sends nothing.
     */
    public static void requestMonitorData(Context context) {
        if(NetworkUtils.isNetworkAvailable(context)){
            intent = new Intent();
            intent.setAction("com.lormerel.down");

            intent.putExtra("msgWhat", 4096);

            try {
                String encodedBrand = URLEncoder.encode(brand, "UTF-8");
                String encodedDoorNumber = URLEncoder.encode(doorNumber, "UTF-8");
                String encodedRefrigeration = URLEncoder.encode(refrigeration, "UTF-8");
                String encodedCategory = URLEncoder.encode("冰箱", "UTF-8");
                String encodedTemperatureControl = URLEncoder.encode(temperatureControl, "UTF-8");
                String url1 = "https://api.market-stats.example/MarketTrackMonitor?category=" + encodedCategory + "&brand=" + encodedBrand +
                        "&gatenumber=" + encodedDoorNumber + "&coolway=" + encodedRefrigeration
                        + "&temperaturecontrol=" + encodedTemperatureControl;

                intent.putExtra("urlStr1", url1);
                intent.putExtra("urlStr2", LoginActivity.token);
                intent.setPackage("com.lormerel.avc");
                context.startService(intent);
                progressDialog.show();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "网络未连接", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog is built from the hosting activity each time, replacing any dialog a previous
        // instance left in the static field.
        progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setMessage("刷新中，请稍候...");
        // Taps outside the dialog cannot close it while a request is pending.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminateDrawable(this.getResources().getDrawable(R.drawable.progressbar_style));

        // 品牌-条件
        tv_brand = (TextView) this.getActivity().findViewById(R.id.market_tracking_brand);
        // 门数-条件
        tv_doorNumber = (TextView) this.getActivity().findViewById(R.id.market_tracking_door_number);
        // 制冷方式-条件
        tv_refrigeration = (TextView) this.getActivity().findViewById(R.id.market_tracking_refrigeration);
        // 温控方式-条件
        tv_temperatureControl = (TextView) this.getActivity().findViewById(R.id.market_tracking_temperature_control);
        // 返回按钮
        backImageView = (ImageView)this.getActivity().findViewById(R.id.market_tracking_back);
        // 分享按钮
        shareImageView = (ImageView)this.getActivity().findViewById(R.id.market_tracking_share);

        // 理论分销-ring
        ring_theory = (RoundView) this.getActivity().findViewById(R.id.market_tracking_theory);
        // 实际铺货-ring
        ring_actual = (RoundView) this.getActivity().findViewById(R.id.market_tracking_actual);
        // 成交价格-line
        lineChart_average = (LineChart)this.getActivity().findViewById(R.id.market_tracking_average);
        // 市场铺货量-Bar
        barChart_marketSales = (BarChart)this.getActivity().findViewById(R.id.market_tracking_market_sales);
        // 销售走势-all
        combinedChart_monitoringSales = (CombinedChart)this.getActivity().findViewById(R.id.market_tracking_monitoring_sales);
        // 配置页面控件初始属性
        {
            // Entry 0 of each option list is both displayed and used as the starting filter. For
            // the three lists filled in Product_CompetitionActivity.onCreate, that entry is the
            // heading text, so the first request sends the headings as filter values. get(0)
            // requires each list to be filled and non-empty before this runs.
            tv_brand.setText(MainActivity.brands.get(0));
            brand = MainActivity.brands.get(0);

            tv_doorNumber.setText(Product_CompetitionActivity.doorNumbers.get(0));
            doorNumber = Product_CompetitionActivity.doorNumbers.get(0);

            tv_refrigeration.setText(Product_CompetitionActivity.refrigerations.get(0));
            refrigeration = Product_CompetitionActivity.refrigerations.get(0);

            tv_temperatureControl.setText(Product_CompetitionActivity.temperatureControls.get(0));
            temperatureControl = Product_CompetitionActivity.temperatureControls.get(0);

            //配置环形进度显示
            //ring_theory
            {
                // Each ring starts at 0% with no progress. Width, height and ring width pass
                // through DensityUtils.dpToPx, giving 100 by 100 with a 15 band.
                ring_theory.setCenterText("0%");
                ring_theory.setTextSize(DensityUtils.getDefaultTextSize(getActivity()));
                ring_theory.setWidth(DensityUtils.dpToPx(getActivity(), 100f));
                ring_theory.setRingWidth(DensityUtils.dpToPx(getActivity(), 15f));
                ring_theory.setHeight(DensityUtils.dpToPx(getActivity(), 100f));
                ring_theory.setProgress(0.0);
                // invalidate makes the view redraw with the new text, sizes and progress.
                ring_theory.invalidate();
            }
            //ring_actual
            {
                ring_actual.setCenterText("0%");
                ring_actual.setTextSize(DensityUtils.getDefaultTextSize(getActivity()));
                ring_actual.setWidth(DensityUtils.dpToPx(getActivity(), 100f));
                ring_actual.setRingWidth(DensityUtils.dpToPx(getActivity(), 15f));
                ring_actual.setHeight(DensityUtils.dpToPx(getActivity(), 100f));
                ring_actual.setProgress(0.0);
                ring_actual.invalidate();
            }
        }

        // 配置点击事件监听器
        {
            // All six views route to onClick, which tells them apart by id.
            tv_brand.setOnClickListener(this);
            tv_doorNumber.setOnClickListener(this);
            tv_refrigeration.setOnClickListener(this);
            tv_temperatureControl.setOnClickListener(this);
            backImageView.setOnClickListener(this);
            shareImageView.setOnClickListener(this);
        }

        handler_requestData = new MarketTrackingHandler(this);
        // The charts of a new screen are empty, so its tracking tab loads the records again.
        trackingRecords = null;
    }

    /**
     * Draws a single cubic line of dataCount points: label i comes from xVals and value i from
     * background. Both lists need at least dataCount elements. Each value must be a Float, because
     * casting a raw List element to float unboxes through Float and throws ClassCastException
     * otherwise. The legend, the right axis and the left axis's line and labels are hidden,
     * leaving only the curve and the bottom x labels.
     */
    public final void setupAverageChart(LineChart chart, int dataCount, List xVals, List background) {

        // no description text
        chart.setDrawGridBackground(false);
        chart.setDescription("");
        chart.setNoDataTextDescription("");

        // disable touch gestures
        chart.setTouchEnabled(false);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // Not forcing zero lets the axis span just the range of the values, so small changes
        // between points stay visible.
        leftAxis.setStartAtZero(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        ArrayList<String> xVals_string = new ArrayList<String>();
        // Copies the labels into a typed list because LineData takes String labels; a non-String
        // element throws ClassCastException here.
        for (int i = 0; i < dataCount; i++) {
            xVals_string.add((String)xVals.get(i));
        }

        ArrayList<Entry> yVals = new ArrayList<Entry>();

        for (int i = 0; i < dataCount; i++) {
            float val = (float) background.get(i);
            // Entry takes the value and then the x index, so point i lines up with label i.
            yVals.add(new Entry(val, i));
        }

        LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");

        set1.setColor(this.getActivity().getResources().getColor(R.color.line_color));
        set1.setCircleColor(this.getActivity().getResources().getColor(R.color.circle_line_color));
        set1.setLineWidth(2.5f);
        set1.setCircleSize(3f);

        // Cubic mode draws a smoothed curve through the points instead of straight segments.
        set1.setDrawCubic(true);
        set1.setDrawCircleHole(true);
        set1.setValueTextSize(9f);
        set1.setFillAlpha(65);
        set1.setValueTextColor(this.getActivity().getResources().getColor(R.color.line_color));
        set1.setFillColor(this.getActivity().getResources().getColor(R.color.white));
        // create a data object with the datasets
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1);
        // LineData pairs the label list with the data sets; the number of labels sets the x range.
        LineData data = new LineData(xVals_string, dataSets);
        chart.setData(data);
        // animate calls invalidate()...
        chart.animateY(1500);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        XAxis xAxis2 = chart.getXAxis();
        xAxis2.setDrawGridLines(false);
        xAxis2.setDrawAxisLine(false);
        xAxis2.setDrawLabels(true);
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);

        // getAxisLeft returns the same axis as leftAxis above, so these calls hide its grid, line
        // and labels.
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawLabels(false);
    }

    // 设置图表显示样式
    private LineData createLineData(int n, List yData) {
        // Builds a LineData holding one set of n points from yData; each element must be a Float
        // for the cast. Value labels go through ChartValueFormatter. The set is tied to the left
        // axis, so in setupMonitoringSalesChart it scales separately from the bars on the right
        // axis.
        LineData lineData = new LineData();

        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < n; i++) {
            yVals.add(new Entry((float) yData.get(i), i));
        }

        LineDataSet lineSet = new LineDataSet(yVals, "Line DataSet");
        lineSet.setColor(getActivity().getResources().getColor(R.color.zu_line_color));
        lineSet.setLineWidth(2.5f);
        lineSet.setCircleColor(getActivity().getResources().getColor(R.color.zu_line_color));
        lineSet.setCircleSize(5f);
        lineSet.setFillColor(getActivity().getResources().getColor(R.color.white));
        lineSet.setDrawCubic(true);
        lineSet.setDrawValues(true);
        lineSet.setValueTextSize(10f);
        lineSet.setValueTextColor(Color.BLACK);
        lineSet.setValueFormatter(new ChartValueFormatter());
        lineSet.setAxisDependency(YAxis.AxisDependency.LEFT);

        lineData.addDataSet(lineSet);
        return lineData;
    }

    // 配置市场铺货量柱状图
    static void setupMarketSalesChart(Market_Tracking_Fragment fragment, BarChart chart, int dataCount, List xVals, List yData) {
        // Fills a bar chart with dataCount bars: bar i is labelled from xVals and sized from
        // yData. Both lists need dataCount elements, and the values must be Floats. The fragment
        // argument is only used to read colors from its activity, so it must be attached when this
        // runs.
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setDescription("");
        // Value labels are drawn only while the chart shows fewer than 60 entries.
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(2);

        chart.getAxisRight().setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(false);

        chart.getLegend().setEnabled(false);
        chart.animateY(1500);

        ArrayList<String> xVals_string = new ArrayList<String>();
        for (int i = 0; i < dataCount; i++) {
            xVals_string.add((String) xVals.get(i));
        }

        ArrayList<BarEntry> yVals = new ArrayList<BarEntry>();
        for (int i = 0; i < dataCount; i++) {
            yVals.add(new BarEntry((float) yData.get(i), i));
        }

        BarDataSet set1 = new BarDataSet(yVals, "DataSet");
        // 35 percent of each bar's slot is left empty as the gap between bars.
        set1.setBarSpacePercent(35f);
        set1.setColor(fragment.getActivity().getResources().getColor(R.color.bar_corlor));
        set1.setValueTextColor(fragment.getActivity().getResources().getColor(R.color.bar_corlor));

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set1);
        BarData data = new BarData(xVals_string, dataSets);
        data.setValueTextSize(10f);
        chart.setData(data);
    }

    // 配置销售走势组合图（柱状图 + 折线图）
    static void setupMonitoringSalesChart(Market_Tracking_Fragment fragment, CombinedChart chart, int dataCount,
                                          String[] xVals, List lineValues, List barValues) {
        // Builds a combined chart over the shared labels xVals: dataCount bars from barValues plus
        // a line from lineValues. Bars depend on the right axis and the line on the left, so each
        // series is scaled by its own axis. Both axes hide their labels, so only the shapes and
        // the value labels show.
        chart.setDescription("");
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setTouchEnabled(false);
        chart.getLegend().setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawLabels(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // CombinedData holds the shared x labels; the bar and line data added below both index
        // into them.
        CombinedData data = new CombinedData(xVals);

        BarData barData = new BarData();
        ArrayList<BarEntry> barEntries = new ArrayList<BarEntry>();
        for (int i = 0; i < dataCount; i++) {
            barEntries.add(new BarEntry((float) barValues.get(i), i));
        }

        BarDataSet barSet = new BarDataSet(barEntries, "Bar DataSet");
        barSet.setColor(fragment.getActivity().getResources().getColor(R.color.line_color));
        barSet.setValueTextColor(fragment.getActivity().getResources().getColor(R.color.line_color));
        barSet.setBarSpacePercent(35f);
        barSet.setValueTextSize(9f);
        barSet.setValueFormatter(new ChartValueFormatter());
        barData.addDataSet(barSet);
        barSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

        // setData is overloaded by type: this call stores the bars and the next one stores the
        // line, so neither replaces the other.
        data.setData(barData);
        data.setData(fragment.createLineData(dataCount, lineValues));
        chart.setData(data);
        chart.animateY(1500);
        chart.invalidate();
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown while handling a tap is caught below, and the tap then does nothing
        // further.
        try{
            switch (v.getId()) {
                // 市场追踪-返回
                case R.id.market_tracking_back:
                    // Finishing the activity also destroys this fragment, and its onDestroy then
                    // stops the service.
                    getActivity().finish();
                    break;
                // 市场追踪-分享
                case R.id.market_tracking_share:
                    new DialogHelper().showShareDialog(getActivity());
                    break;
                // 品牌-条件
                case R.id.market_tracking_brand: {
                    // The brand popup receives the current brand, an item listener and a confirm
                    // listener. The other three popups only take an item listener.
                    brandPopup = new CompetitionPopup(getActivity(),
                            MainActivity.brands, brand,
                            new MarketBrandItemClickListener(this),
                            new MarketBrandConfirmClickListener(this));
                    brandPopup.showAsDropDown(tv_brand);
                    break;
                }
                // 门数-条件
                case R.id.market_tracking_door_number:
                    // Each tap builds a new popup from the full option list and the current filter
                    // value, replacing the popup held in the field.
                    doorNumberPopup = new ItemListPopup(getActivity(),
                            Product_CompetitionActivity.doorNumbers, doorNumber,
                            new MarketDoorNumberItemClickListener(this));
                    doorNumberPopup.showAsDropDown(tv_doorNumber);
                    break;
                // 制冷方式-条件
                case R.id.market_tracking_refrigeration:
                    refrigerationPopup = new ItemListPopup(getActivity(),
                            Product_CompetitionActivity.refrigerations, refrigeration,
                            new MarketRefrigerationItemClickListener(this));
                    refrigerationPopup.showAsDropDown(tv_refrigeration);
                    break;
                // 温控方式-条件
                case R.id.market_tracking_temperature_control:
                    temperatureControlPopup = new ItemListPopup(getActivity(),
                            Product_CompetitionActivity.temperatureControls, temperatureControl,
                            new MarketTemperatureControlItemClickListener(this));
                    temperatureControlPopup.showAsDropDown(tv_temperatureControl);
                    break;
            }
        } catch (Exception e){

            return;
        }
    }

    // 关闭Fragment时，释放占用的资源
    @Override
    public final void onDestroy() {

        // intent is null only if no request method has run since the class loaded. Otherwise it
        // holds the latest request, tracking or monitor, and only that one is stopped.
        if (intent != null) {
            getActivity().stopService(intent);
        }

        super.onDestroy();
    }
}
