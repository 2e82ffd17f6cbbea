/*
 * Receives replies to the market tracking requests on the main thread and draws them into the
 * fragment's charts and rings. A message with what 2304 carries tracking JSON, which fills the
 * sales bar chart and the two percent rings and then starts the monitor request. A message with
 * what 4096 carries the monitor JSON, which fills the average line chart and the combined
 * monitoring chart. Any other what shows a toast after closing the progress dialog, and so does
 * any exception while parsing or drawing. Results are kept in the fragment's static record lists.
 */
package com.lormerel.product_competition;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lormerel.model.MarketProductData;
import com.lormerel.parser.JsonParser;

import java.util.ArrayList;

final class MarketTrackingHandler extends Handler {

	final Market_Tracking_Fragment fragment;

	MarketTrackingHandler(Market_Tracking_Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Only the first record of each parsed list is used. An empty or null list makes get(0) throw,
	 * and the catch then shows the toast.
	 */
	public void handleMessage(Message msg) {
		try {
			int count;
			String[] monitorMonths;
			if (2304 == msg.what) {
				Market_Tracking_Fragment.progressDialog.dismiss();
				String jsonString = (String) msg.obj;
				
				// The new empty list is replaced at once by the parser's result, so the field ends
				// up holding whatever parseWeekTrend returns.
				Market_Tracking_Fragment.trackingRecords = new ArrayList<MarketProductData>();
				Market_Tracking_Fragment.trackingRecords = JsonParser
						.parseWeekTrend(jsonString);

				Market_Tracking_Fragment.setupMarketSalesChart(fragment,
						fragment.barChart_marketSales,
						Market_Tracking_Fragment.trackingRecords.get(0).getLabels().size(),
						Market_Tracking_Fragment.trackingRecords.get(0).getLabels(),
						Market_Tracking_Fragment.trackingRecords.get(0).getTrendData());

				// percent to ring angle in degrees
				int theoryPercent = Integer
						.parseInt(Market_Tracking_Fragment.trackingRecords.get(0)
								.getTheoryPercent());
				// Worked value: a percent of 25 gives 3.6 × 25 = 90 degrees, a quarter ring. A
				// non-numeric percent string throws NumberFormatException, and the catch then
				// shows the toast.
				fragment.ring_theory.setProgress(3.6 * theoryPercent);
				fragment.ring_theory.setCenterText(theoryPercent + "%");
				fragment.ring_theory.invalidate();

				int actualPercent = Integer
						.parseInt(Market_Tracking_Fragment.trackingRecords.get(0)
								.getActualPercent());
				fragment.ring_actual.setProgress(3.6 * actualPercent);
				fragment.ring_actual.setCenterText(actualPercent + "%");
				fragment.ring_actual.invalidate();

				// The monitor request is chained only after the tracking chart and rings are
				// drawn. A failure above therefore skips it, and the 4096 branch never runs.
				Market_Tracking_Fragment.requestMonitorData(fragment.getActivity());

			} else if (4096 == msg.what) {
				Market_Tracking_Fragment.progressDialog.dismiss();
				String jsonString = (String) msg.obj;
				
				Market_Tracking_Fragment.monitorRecords = new ArrayList<MarketProductData>();
				Market_Tracking_Fragment.monitorRecords = JsonParser
						.parseSalesTrend(jsonString);
				fragment.setupAverageChart(
						fragment.lineChart_average,
						Market_Tracking_Fragment.monitorRecords.get(0).getLabels().size(),
						Market_Tracking_Fragment.monitorRecords.get(0).getLabels(),
						Market_Tracking_Fragment.monitorRecords.get(0).getAverageData());

				// Copies the labels into an array because the monitoring chart call takes String[]
				// while the average chart takes the label list. For example, labels a, b, c become
				// a three-element array in the same order.
				monitorMonths = new String[Market_Tracking_Fragment.monitorRecords
						.get(0).getLabels().size()];
				for (count = 0; count < monitorMonths.length; count++) {
					monitorMonths[count] = Market_Tracking_Fragment.monitorRecords
							.get(0).getLabels().get(count);
				}

				Market_Tracking_Fragment.setupMonitoringSalesChart(fragment,
						fragment.combinedChart_monitoringSales,
						Market_Tracking_Fragment.monitorRecords.get(0).getLabels().size(),
						monitorMonths,
						Market_Tracking_Fragment.monitorRecords.get(0).getMonitorValues(),
						Market_Tracking_Fragment.monitorRecords.get(0).getMonitorReferenceValues());

			} else {
				// Any message other than the two known ones is treated as a failed load.
				Market_Tracking_Fragment.progressDialog.dismiss();
				Toast.makeText(fragment.getActivity(), "\u7f51\u901f\u4e0d\u7ed9\u529b\uff0c\u8bf7\u91cd\u65b0\u52a0\u8f7d",
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(fragment.getActivity(), "\u7f51\u901f\u4e0d\u7ed9\u529b\uff0c\u8bf7\u91cd\u65b0\u52a0\u8f7d",
					Toast.LENGTH_SHORT).show();
		}
	}
}
