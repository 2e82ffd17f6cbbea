/*
 * Walks the market compass from login through its five tabs and checks each list as AppHost
 * renders it after every popup choice or toggle. It also checks that leaving by a back arrow
 * resets the next visit. tap() clicks and then settles so the reply is in before the rows are
 * read; assertRows here compares once and does not poll, so it depends on that settle. One test
 * points the avc.backend property at a newly started BackendServer to get an unsuccessful reply.
 * The host is stopped after every test, and that second server too when one was started.
 */
package com.lormerel.market_compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lormerel.AppHost;
import com.lormerel.avc.MainActivity;
import com.lormerel.avc.R;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The market compass from the app's start: each tab's list for the first category, 全部电商 and 本周 by volume, then each
 * popup and toggle refetching with the choice; each tab's back arrow closes the compass, which opened again starts over.
 * Figures checked by hand against stubs/backend/data.json (本周 is the week 2016.05.02-08 against the week before; ↑ ↓ →
 * are the change's arrow drawables).
 */
@RunWith(RobolectricTestRunner.class)
public class MarketCompassTest {
	// 品牌竞争 for 冰箱, 全部电商 and 本周 by volume
	static final String[] BRANDS = {"1 海尔 54.7% 0→", "2 美的 36.1% 0→", "3 西门子 9.1% 0→"};
	final AppHost host = new AppHost();
	/**
	 * Set only by the test that restarts the backend and null otherwise, which is why stop()
	 * checks it before stopping.
	 */
	BackendServer restarted;

	@After
	public void stop() {
		host.stop();
		if (restarted != null) {
			restarted.stop();
		}
	}

	@Test
	public void marketSizeListsPlatformsRefetchesOnEachChoiceAndShowsTheEmptyViewOnFailure() {
		open();
		// The first tab's defaults are read from its labels before any list is compared.
		assertEquals("冰箱", host.text(R.id.market_size_category));
		assertEquals("本周", host.text(R.id.market_size_statistics));
		assertEquals("2016.05.02-2016.05.08", host.text(R.id.market_size_time));
		// Kept in a variable because exactly these rows must come back after the compass is
		// reopened.
		String[] first = {"专业电商 1637 51.6% 4.3%↑", "天猫商城 1398 44.1% 4.3%↑", "垂直电商 135 4.3% 3.8%↑",
				"其他电商 0 0% 100.0%↓"};
		assertRows(R.id.market_size_lv, first);
		tap(R.id.market_size_sales);
		assertRows(R.id.market_size_lv, "专业电商 4076363 48.9% 4.7%↑", "天猫商城 3848652 46.1% 4.6%↑", "垂直电商 415365 5% 3.8%↑",
				"其他电商 0 0% 100.0%↓");
		// host.choose opens the popup behind that label and picks the entry. The time label then
		// shows the new period's range.
		host.choose(R.id.market_size_statistics, "近四周");
		assertEquals("2016.04.11-2016.05.08", host.text(R.id.market_size_time));
		assertRows(R.id.market_size_lv, "专业电商 15416275 48.5% 11.6%↑", "天猫商城 14676301 46.2% 10.8%↑",
				"垂直电商 1559392 4.9% 15.2%↑", "其他电商 116117 0.4% 29.1%↓");
		host.choose(R.id.market_size_category, "豆浆机");
		assertEquals("豆浆机", host.text(R.id.market_size_category));
		// This category returns only three platforms, so the row count changes along with the
		// figures.
		assertRows(R.id.market_size_lv, "天猫商城 2553625 55.7% 8.0%↑", "专业电商 1932295 42.1% 8.5%↑", "垂直电商 102292 2.2% 13.5%↑");
		// left by the back arrow and opened again, the compass starts over at 本周 by volume (销量)
		back(R.id.market_size_back);
		// Reopening creates a fresh activity. The checks below prove that the period and the
		// volume toggle were reset, not remembered.
		host.enter(R.id.home_market_compass, Market_CompassActivity.class);
		assertEquals("本周", host.text(R.id.market_size_statistics));
		// The volume toggle's text carries the selected colour again, so 销量 is the active choice.
		assertEquals(host.app.getColor(R.color.volume_sales_seleted),
				host.<TextView>view(R.id.market_size_volume).getCurrentTextColor());
		assertRows(R.id.market_size_lv, first);

		// the server restarts and forgets the session: it answers success false, the list gives way to the empty view
		restarted = BackendServer.start();
		// The tap below is the compass's next request, and it goes to the address set here, where
		// it is refused.
		System.setProperty("avc.backend", restarted.address());
		// Volume is already selected, yet tapping it still sends a request; its unsuccessful reply
		// empties the list.
		tap(R.id.market_size_volume);
		assertRows(R.id.market_size_lv);
		assertEquals(View.VISIBLE, host.view(R.id.market_size_empty).getVisibility());
		back(R.id.market_size_back);
	}

	@Test
	public void brandCompetitionRanksBrandsWithShareAndRankChange() {
		open();
		// Tapping the brand radio button shows that tab and fetches its first list.
		tap(R.id.rb_brand_competition);
		assertEquals("2016.05.02-2016.05.08", host.text(R.id.brand_competition_time));
		assertRows(R.id.brand_competition_lv, BRANDS);
		host.choose(R.id.brand_competition_online, "专业电商");
		assertRows(R.id.brand_competition_lv, "1 海尔 65.1% 0→", "2 美的 24.4% 0→", "3 西门子 10.5% 0→");
		tap(R.id.brand_competition_sales);
		// By sales the brands reorder. The last column is the rank change, so 1↑ marks a brand
		// that moved up one place.
		assertRows(R.id.brand_competition_lv, "1 海尔 66.5% 0→", "2 西门子 16.9% 1↑", "3 美的 16.7% 1↓");
		host.choose(R.id.brand_competition_statistics, "本年累计");
		assertEquals("2016.03.14-2016.05.08", host.text(R.id.brand_competition_time));
		// For 本年累计 there is nothing to compare against, so the change column reads 无数据.
		assertRows(R.id.brand_competition_lv, "1 海尔 65.6% 无数据", "2 美的 17.3% 无数据", "3 西门子 17% 无数据");
		host.choose(R.id.brand_competition_category, "洗衣机");
		assertRows(R.id.brand_competition_lv, "1 小天鹅 51% 无数据", "2 海尔 49% 无数据");
		// opened again, the tab asks for 本周 as its label says
		back(R.id.brand_competition_back);
		host.enter(R.id.home_market_compass, Market_CompassActivity.class);
		tap(R.id.rb_brand_competition);
		// The label and the rows agree on 本周 again, so the period sent matches the one shown.
		assertEquals("本周", host.text(R.id.brand_competition_statistics));
		assertRows(R.id.brand_competition_lv, BRANDS);
		back(R.id.brand_competition_back);
	}

	@Test
	public void twoTabsAskedForBeforeTheFirstReplyEachGetTheirOwnList() {
		open();
		// performClick without a settle leaves the brand request unanswered.
		host.view(R.id.rb_brand_competition).performClick();
		// Back closes the refresh dialog, and the next tab is tapped while the first request is still out
		ShadowDialog.getLatestDialog().cancel();
		// Two requests are now out at once, and each reply must land in its own tab's list.
		host.view(R.id.rb_price_index).performClick();
		host.settle();
		// settle alone may not deliver both replies, so the brand list is polled until its three
		// rows are in before either list is compared.
		host.waitFor(() -> host.rows(host.view(R.id.brand_competition_lv)).size() == 3, 10000);
		assertRows(R.id.brand_competition_lv, BRANDS);
		assertRows(R.id.price_index_lv, "1 西门子 153.5 2↓", "2 海尔 102.8 1↑", "3 美的 82.3 1↓");
	}

	@Test
	public void priceIndexListsBrandsInServerOrder() {
		open();
		tap(R.id.rb_price_index);
		assertEquals("2016.05.02-2016.05.08", host.text(R.id.price_index_time));
		assertRows(R.id.price_index_lv, "1 西门子 153.5 2↓", "2 海尔 102.8 1↑", "3 美的 82.3 1↓");
		host.choose(R.id.price_index_online, "天猫商城");
		assertRows(R.id.price_index_lv, "1 西门子 148.9 0→", "2 海尔 109.6 0→", "3 美的 83.3 0→");
		host.choose(R.id.price_index_statistics, "本年累计");
		assertRows(R.id.price_index_lv, "1 西门子 149.8 无数据", "2 海尔 109.6 无数据", "3 美的 83.4 无数据");
		host.choose(R.id.price_index_category, "洗衣机");
		assertRows(R.id.price_index_lv, "1 西门子 154.2 无数据", "2 小天鹅 77.1 无数据");
		back(R.id.price_index_back);
	}

	@Test
	public void bestSellingListsModelsWithVolumeOrSalesAndAveragePrice() {
		open();
		tap(R.id.rb_bestselling_model);
		assertEquals("2016.05.02-2016.05.08", host.text(R.id.bestselling_model_time));
		// Only the first row and the row count are checked here; six models come back for all
		// platforms.
		assertEquals("1 BCD-216SDN 1050 2427 海尔", host.rows(host.view(R.id.bestselling_model_lv)).get(0));
		assertEquals(6, host.rows(host.view(R.id.bestselling_model_lv)).size());
		host.choose(R.id.bestselling_model_online, "垂直电商");
		assertRows(R.id.bestselling_model_lv, "1 BCD-216SDN 75 2499 海尔", "2 BCD-516WKM 60 3799 美的");
		tap(R.id.bestselling_model_sales);
		assertRows(R.id.bestselling_model_lv, "1 BCD-516WKM 227940 3799 美的", "2 BCD-216SDN 187425 2499 海尔");
		host.choose(R.id.bestselling_model_statistics, "近四周");
		assertRows(R.id.bestselling_model_lv, "1 BCD-516WKM 847177 3799 美的", "2 BCD-216SDN 712215 2499 海尔");
		host.choose(R.id.bestselling_model_category, "豆浆机");
		assertRows(R.id.bestselling_model_lv, "1 SL-M10 102292 239 示例品牌");
		back(R.id.bestselling_model_back);
	}

	@Test
	public void userPraiseListsBadReviewsAndShowsTheEmptyViewWithoutData() {
		open();
		tap(R.id.rb_user_praise);
		assertEquals("2016.05.02-2016.05.08", host.text(R.id.user_praise_time));
		assertRows(R.id.user_praise_lv, "1 西门子 7 1↑ 2.4%", "2 海尔 45 3↑ 2.6%", "3 美的 35 1↓ 3.1%");
		host.choose(R.id.user_praise_online, "其他电商");
		// This platform has no data, so the rows go and the empty view shows. The next choice has
		// data and must hide the empty view again.
		assertRows(R.id.user_praise_lv);
		assertEquals(View.VISIBLE, host.view(R.id.user_praise_empty).getVisibility());
		host.choose(R.id.user_praise_statistics, "近四周");
		assertRows(R.id.user_praise_lv, "1 海尔 2 1↓ 2.4%");
		assertEquals(View.GONE, host.view(R.id.user_praise_empty).getVisibility());
		host.choose(R.id.user_praise_category, "洗衣机");
		assertRows(R.id.user_praise_lv, "1 西门子 3 2↑ 2.6%");
		back(R.id.user_praise_back);
	}

	/** From the start to the home screen, then 市场罗盘 and its first reply. */
	void open() {
		host.loginToMain();
		host.enter(R.id.home_market_compass, Market_CompassActivity.class);
	}

	void tap(int id) {
		host.tap(id);
		// Settling here is what lets the non-polling assertRows see the reply.
		host.settle();
	}

	/** Taps a back arrow: the compass closes and the main screen is back. */
	void back(int id) {
		host.tap(id);
		assertTrue(host.current() instanceof MainActivity);
	}

	void assertRows(int id, String... rows) {
		assertEquals(Arrays.asList(rows), host.rows(host.view(id)));
	}
}
