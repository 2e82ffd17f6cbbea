/*
 * Drives the price control screen through AppHost from sign-in onward; the backend's data fixes
 * every expected label and row. Each test calls open(), taps a tab button by its numeric id, picks
 * values in filter popups with choose, and reads back the collection time label and the list rows
 * as strings. The preview rows are a platform with two counts, the first-detail rows are a model
 * with a price and a percentage, and the summary rows are a model with a count, the lowest price
 * and a gap. host.stop runs after every test, even after a failed assertion.
 */
package com.lormerel.pricecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.lormerel.AppHost;
import com.lormerel.avc.MainActivity;
import com.lormerel.avc.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Price control from the app's start: the preview, first detail and summary tabs (figures from stubs/backend/data.json). */
@RunWith(RobolectricTestRunner.class)
public class PriceControlTest {
	// rounds in data.json: 本轮 is the last one, 本日 the three of 2016-05-08, 本月 the four of 2016-05
	static final String ROUND = "2016-05-08 20:00", DAY = "2016-05-08 08:00—" + ROUND, MONTH = "2016-05-07 20:00—" + ROUND;
	// the tab buttons get the ids 1, 2 and 3 in PriceControlActivity.onCreate
	static final int PREVIEW = 1, FIRST = 2, SUMMARY = 3;
	/**
	 * JUnit makes a new instance for each test method, so every test gets its own host.
	 */
	final AppHost host = new AppHost();

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void previewCountsDiscountsPerPlatformRefetchesOnChoicesAndClosesOnBack() {
		open();
		assertEquals("冰箱", host.text(R.id.tv_electrical_product));
		assertEquals("本轮", host.text(R.id.tv_time));
		assertEquals(ROUND, host.text(R.id.fabulous_price_time));
		// Only platforms with price records in the category appear, in the order the reply gives
		// them.
		assertEquals(Arrays.asList("京东商城 0 1", "天猫商城 0 0", "苏宁易购 1 1", "国美在线 0 1"), host.rows(host.view(R.id.fabulous_price_listView1)));

		// Choosing a time refetches: the label turns into the month span and the first platform's
		// counts change.
		host.choose(R.id.tv_time, "本月");
		assertEquals(MONTH, host.text(R.id.fabulous_price_time));
		assertEquals(Arrays.asList("京东商城 2 2", "天猫商城 0 0", "苏宁易购 1 1", "国美在线 0 1"), host.rows(host.view(R.id.fabulous_price_listView1)));
		host.choose(R.id.tv_electrical_product, "洗衣机");
		assertEquals("洗衣机", host.text(R.id.tv_electrical_product));
		// The washing machine category has records on three platforms only, so the list shrinks to
		// three rows.
		assertEquals(Arrays.asList("京东商城 0 1", "天猫商城 1 1", "苏宁易购 0 0"), host.rows(host.view(R.id.fabulous_price_listView1)));

		// Back leaves the screen, and the home activity is current again.
		host.tap(R.id.fabulous_price_back);
		assertTrue(host.current() instanceof MainActivity);
	}

	@Test
	public void firstDetailListsModelsFirstBelowGuideWithPriceAndBalance() {
		open();
		// FIRST is the id the activity gives the tab button in code, not a resource id.
		host.tap(FIRST);
		host.settle();
		// The first-detail tab starts on all platforms, shown as 全部电商, and on the current round.
		assertEquals("全部电商", host.text(R.id.first_disorderly_detail_platform));
		assertEquals(ROUND, host.text(R.id.first_disorderly_detail_collet_time));
		// BCD-452WDPF: guide 4999, now 4599, 8% below
		assertEquals(Arrays.asList("BCD-452WDPF 4599 8"), host.rows(host.view(R.id.first_disorderly_detail_listView1)));

		host.choose(R.id.first_disorderly_detail_platform, "京东商城");
		host.choose(R.id.first_disorderly_detail_interval_time, "本月");
		assertEquals(MONTH, host.text(R.id.first_disorderly_detail_collet_time));
		// The rows are ordered by percentage, highest first: 10 comes before 2.
		assertEquals(Arrays.asList("BCD-216SDN 2699 10", "KK22F5620W 4199 2"), host.rows(host.view(R.id.first_disorderly_detail_listView1)));

		// no washing machine on 京东商城 is below its guide price for the first time this month: a failure reply
		host.choose(R.id.first_disorderly_detail_electrical_product, "洗衣机");
		// The failure reply blanks the time label instead of keeping the previous span.
		assertEquals("", host.text(R.id.first_disorderly_detail_collet_time));
		assertEquals(0, host.rows(host.view(R.id.first_disorderly_detail_listView1)).size());
		// The empty view is made visible when the list has no rows.
		assertEquals(View.VISIBLE, host.view(R.id.firstdisorderlydetail_price_empty).getVisibility());
	}

	@Test
	public void summaryListsDiscountCountLowestPriceAndGapPerModel() {
		open();
		host.tap(SUMMARY);
		host.settle();
		assertEquals("冰箱", host.text(R.id.summary_disorderly_detail_brand));
		assertEquals(ROUND, host.text(R.id.summary_disorderly_detail_collet_time));
		// In the current round the window is a single round, so each model's count of rounds below
		// guide is 1.
		assertEquals(Arrays.asList("BCD-216SDN 1 2699 300", "BCD-452WDPF 1 4599 400", "BCD-206TM 1 1599 200"),
				host.rows(host.view(R.id.summary_disorderly_detail_listView1)));

		// 本日 spans three rounds, so a model can be below guide up to 3 times; the one row left has
		// reached that.
		host.choose(R.id.summary_disorderly_detail_interval_time, "本日");
		host.choose(R.id.summary_disorderly_detail_platform, "国美在线");
		assertEquals(DAY, host.text(R.id.summary_disorderly_detail_collet_time));
		assertEquals(Arrays.asList("BCD-206TM 3 1599 200"), host.rows(host.view(R.id.summary_disorderly_detail_listView1)));
		host.choose(R.id.summary_disorderly_detail_brand, "豆浆机");
		// A new category refetches the list; one model is below guide, in 2 of the day's rounds.
		assertEquals(Arrays.asList("SL-D01 2 469 30"), host.rows(host.view(R.id.summary_disorderly_detail_listView1)));
	}

	@Test
	public void eachTabKeepsItsFragmentAndDataAcrossSwitches() {
		open();
		// The ListView object itself is kept, so assertSame can later show that the fragment's
		// view was reused and not rebuilt.
		ListView preview = host.view(R.id.fabulous_price_listView1);
		List<String> previewRows = host.rows(host.view(R.id.fabulous_price_listView1));
		host.tap(FIRST);
		host.settle();
		host.choose(R.id.first_disorderly_detail_interval_time, "本月");
		ListView first = host.view(R.id.first_disorderly_detail_listView1);
		List<String> firstRows = host.rows(host.view(R.id.first_disorderly_detail_listView1));
		// Under 本月 on all platforms there are three rows, against one in the current round.
		assertEquals(3, firstRows.size());
		// The preview is only hidden; the same view is checked again when its tab is shown.
		assertFalse(preview.isShown());
		host.tap(SUMMARY);
		host.settle();
		assertFalse(first.isShown());
		assertTrue(host.view(R.id.summary_disorderly_detail_listView1).isShown());

		host.tap(PREVIEW);
		// No loading dialog is left showing after switching back to a tab that has already loaded.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertSame(preview, host.view(R.id.fabulous_price_listView1));
		assertTrue(preview.isShown());
		assertEquals(previewRows, host.rows(host.view(R.id.fabulous_price_listView1)));
		host.tap(FIRST);
		assertSame(first, host.view(R.id.first_disorderly_detail_listView1));
		assertTrue(first.isShown());
		// The tab keeps its time choice as well as its rows.
		assertEquals("本月", host.text(R.id.first_disorderly_detail_interval_time));
		assertEquals(firstRows, host.rows(host.view(R.id.first_disorderly_detail_listView1)));
	}

	@Test
	public void timeLabelsMapToRoundDayAndMonthOnEveryTabAndReopeningStartsOver() {
		open();
		// For each tab: the tab button, its time selector and the label that shows the span.
		int[][] tabs = {{PREVIEW, R.id.tv_time, R.id.fabulous_price_time},
				{FIRST, R.id.first_disorderly_detail_interval_time, R.id.first_disorderly_detail_collet_time},
				{SUMMARY, R.id.summary_disorderly_detail_interval_time, R.id.summary_disorderly_detail_collet_time}};
		for (int[] tab : tabs) {
			host.tap(tab[0]);
			host.settle();
			// The labels are chosen in the order day, round, month, so each mapping is checked
			// after a different previous choice.
			host.choose(tab[1], "本日");
			assertEquals(DAY, host.text(tab[2]));
			host.choose(tab[1], "本轮");
			assertEquals(ROUND, host.text(tab[2]));
			host.choose(tab[1], "本月");
			assertEquals(MONTH, host.text(tab[2]));
		}
		// The screen is left by the summary tab's back button and then entered again; every tab
		// must be back on 本轮, so filter choices do not outlast the activity.
		host.tap(R.id.summary_disorderly_detail_back);
		host.enter(R.id.home_pricecontrol, PriceControlActivity.class);
		for (int[] tab : tabs) {
			host.tap(tab[0]);
			host.settle();
			assertEquals("本轮", host.text(tab[1]));
			assertEquals(ROUND, host.text(tab[2]));
		}
	}

	/** From the start into price control, with the preview loaded. */
	void open() {
		host.loginToMain();
		host.enter(R.id.home_pricecontrol, PriceControlActivity.class);
	}
}
