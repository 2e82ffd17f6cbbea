/*
 * Runs the product competition screen from sign-in through AppHost. It checks the rank list, the
 * market tracking charts and rings, the filter popups, and what switching tabs or leaving and
 * reopening keeps or reloads. Results are compared as strings: rows() gives the rank list rows,
 * and tracking() joins the volume bars, both rings as drawn (centre text and arc sweep) and the
 * average price line. tapAt, back and confirm act on the latest PopupWindow through its root view
 * or its own widgets. The fragments are reached through the static
 * Product_CompetitionActivity.fragments: index 0 is the rank fragment and index 1 the tracking
 * fragment.
 */
package com.lormerel.product_competition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.lormerel.AppHost;
import com.lormerel.avc.LoginActivity;
import com.lormerel.avc.MainActivity;
import com.lormerel.avc.R;
import com.lormerel.view.RoundView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 产品竞争 from the app's start: the product rank tab, the market tracking tab and switching between them.
 * Expected figures were worked out by hand from stubs/backend/data.json (冰箱, last week 2016.05.02-2016.05.08). */
@RunWith(RobolectricTestRunner.class)
public class ProductCompetitionTest {
	// rank, model, product force and market force with the arrows of their changes against the week before
	static final List<String> HAIER_RANKING = Arrays.asList("1 海尔 BCD-216SDN 97.7↓ 33.1↑", "2 海尔 BCD-452WDPF 96.9↓ 11.2↑",
			"3 海尔 BCD-190TMPK 97↑ 10.4↓");
	/**
	 * The parts are in the order tracking() joins them. A ring's angle is 3.6 times its
	 * percentage: 58% sweeps 208.8 degrees and 50% sweeps 180.
	 */
	static final String HAIER_TRACKING = "[1470, 1453, 1520, 1577, 1608, 1633, 1698, 1735] 58% 208.8 50% 180 "
			+ "[2617.4, 2668.9, 2634.3, 2640.2, 2660, 2679.6, 2655.5, 2703.8]";
	/**
	 * JUnit makes a new instance for each test method, so each test has its own host.
	 */
	final AppHost host = new AppHost();

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void productRankShowsTheFirstBrandsRankingAndRefetchesOnEachFilter() {
		open();
		// the filter bar: brand, doors, cooling and temperature control
		assertEquals("海尔 门数 制冷方式 温控方式", host.texts((View) host.view(R.id.product_rank_brand).getParent()));
		// The time label is the last week's span, from the reply's time field.
		assertEquals("2016.05.02-2016.05.08", host.text(R.id.product_rank_time));
		// the changes: BCD-216SDN product force -0.2, market force +0.4; BCD-452WDPF -0.4 and +0.6; BCD-190TMPK +0.3 and -1.3
		assertEquals(HAIER_RANKING, rows());

		// Choosing the second brand refetches; that brand has two matching models.
		host.choose(R.id.product_rank_brand, "美的");
		assertEquals("美的", host.text(R.id.product_rank_brand));
		// BCD-206TM +0.1 and +0.1; BCD-516WKM +0.5, its market force did not change
		assertEquals(Arrays.asList("1 美的 BCD-206TM 96.9↑ 27.4↑", "2 美的 BCD-516WKM 97.1↑ 8.7→"), rows());

		// Typing the first brand's name and confirming has to bring back exactly the first
		// ranking.
		host.tap(R.id.product_rank_brand);
		confirm("海尔");
		assertFalse(shadowOf(host.app).getLatestPopupWindow().isShowing());
		host.settle();
		assertEquals("海尔", host.text(R.id.product_rank_brand));
		assertEquals(HAIER_RANKING, rows());

		// Each filter narrows the models. Computer temperature control keeps two of the three
		// models, adding direct cooling keeps one, and two doors leaves none, so the empty view
		// shows.
		host.choose(R.id.product_rank_temperature_control, "电脑");
		assertEquals("电脑", host.text(R.id.product_rank_temperature_control));
		assertEquals(HAIER_RANKING.subList(0, 2), rows());
		host.choose(R.id.product_rank_refrigeration, "直冷");
		assertEquals("直冷", host.text(R.id.product_rank_refrigeration));
		assertEquals(HAIER_RANKING.subList(0, 1), rows());
		host.choose(R.id.product_rank_door_number, "两门");
		assertEquals("两门", host.text(R.id.product_rank_door_number));
		assertEquals(0, rows().size());
		assertEquals(View.VISIBLE, host.view(R.id.product_rank_empty).getVisibility());
	}

	@Test
	public void marketTrackingFillsChartsAndRingsAndRefetchesOnEachFilter() {
		open();
		host.tap(R.id.rb_market_tracking);
		host.settle();
		// Switching tabs hides the rank fragment and shows the tracking one.
		assertFalse(Product_CompetitionActivity.fragments[0].isVisible());
		assertTrue(Product_CompetitionActivity.fragments[1].isVisible());
		assertEquals(HAIER_TRACKING, tracking());
		Market_Tracking_Fragment fragment = (Market_Tracking_Fragment) Product_CompetitionActivity.fragments[1];
		// The eight week labels; the two charts below must share this same x axis.
		assertEquals("[第11周, 第12周, 第13周, 第14周, 第15周, 第16周, 第17周, 第18周]",
				fragment.barChart_marketSales.getData().getXVals().toString());
		assertEquals(fragment.barChart_marketSales.getData().getXVals(), fragment.lineChart_average.getData().getXVals());
		assertEquals(fragment.barChart_marketSales.getData().getXVals(), fragment.combinedChart_monitoringSales.getData().getXVals());
		// the monitoring chart: sales amount as bars, its change (%) against the week before as the line
		assertEquals("[3847530, 3877847, 4004180, 4163573, 4277342, 4375867, 4509002, 4691015]",
				values(fragment.combinedChart_monitoringSales.getData().getBarData()));
		// Each point is the week's change in sales, in percent, rounded to one decimal, and the
		// first week shows 0. For example, (3877847 - 3847530) / 3847530 is 0.79%, shown as 0.8.
		assertEquals("[0, 0.8, 3.3, 4, 2.7, 2.3, 3, 4]", values(fragment.combinedChart_monitoringSales.getData().getLineData()));

		// With the second brand both rings read 50%, a sweep of 180 degrees.
		host.choose(R.id.market_tracking_brand, "美的");
		assertEquals("美的", host.text(R.id.market_tracking_brand));
		assertEquals("[985, 1005, 1008, 1049, 1068, 1065, 1110, 1145] 50% 180 50% 180 "
				+ "[2139.6, 2130.8, 2155.4, 2154.4, 2138.4, 2152.5, 2166.7, 2164.1]", tracking());
		host.tap(R.id.market_tracking_brand);
		confirm("海尔");
		host.settle();
		assertEquals("海尔", host.text(R.id.market_tracking_brand));
		assertEquals(HAIER_TRACKING, tracking());

		host.choose(R.id.market_tracking_temperature_control, "电脑");
		assertEquals("电脑", host.text(R.id.market_tracking_temperature_control));
		assertEquals("[1130, 1163, 1175, 1230, 1275, 1313, 1338, 1405] 63% 226.8 63% 226.8 "
				+ "[2957.4, 2960.6, 2970.7, 2965.5, 2966.3, 2967.4, 2970, 2986.7]", tracking());
		host.choose(R.id.market_tracking_refrigeration, "直冷");
		assertEquals("直冷", host.text(R.id.market_tracking_refrigeration));
		assertEquals("[860, 883, 887, 931, 965, 993, 1010, 1050] 75% 270 75% 270 "
				+ "[2428.1, 2427.7, 2427.3, 2427.2, 2427.8, 2427.5, 2427.3, 2427.3]", tracking());
		host.choose(R.id.market_tracking_door_number, "两门");
		assertEquals("两门", host.text(R.id.market_tracking_door_number));
		// With no matching model, every bar and price is 0, and both rings show 0% with no sweep.
		assertEquals("[0, 0, 0, 0, 0, 0, 0, 0] 0% 0 0% 0 [0, 0, 0, 0, 0, 0, 0, 0]", tracking());
	}

	@Test
	public void aTrackingReplyThatCannotBeReadSaysSo() {
		open();
		host.tap(R.id.rb_market_tracking);
		host.settle();
		LoginActivity.token = "expired"; // the session ran out: the server refuses the token
		host.choose(R.id.market_tracking_brand, "美的");
		// The denied reply is an error object without the week, sales or share keys, and the
		// screen reports it with this toast.
		assertEquals("网速不给力，请重新加载", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rankTabShowsItsRankingAgainWithoutAskingAndANewVisitLoadsTrackingAgain() {
		open();
		host.tap(R.id.rb_market_tracking);
		host.settle();
		// performClick is used here instead of tap, and the service check comes before step:
		// switching back starts no service, so the kept rows are shown without a new request.
		host.view(R.id.rb_product_rank).performClick();
		assertNull(shadowOf(host.app).peekNextStartedService());
		host.step();
		assertTrue(Product_CompetitionActivity.fragments[0].isVisible());
		assertFalse(Product_CompetitionActivity.fragments[1].isVisible());
		assertEquals(HAIER_RANKING, rows());

		// After leaving by back and opening the screen again, the tracking tab loads again and
		// shows the same values as on the first visit.
		host.tap(R.id.product_rank_back);
		host.waitForActivity(MainActivity.class);
		open();
		host.tap(R.id.rb_market_tracking);
		host.settle();
		assertEquals(HAIER_TRACKING, tracking());
	}

	@Test
	public void aTapOnTheDimmedBarsAboveAPopupClosesItAndATapOnAnEntryPicksIt() {
		open();
		// the brand popup (search field, 确定 and list) and a list popup: each tapped on the dimmed title and filter bars
		for (int filter : new int[] {R.id.product_rank_brand, R.id.product_rank_door_number}) {
			// The places are the title bar's back button and a filter heading. Both lie outside
			// the popup's own views, and each is tried with the brand popup and with a list popup.
			for (int place : new int[] {R.id.product_rank_back, R.id.product_rank_refrigeration}) {
				host.tap(filter);
				PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
				// If the touch reached the view underneath, back would finish the activity or the
				// heading would open a new popup; the assertions below rule out both.
				tapAt(popup, host.view(place));
				assertFalse("the popup stayed open", popup.isShowing());
				// Closing the popup this way starts no service, so nothing is fetched.
				assertNull(shadowOf(host.app).peekNextStartedService());
				host.step();
			}
		}
		// Still on this screen, with every heading unchanged.
		assertTrue(host.current() instanceof Product_CompetitionActivity);
		assertEquals("海尔 门数 制冷方式 温控方式", host.texts((View) host.view(R.id.product_rank_brand).getParent()));

		host.tap(R.id.product_rank_refrigeration);
		PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
		ListView list = popup.getContentView().findViewById(R.id.popupwindow_custom_lv);
		// The child whose text is 直冷 is tapped at its position through the popup.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (host.texts(list.getChildAt(i)).equals("直冷")) {
				tapAt(popup, list.getChildAt(i));
			}
		}
		// A list item tapped right after touch-down gets its click only after the pressed-state
		// duration, so the main looper is idled that long before the popup is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
		assertFalse(popup.isShowing());
		host.settle();
		assertEquals("直冷", host.text(R.id.product_rank_refrigeration));
		// Direct cooling keeps the first and third models. The third is now ranked 2, because rank
		// counts only the models that match.
		assertEquals(Arrays.asList(HAIER_RANKING.get(0), "2 海尔 BCD-190TMPK 97↑ 10.4↓"), rows());
	}

	@Test
	public void anEmptyConfirmKeepsTheBrandThatTheNextFilterChangeAsksFor() {
		open();
		host.choose(R.id.product_rank_brand, "美的");
		host.tap(R.id.product_rank_brand);
		// An empty name is refused with a toast, and no service is started.
		confirm("");
		assertEquals("品牌不能为空", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(host.app).peekNextStartedService());
		// The popup is still open after the refusal, so Back closes it.
		back();
		// The next filter change asks with the brand chosen before, not with the empty text.
		host.choose(R.id.product_rank_refrigeration, "直冷");
		assertEquals("美的", host.text(R.id.product_rank_brand));
		assertEquals(Arrays.asList("1 美的 BCD-206TM 96.9↑ 27.4↑"), rows());

		host.tap(R.id.rb_market_tracking);
		host.settle();
		host.choose(R.id.market_tracking_brand, "美的");
		host.tap(R.id.market_tracking_brand);
		confirm("");
		back();
		host.choose(R.id.market_tracking_refrigeration, "直冷");
		assertEquals("美的", host.text(R.id.market_tracking_brand));
		// BCD-206TM alone: 美的's only direct-cooling model
		assertEquals("[760, 780, 770, 802, 825, 815, 842, 870] 50% 180 50% 180 "
				+ "[1672, 1672.1, 1672.1, 1672.2, 1672, 1672, 1672.2, 1672]", tracking());
	}

	/** Taps the showing popup where the view is on the screen, as a finger does. */
	static void tapAt(PopupWindow popup, View place) {
		// at is the place's screen position and origin is the root's, so their difference places
		// the touch in the root's coordinates.
		int[] at = new int[2], origin = new int[2];
		View root = popup.getContentView().getRootView();
		place.getLocationOnScreen(at);
		root.getLocationOnScreen(origin);
		// The touch goes to the place's centre. For example, a view 80 wide at screen x 300 under
		// a root at x 0 is hit at x 340.
		float x = at[0] - origin[0] + place.getWidth() / 2f, y = at[1] - origin[1] + place.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, make a tap rather than a drag or a long
		// press.
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Presses Back while the latest popup shows. */
	void back() {
		View root = shadowOf(host.app).getLatestPopupWindow().getContentView().getRootView();
		// Both the press and the release are sent, because the popup closes on the release of
		// Back.
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(shadowOf(host.app).getLatestPopupWindow().isShowing());
		host.step();
	}

	/** From the home screen (signing in first when needed) to 产品竞争, with its first ranking loaded. */
	void open() {
		// Signs in only when the home screen is not current, so a test that has gone back home can
		// call open() again.
		if (!(host.current() instanceof MainActivity)) {
			host.loginToMain();
		}
		host.enter(R.id.home_product_competition, Product_CompetitionActivity.class);
	}

	/** Types the name into the brand popup's search field and taps 确定. */
	void confirm(String name) {
		PopupWindow popup = shadowOf(host.app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View content = popup.getContentView();
		content.<EditText>findViewById(R.id.popupwindow_product_competition_et).setText(name);
		content.findViewById(R.id.popupwindow_product_competition_btn).performClick();
	}

	/** The ranking's rows. */
	List<String> rows() {
		return host.rows(host.view(R.id.product_rank_lv));
	}

	/** The distribution bars, the theory and actual rings (label, angle) and the average-price line. */
	String tracking() {
		Market_Tracking_Fragment fragment = (Market_Tracking_Fragment) Product_CompetitionActivity.fragments[1];
		return values(fragment.barChart_marketSales.getData()) + " " + ring(fragment.ring_theory) + " "
				+ ring(fragment.ring_actual) + " " + values(fragment.lineChart_average.getData());
	}

	/** The ring as drawn: its centre text and the sweep of its progress arc. */
	static String ring(RoundView ring) {
		// A 200 by 200 bitmap gives draw a target; the shadow canvas records the text and arcs
		// drawn on it.
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
		ring.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		// Text event 0 is the centre label and arc 1 the progress sweep. The 0.# format prints
		// 208.8 as it is and 180.0 as 180.
		return drawn.getDrawnTextEvent(0).text + " " + new DecimalFormat("0.#").format(drawn.getDrawnArc(1).sweepAngle);
	}

	/**
	 * The y values of the chart's first data set as a list string, whole numbers without decimals,
	 * for example [0, 0.8, 3.3].
	 */
	static String values(ChartData<?> data) {
		List<String> values = new ArrayList<String>();
		for (Entry entry : ((DataSet<?>) data.getDataSets().get(0)).getYVals()) {
			values.add(new DecimalFormat("0.#").format(entry.getVal()));
		}
		return values.toString();
	}
}
