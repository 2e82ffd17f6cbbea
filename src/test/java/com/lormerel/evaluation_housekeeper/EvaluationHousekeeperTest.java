/*
 * Drives the 评价管家 screen through AppHost from login onward and checks each of its four tabs
 * against rows worked out from the backend data. Every test takes the same path. open() logs in
 * and enters the activity, and host.tap(n) switches tabs. tap() clicks a view by id and steps the
 * looper, and host.pick() answers a popup. assertRows and assertLine then poll until the
 * asynchronous replies have filled the views. Views are looked up only among visible groups,
 * because the tabs reuse ids and a hidden tab's view could otherwise be returned first.
 */
package com.lormerel.evaluation_housekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormerel.AppHost;
import com.lormerel.avc.MainActivity;
import com.lormerel.avc.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * 评价管家 from the app's start: its four tabs against the backend replacement. Expected figures were worked out by hand
 * from stubs/backend/data.json (category 豆浆机, brand 示例品牌 except on the solve tab; 昨日 is 2016-05-08 against 05-07,
 * 本月 is 05-01..05-08 against 04-01..04-08).
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationHousekeeperTest {
	/**
	 * Each string is one row as AppHost.rows renders it: the cell texts in order, then the change
	 * icon as an arrow. These rows are shared by the overview test and the tab-keeping test.
	 */
	static final String[] OVERVIEW_COUNTS = {"京东商城 12 4 ↑", "天猫商城 8 2 ↑", "苏宁易购 2 1 ↑", "国美在线 2 1 ↑"};
	static final String[] TYPE_COUNTS = {"产品 12 1 ↑", "业务 2 2 ↑", "服务 6 2 ↑", "平台 3 2 ↑", "其他 1 1 ↑"};
	static final String[] TYPE_RATES = {"产品 2.9% 0.1% ↑", "业务 0.5% 0.5% ↑", "服务 1.4% 0.4% ↑", "平台 0.7% 0.4% ↑", "其他 0.2% 0.2% ↑"};
	/**
	 * SKU rows begin with their rank, so the order of the array is the order the list must show.
	 * Count and rate rank the same models differently: SL-D01 leads by count and SL-M10 by rate.
	 */
	static final String[] SKU_COUNTS = {"1 SL-D01 14 4 ↑ 产品 50%", "2 SL-D02 6 2 ↑ 产品 50%", "3 SL-M10 4 2 ↑ 产品 50%"};
	static final String[] SKU_RATES = {"1 SL-M10 6.7% 2 ↑ 产品 50.0%", "2 SL-D01 5.6% 4 ↑ 产品 50.0%", "3 SL-D02 5.5% 2 ↑ 产品 50.0%"};
	/**
	 * These are the whole text of the line that holds a time view, as assertLine compares it, not
	 * the text of the time view alone.
	 */
	static final String YESTERDAY = "2016-05-08 — 2016-05-08", MONTH = "2016-05-01 — 2016-05-08";

	final AppHost host = new AppHost();

	@After
	public void stop() {
		// Runs after every test, a failed one included, so the host started for one test is always
		// stopped before the next.
		host.stop();
	}

	@Test
	public void overviewShowsCountsAndRatesPerPlatformByProductAndDate() {
		open();
		assertRows(R.id.negative_preview_listView1, OVERVIEW_COUNTS);
		assertLine(R.id.tv_time1, YESTERDAY);
		tap(R.id.tv_rate);
		// Tapping the rate label also moves the pager to page 1, the page that holds the rate
		// list.
		assertEquals(1, this.<ViewPager>view(R.id.negative_preview_vPager).getCurrentItem());
		assertRows(R.id.negative_preview_listView1_rate, "京东商城 5.9% 1.6% ↑", "天猫商城 5.1% 1.0% ↑", "苏宁易购 5.7% 2.4% ↑", "国美在线 8.3% 4.5% ↑");

		tap(R.id.tv_time);
		host.pick("本月");
		// Choosing 本月 refetches every row. A change of 0.0% gets the → icon rather than ↑ or ↓.
		assertRows(R.id.negative_preview_listView1_rate, "京东商城 4% 0.2% ↑", "天猫商城 3.8% 0.0% →", "苏宁易购 3.9% 0.3% ↓", "国美在线 4% 0.2% ↓");
		assertLine(R.id.tv_rate_time1, MONTH);
		tap(R.id.tv_count);
		assertEquals(0, this.<ViewPager>view(R.id.negative_preview_vPager).getCurrentItem());
		assertRows(R.id.negative_preview_listView1, "京东商城 58 4 ↑", "天猫商城 44 1 ↑", "苏宁易购 10 0 →", "国美在线 8 0 →");
		assertLine(R.id.tv_time1, MONTH);
		// tv_time1 on its own holds only the start of the range, while the line checked above
		// holds the whole range, so both checks are needed.
		assertEquals("2016-05-01", this.<TextView>view(R.id.tv_time1).getText().toString());

		// The added product has no reviews, so the list must come back with no rows and the empty
		// view must take its place.
		pickProduct(R.id.tv_electrical_product);
		assertRows(R.id.negative_preview_listView1);
		assertEquals(View.VISIBLE, view(R.id.negativepreview_empty_count).getVisibility());
		tap(R.id.negative_preview_back);
		// The back arrow closes the whole activity rather than going to another tab, so
		// MainActivity is on top again.
		assertTrue(host.current() instanceof MainActivity);
	}

	@Test
	public void typeTabShowsReviewTypesByProductNetworkAndTime() {
		open();
		host.tap(2);
		assertRows(R.id.type_count_listView1, TYPE_COUNTS);
		assertLine(R.id.time1_type_count, YESTERDAY);
		tap(R.id.tv_rate);
		assertRows(R.id.type_rate_listView1, TYPE_RATES);
		// Picking one platform refetches the rate list for that platform alone.
		tap(R.id.tv_network_type);
		host.pick("京东商城");
		assertRows(R.id.type_rate_listView1, "产品 3% 0.3% ↑", "业务 1% 1.0% ↑", "服务 1.5% 0.4% ↑", "平台 0% 0.5% ↓", "其他 0.5% 0.5% ↑");
		tap(R.id.tv_time_type);
		host.pick("本月");
		assertLine(R.id.time1_type1_rate, MONTH);
		tap(R.id.tv_count);
		assertRows(R.id.type_count_listView1, "产品 34 3 ↑", "业务 5 2 ↑", "服务 14 1 ↓", "平台 2 1 ↓", "其他 3 1 ↑");

		pickProduct(R.id.tv_electrical_product_type);
		assertRows(R.id.type_count_listView1);
		assertEquals(View.VISIBLE, view(R.id.type_empty_count).getVisibility());
	}

	@Test
	public void skuTabNumbersModelsByCountAndRateByProductChannelAndTime() {
		open();
		host.tap(3);
		assertRows(R.id.sku_count_listView1, SKU_COUNTS);
		assertLine(R.id.time1_sku_count, YESTERDAY);
		tap(R.id.tv_rate_sku);
		assertRows(R.id.sku_rate_listView1, SKU_RATES);
		tap(R.id.tv_network_sku);
		host.pick("天猫商城");
		// With one platform picked only two models remain. A change of 0 shows the → icon.
		assertRows(R.id.sku_rate_listView1, "1 SL-M10 6.7% 2 ↑ 产品 50.0%", "2 SL-D01 4.2% 0 → 产品 50.0%");
		tap(R.id.tv_time_sku);
		host.pick("本月");
		assertRows(R.id.sku_rate_listView1, "1 SL-M10 3.9% 1 ↑ 产品 58.8%", "2 SL-D01 3.7% 0 → 产品 63.0%");
		assertLine(R.id.time1_sku_rate, MONTH);

		pickProduct(R.id.tv_electrical_product_sku);
		assertRows(R.id.sku_rate_listView1);
		assertEquals(View.VISIBLE, view(R.id.sku_rate_empty).getVisibility());
		// On an empty result the note under the list is hidden along with the rows.
		assertEquals(View.GONE, view(R.id.sku_rate_note1).getVisibility());
	}

	@Test
	public void solveTabShowsResolutionRatePerPlatformByProductForTheSignedInUser() {
		// Logs in as a second user because this tab's request carries the signed-in login name,
		// which is checked against the backend's log below.
		host.loginToMain("li_na", "lina456");
		host.enter(R.id.home_evaluation_housekeeper, EvaluationHousekeeperActivity.class);
		host.tap(4);
		assertRows(R.id.solve_listView1, "京东商城 70% 3.3% ↓", "天猫商城 69.2% 10.8% ↓", "苏宁易购 50% 50.0% ↓", "国美在线 50% 50.0% ↓");
		// The backend records each request as path plus query. The prefix proves that loginname is
		// the first parameter and holds this user's name.
		assertTrue(host.backend.requests.stream().anyMatch(request -> request.startsWith("/dealSummary?loginname=li_na&")));
		assertLine(R.id.solve_tv_to, YESTERDAY);
		// The description shows only while there are rows; after the empty product it must be
		// GONE.
		assertEquals(View.VISIBLE, view(R.id.description).getVisibility());

		pickProduct(R.id.tv_electrical_product);
		assertRows(R.id.solve_listView1);
		assertEquals(View.VISIBLE, view(R.id.solve_empty).getVisibility());
		assertEquals(View.GONE, view(R.id.description).getVisibility());
		tap(R.id.solve_back);
		assertTrue(host.current() instanceof MainActivity);
	}

	@Test
	public void tabsKeepTheirFragmentsAndTheBackArrowCloses() {
		open();
		host.tap(2);
		assertRows(R.id.type_count_listView1, TYPE_COUNTS);
		tap(R.id.tv_rate);
		assertRows(R.id.type_rate_listView1, TYPE_RATES);
		// Keeps this exact view instance so that, after visiting other tabs, assertSame can prove
		// the fragment and its views were reused rather than rebuilt.
		View typeList = view(R.id.type_rate_listView1);
		host.tap(3);
		assertRows(R.id.sku_count_listView1, SKU_COUNTS);
		tap(R.id.tv_rate_sku);
		assertRows(R.id.sku_rate_listView1, SKU_RATES);
		host.tap(1);
		assertRows(R.id.negative_preview_listView1, OVERVIEW_COUNTS);
		host.tap(2);
		assertSame(typeList, view(R.id.type_rate_listView1));
		// The type tab's pager also kept page 1, the rate page that was chosen before leaving the
		// tab.
		assertEquals(1, this.<ViewPager>view(R.id.negative_preview_type_vPager).getCurrentItem());
		tap(R.id.negative_type_back);
		assertTrue(host.current() instanceof MainActivity);

		// opened again, the type and SKU tabs start afresh on their count pages
		host.enter(R.id.home_evaluation_housekeeper, EvaluationHousekeeperActivity.class);
		host.tap(2);
		assertRows(R.id.type_count_listView1, TYPE_COUNTS);
		host.tap(3);
		assertRows(R.id.sku_count_listView1, SKU_COUNTS);
		tap(R.id.negative_sku_back);
		assertTrue(host.current() instanceof MainActivity);
	}

	/** From the start to 评价管家, its overview loaded so that no two requests overlap; its tab buttons get the ids 1 to 4 there. */
	void open() {
		host.loginToMain();
		host.enter(R.id.home_evaluation_housekeeper, EvaluationHousekeeperActivity.class);
	}

	/** The app lists one product, 豆浆机; with a second one, 冰箱 (no reviews in the data), its choice must go out. */
	void pickProduct(int label) {
		// productNames is a static list on the activity. It is added to before the tap so that the
		// popup the tap builds offers 冰箱.
		EvaluationHousekeeperActivity.productNames.add("冰箱");
		tap(label);
		host.pick("冰箱");
		// The label shows the pick before any reply arrives. The caller checks the emptied list
		// afterwards.
		assertEquals("冰箱", this.<TextView>view(label).getText().toString());
	}

	/** The view with the id on the shown tab (the tabs' layouts share ids; hidden tabs are skipped). */
	@SuppressWarnings("unchecked")
	<T extends View> T view(int id) {
		// The search starts at the current activity's decor view, so views in a dialog's window
		// are never found here.
		View found = find(host.current().getWindow().getDecorView(), id);
		// A missing view fails with its id in the message instead of a NullPointerException
		// further on.
		if (found == null) {
			throw new AssertionError("no view " + id + " on the shown tab");
		}
		return (T) found;
	}

	/**
	 * Depth-first search in child order that returns the first match. A view that is itself hidden
	 * still matches by id; only what lies inside a hidden group is skipped. For example, a GONE
	 * tab layout that holds type_rate_listView1 is never entered, so the visible tab's list with
	 * the same id is the one returned.
	 */
	static View find(View view, int id) {
		if (view.getId() == id) {
			return view;
		}
		// The visibility test sits in the loop condition, so an INVISIBLE or GONE group ends the
		// loop before its first child is checked.
		for (int i = 0; view instanceof ViewGroup && view.getVisibility() == View.VISIBLE && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	void tap(int id) {
		// performClick calls the click listener directly, and host.step then runs whatever the
		// listener posted before the next check.
		view(id).performClick();
		host.step();
	}

	/** Waits for the texts of the line the view is in, as the user reads them (replies come in on their own time). */
	void assertLine(int id, String expected) {
		// The line is the view's parent, and host.texts reads it as one string, so a range split
		// over several TextViews is compared whole.
		host.waitFor(() -> expected.equals(host.texts((View) view(id).getParent())), 10000);
		// The result of waitFor is ignored. This second assertion is what fails after a timeout,
		// and it reports the text actually shown.
		assertEquals(expected, host.texts((View) view(id).getParent()));
	}

	/** Waits for the list to show these rows: cell texts, and the change icon as ↑ (rose), ↓ (fell) or → (unchanged). */
	void assertRows(int list, String... expected) {
		// view(list) is called inside the condition, so the list is looked up afresh on every poll
		// and is found even if it appears only later.
		host.waitFor(() -> host.rows(view(list)).equals(Arrays.asList(expected)), 10000);
		assertEquals(Arrays.asList(expected), host.rows(view(list)));
	}
}
