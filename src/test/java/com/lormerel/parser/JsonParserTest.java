/*
 * Feeds JsonParser reply bodies built inline and checks the rows that come back: complete replies,
 * replies broken part way, bodies that are not JSON, and empty lists. Each check joins a row's
 * getters with spaces, so one string compare covers every field in order. The numbers come back as
 * the text the JSON held: 41.5 stays "41.5", 1200 stays "1200" and "-" stays "-". The trend
 * parsers return a one-element list, or null when the reply lacks a key. The other parsers return
 * a list that may be empty. The tests share no state.
 */
package com.lormerel.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lormerel.model.BrandCompetition;
import com.lormerel.model.BrandPriceIndex;
import com.lormerel.model.DisorderlyDetail;
import com.lormerel.model.MarketProductData;
import com.lormerel.model.ModelVolume;
import com.lormerel.model.PlatformPrice;
import com.lormerel.model.ProductRank;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** JsonParser on good, partly broken and empty replies, in the shapes the backend sends and the handlers pass on. */
@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

	@Test
	public void goodRepliesFillTheRowsTheAdaptersShow() {
		// The first row's rankchange is the dash and the second row's is -1, so the parser has to
		// accept a change given as text or as a number.
		List<BrandCompetition> shares = JsonParser.parseBrandShares("{\"list\":[{\"rank\":1,\"brand\":\"示例品牌\","
				+ "\"marketshare\":41.5,\"rankchange\":\"-\"},{\"rank\":2,\"brand\":\"B\",\"marketshare\":20,\"rankchange\":-1}]}", "s", "e");
		// The order is rank, brand, share, change; a getter wired to the wrong key makes this
		// string differ.
		assertEquals("1 示例品牌 41.5 -", String.join(" ", shares.get(0).getRanking(), shares.get(0).getBrand(), shares.get(0).getShare(), shares.get(0).getChange()));
		assertEquals(2, shares.size());

		// model goes to getName, volumes to getValue and avgs to getPrice; the ints 1200 and 2999
		// read back without a decimal point.
		ModelVolume volume = JsonParser.parseModelVolumes("{\"main\":[{\"model\":\"M1\",\"brand\":\"B\",\"volumes\":1200,\"avgs\":2999}]}", "s", "e").get(0);
		assertEquals("M1 1200 2999 B", String.join(" ", volume.getName(), volume.getValue(), volume.getPrice(), volume.getBrand()));

		// parallel arrays, one row per brand
		List<BrandPriceIndex> indexes = JsonParser.parseBrandPriceIndexes("{\"brand\":[\"A\",\"B\"],\"priceIndex\":[112.5,87.5],\"change\":[3,\"-\"]}", "s", "e");
		assertEquals(2, indexes.size());
		// Row 2 takes the second element of each array (B, 87.5 and the dash), so the arrays are
		// read in step by index.
		assertEquals("B 87.5 -", String.join(" ", indexes.get(1).getBrand(), indexes.get(1).getPriceIndex(), indexes.get(1).getChange()));

		// the top-level time goes on every row
		List<ProductRank> ranks = JsonParser.parseProductRanks("{\"time\":\"2024.01.01-2024.01.07\",\"data\":["
				+ "{\"ranking\":1,\"brand\":\"B M1\",\"productforce\":98.5,\"proHB\":0.5,\"marketpower\":12.5,\"marHB\":-1.5},"
				+ "{\"ranking\":2,\"brand\":\"B M2\",\"productforce\":\"-\",\"proHB\":\"-\",\"marketpower\":3,\"marHB\":0}]}");
		// Row 2 has dashes for productforce and proHB; they stay "-" rather than being turned into
		// numbers, and marHB 0 reads "0".
		ProductRank rank = ranks.get(1);
		assertEquals("2 B M2 - - 3 0 2024.01.01-2024.01.07", String.join(" ", rank.getRank(), rank.getBrand(), rank.getProductForce(),
				rank.getProductForceChange(), rank.getMarketForce(), rank.getMarketForceChange(), rank.getTime()));
		// The first row is checked as well, so the time is not given only to the last row.
		assertEquals("2024.01.01-2024.01.07", ranks.get(0).getTime());

		// discount goes to getPriceCount and disfloat to getPriceDifference, keeping the minus
		// sign of -100.5.
		DisorderlyDetail detail = JsonParser.parseDisorderlyDetails("{\"modelinfo\":[{\"model\":\"M1\",\"discount\":3,\"lowprice\":1899.5,\"disfloat\":-100.5}]}", "s", "e").get(0);
		assertEquals("M1 3 1899.5 -100.5", String.join(" ", detail.getModel(), detail.getPriceCount(), detail.getLowPrice(), detail.getPriceDifference()));

		// a bare array; server order and duplicates kept
		assertEquals(Arrays.asList("海尔", "B", "海尔"), JsonParser.parseBrands("[{\"brand\":\"海尔\"},{\"brand\":\"B\"},{\"brand\":\"海尔\"}]"));

		// get(0) is the only record; the whole series is in it.
		MarketProductData week = JsonParser.parseWeekTrend("{\"week\":[\"第1周\",\"第2周\"],\"sales\":[100,250.5],\"theoryshare\":40,\"actualshare\":\"35\"}").get(0);
		assertEquals(Arrays.asList("第1周", "第2周"), week.getLabels());
		// The int 100 and 250.5 both become Float values, so the comparison list uses float
		// literals.
		assertEquals(Arrays.asList(100f, 250.5f), week.getTrendData());
		// actualshare is sent as the string "35" and theoryshare as the number 40; both read back
		// the same way.
		assertEquals("40 35", week.getTheoryPercent() + " " + week.getActualPercent());

		MarketProductData sales = JsonParser.parseSalesTrend("{\"week\":[\"第1周\",\"第2周\"],\"avgpricemove\":[2999.5,0],"
				+ "\"monitorsale\":[123456,7000],\"salerose\":[0,-12.5]}").get(0);
		assertEquals(Arrays.asList("第1周", "第2周"), sales.getLabels());
		// The salerose changes land in getMonitorValues and the monitorsale amounts in
		// getMonitorReferenceValues, not in the order of the keys.
		assertEquals(Arrays.asList(2999.5f, 0f), sales.getAverageData());
		assertEquals(Arrays.asList(0f, -12.5f), sales.getMonitorValues());
		assertEquals(Arrays.asList(123456f, 7000f), sales.getMonitorReferenceValues());
	}

	@Test
	public void partlyBrokenRepliesKeepTheRowsBeforeTheFault() throws Exception {
		// an item without a key ends the list there
		assertEquals(1, JsonParser.parseBrandShares("{\"list\":[{\"rank\":1,\"brand\":\"A\",\"marketshare\":50,\"rankchange\":0},"
				+ "{\"rank\":2,\"brand\":\"B\",\"marketshare\":30},{\"rank\":3,\"brand\":\"C\",\"marketshare\":20,\"rankchange\":0}]}", "s", "e").size());
		// brand sets the rows: a shorter priceIndex ends them, longer arrays are cut
		List<BrandPriceIndex> indexes = JsonParser.parseBrandPriceIndexes("{\"brand\":[\"A\",\"B\",\"C\"],\"priceIndex\":[101,99],\"change\":[0,1,2,3]}", "s", "e");
		// The three brands give two rows because priceIndex has only two entries; the fourth
		// change is never read.
		assertEquals(2, indexes.size());
		// Row 2 takes change 1, the element at its own index, not one shifted by the longer array.
		assertEquals("1", indexes.get(1).getChange());
		// without the time no rank row is kept
		assertTrue(JsonParser.parseProductRanks("{\"data\":[{\"ranking\":1,\"brand\":\"B\",\"productforce\":1,\"proHB\":0,\"marketpower\":1,\"marHB\":0}]}").isEmpty());
		// a missing series or share: no trend at all
		assertNull(JsonParser.parseWeekTrend("{\"week\":[\"第1周\"],\"sales\":[1],\"theoryshare\":40}"));
		// salerose is missing here, and the result is null rather than a record with an empty
		// series.
		assertNull(JsonParser.parseSalesTrend("{\"week\":[\"第1周\"],\"avgpricemove\":[1],\"monitorsale\":[1]}"));

		// a body that is not JSON, e.g. "" from a failed request or an error page
		assertTrue(JsonParser.parseBrands("").isEmpty());
		// An HTML error body gives an empty list, and no exception reaches the caller.
		assertTrue(JsonParser.parseModelPrices("<html>502</html>", "s", "e").isEmpty());
		// For a non-JSON body the trend parser gives null, as it does for a missing key.
		assertNull(JsonParser.parseWeekTrend(""));

		// returnValue as nested JSON text (what the backend sends) or as an embedded object: the handler's getString gives the same rows
		String rows = "{\"data\":[{\"platform\":\"天猫商城\",\"dispricecounter\":4,\"firstdispricecounter\":1}]}";
		// JSONObject.quote turns rows into a JSON string, so the first reply nests text and the
		// second nests an object; the loop relies on getString giving the text of either.
		for (String reply : new String[] {"{\"success\":true,\"returnValue\":" + JSONObject.quote(rows) + "}", "{\"success\":true,\"returnValue\":" + rows + "}"}) {
			PlatformPrice price = JsonParser.parsePlatformPrices(new JSONObject(reply).getString("returnValue"), "s", "e").get(0);
			assertEquals("天猫商城 4 1", String.join(" ", price.getPlatform(), price.getDisPriceCounter(), price.getFirstDisPriceCounter()));
		}
	}

	@Test
	public void emptyRepliesGiveNoRows() {
		// An empty list inside a valid reply gives an empty list, not null; empty start and end
		// strings are accepted.
		assertTrue(JsonParser.parsePlatformShares("{\"list\":[]}", "", "").isEmpty());
		// the returnValue of a reply with success false
		assertTrue(JsonParser.parseBadReviews("{}", "", "").isEmpty());
		// Parallel arrays of length 0 give no rows.
		assertTrue(JsonParser.parseBrandPriceIndexes("{\"brand\":[],\"priceIndex\":[],\"change\":[]}", "", "").isEmpty());
		// An empty time with an empty data array gives no rows to stamp.
		assertTrue(JsonParser.parseProductRanks("{\"time\":\"\",\"data\":[]}").isEmpty());
		// A bare empty array, the shape of the brand list, gives an empty list.
		assertTrue(JsonParser.parseBrands("[]").isEmpty());
		// empty series still make one record, with no weeks
		assertTrue(JsonParser.parseWeekTrend("{\"week\":[],\"sales\":[],\"theoryshare\":0,\"actualshare\":0}").get(0).getLabels().isEmpty());
	}
}
