/*
 * Builds list adapters directly from model objects under a bare Robolectric activity and compares
 * what their getView returns. The first test renders row 1 fresh, then again into the view made
 * for row 0, a row that shows a change. It requires both renderings to look alike, text colours
 * included. The second test checks that large signed figures drop their fraction and sign but keep
 * every whole digit.
 */
package com.lormerel.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lormerel.AppHost;
import com.lormerel.model.BadReview;
import com.lormerel.model.BrandCompetition;
import com.lormerel.model.BrandPriceIndex;
import com.lormerel.model.DisorderlyDetail;
import com.lormerel.model.KeyValueUnit;
import com.lormerel.model.ModelPrice;
import com.lormerel.model.PlatformPrice;
import com.lormerel.model.PlatformShare;
import com.lormerel.model.ProductRank;
import com.lormerel.model.RegionSales;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The list rows as the lists show them: a row that a list recycles, and figures of ten million or more. */
@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {
	/**
	 * A plain Activity is context enough for inflating rows; no app screen is started.
	 */
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Passed as the parent to getView so that row layouts get list layout params.
	 */
	final ListView list = new ListView(activity);

	@Test
	public void aRowWithoutAChangeShowsNoTrendAlsoInARowRecycledFromOneWithATrend() {
		// Row 0 gets the volume "1.6" and row 1 an empty one.
		RegionSales rising = new RegionSales(), none = new RegionSales();
		rising.setVolume("1.6");
		none.setVolume("");
		// In every pair the first row carries a change and the second has "-" or an empty value.
		// Recycling row 0's view for row 1 therefore checks that its arrow and colour are reset.
		BaseAdapter[] adapters = {
				new MarketSizeAdapter(Arrays.asList(new PlatformShare("天猫商城", "1398", "4.3", "44.1", "", ""),
						new PlatformShare("其他电商", "0", "-", "0", "", "")), activity),
				new PriceIndexAdapter(Arrays.asList(new BrandPriceIndex("海尔", "102.8", "1", "", ""),
						new BrandPriceIndex("美的", "82.3", "-", "", "")), activity),
				new RankAdapter(Arrays.asList(new ProductRank("1", "海尔", "97.7", "-0.2", "33.1", "0.4", ""),
						new ProductRank("2", "美的", "-", "", "-", "", "")), activity),
				new BrandCompetitionAdapter(Arrays.asList(new BrandCompetition("1", "海尔", "54.7", "-2", "", ""),
						new BrandCompetition("2", "美的", "36.1", "-", "", "")), activity),
				new BestsellingAdapter(Arrays.asList(new BadReview("1", "西门子", "7", "1", "2.4", "", ""),
						new BadReview("2", "海尔", "45", "-", "2.6", "", "")), activity),
				new NegativeRateAdapter(activity, Arrays.asList(rising, none))};
		for (BaseAdapter adapter : adapters) {
			String fresh = looks(adapter.getView(1, null, list));
			// The view for position 0 is built first and then passed as convertView for position
			// 1. The assertion message names the adapter that failed.
			assertEquals(adapter.getClass().getSimpleName(), fresh, looks(adapter.getView(1, adapter.getView(0, null, list), list)));
		}
	}

	@Test
	public void aFigureOfTenMillionOrMoreShowsAllItsWholeDigits() {
		RegionSales count = new RegionSales();
		count.setPrice("-12345678.9");
		KeyValueUnit type = new KeyValueUnit();
		type.setUnit("12345678.9");
		// Example: "12345678.9" and "-12345678.9" both show as 12345678, and "-10000000" as
		// 10000000.
		assertEquals("BCD-216SDN 12345678 10000000", AppHost.texts(new FabulousPriceAltAdapter(activity,
				Arrays.asList(new ModelPrice("BCD-216SDN", "2999", "12345678.9", "-10000000", "", ""))).getView(0, null, list)));
		assertEquals("京东商城 12345678 10000000", AppHost.texts(new FabulousPriceAdapter(activity,
				Arrays.asList(new PlatformPrice("京东商城", "10000000", "12345678.9", "", ""))).getView(0, null, list)));
		// The negative value shows its sign as the ↓ arrow rather than in the text.
		assertEquals("12345678 ↓", AppHost.texts(new NegativeCountAdapter(activity, Arrays.asList(count)).getView(0, null, list)));
		assertEquals("12345678 ↑", AppHost.texts(new TypeCountAdapter(activity, Arrays.asList(type)).getView(0, null, list)));
		assertEquals("BCD-216SDN 1 2999 12345678", AppHost.texts(new DisorderlyDetailAdapter(activity,
				Arrays.asList(new DisorderlyDetail("BCD-216SDN", "1", "2999", "-12345678.9", "", ""))).getView(0, null, list)));
	}

	/** The row's texts and arrows (see AppHost.texts), each text with its colour. */
	static String looks(View view) {
		// Each TextView's colour is appended as hex ARGB, for example ff000000 for opaque black.
		// Each child follows after " | ", depth first, so a change in order or nesting also makes
		// two rows differ.
		String looks = AppHost.texts(view) + (view instanceof TextView ? " #" + Integer.toHexString(((TextView) view).getCurrentTextColor()) : "");
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			looks += " | " + looks(((ViewGroup) view).getChildAt(i));
		}
		return looks;
	}
}
