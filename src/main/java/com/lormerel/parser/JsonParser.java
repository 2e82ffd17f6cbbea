/*
 * Turns JSON response strings into lists of model objects. Most methods follow one path: parse the
 * string with org.json, walk one named array, build one model per element from named fields, and
 * stamp each model with the caller's startTime and endTime. A JSONException is printed and
 * swallowed, and the method returns whatever it built before the failure, so the list can be empty
 * or partial. parseSalesTrend and parseWeekTrend instead return null on failure. All methods are
 * static and keep no shared state, so they can be called in any order.
 */
package com.lormerel.parser;

import com.lormerel.model.BadReview;
import com.lormerel.model.BrandCompetition;
import com.lormerel.model.BrandPriceIndex;
import com.lormerel.model.DisorderlyDetail;
import com.lormerel.model.MarketProductData;
import com.lormerel.model.ModelPrice;
import com.lormerel.model.ModelVolume;
import com.lormerel.model.PlatformPrice;
import com.lormerel.model.PlatformShare;
import com.lormerel.model.ProductRank;
import com.lormerel.network.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {

	// ==================== 品牌竞争格局 ====================

	public final static List<BrandCompetition> parseBrandShares(String result, String startTime,
			String endTime) {

		// Items are added as they are built, so the list returned after a failure keeps every row
		// read before it. For example, if the third item lacks brand, two rows come back.
		List<BrandCompetition> competitions = new ArrayList<BrandCompetition>();
		try {
			JSONObject json = new JSONObject(result);
			JSONArray list = json.getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				// The cast needs each element to be a JSON object. Anything else throws
				// ClassCastException, which the JSONException handler does not catch, so it
				// reaches the caller.
				JSONObject item = (JSONObject) list.opt(i);
				competitions.add(new BrandCompetition(item.getString("rank"), item
						.getString("brand"), item.getString("marketshare"), item.getString("rankchange"),
						startTime, endTime));
			}
			return competitions;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Reached only after a JSONException. A malformed string or a missing list key gives an
		// empty list.
		return competitions;

	}

	// ==================== 平台份额 ====================
	public final static List<PlatformShare> parsePlatformShares(String result, String startTime,
			String endTime) {
		List<PlatformShare> shares = new ArrayList<PlatformShare>();
		try {
			JSONObject json = new JSONObject(result);
			JSONArray list = json.getJSONArray("list");
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = (JSONObject) list.opt(i);
				shares.add(new PlatformShare(item.getString("platform"), item
						.getString("scale"), item.getString("basis"), item.getString("proportion"),
						startTime, endTime));
			}
			return shares;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return shares;

	}

	// ==================== 售卖模型、量组 ====================
	public static final List<ModelVolume> parseModelVolumes(String result, String startTime,
			String endTime) {
		List<ModelVolume> modelVolumes = new ArrayList<ModelVolume>();
		try {
			JSONObject json = new JSONObject(result);
			// This method reads the main array rather than list, so a response shaped like the
			// brand-share one yields an empty list.
			JSONArray mainArray = json.getJSONArray("main");
			for (int i = 0; i < mainArray.length(); i++) {
				JSONObject item = (JSONObject) mainArray.opt(i);
				modelVolumes.add(new ModelVolume(item.getString("model"), item
						.getString("brand"), item.getString("volumes"), item.getString("avgs"),
						startTime, endTime));
			}
			return modelVolumes;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return modelVolumes;

	}

	// ==================== 品牌指数 ====================
	public static final List<BrandPriceIndex> parseBrandPriceIndexes(String result, String startTime,
			String endTime) {
		List<BrandPriceIndex> priceIndexes = new ArrayList<BrandPriceIndex>();
		try {
			JSONObject json = new JSONObject(result);
			JSONArray brandArray = json.getJSONArray("brand");
			// Three parallel arrays are zipped by index, driven by the length of brand. If brand
			// has 3 entries and change only 2, get(2) throws and two items come back. Extra
			// entries in the other arrays are ignored.
			JSONArray priceIndexArray = json.getJSONArray("priceIndex");
			JSONArray changeArray = json.getJSONArray("change");
			for (int i = 0; i < brandArray.length(); i++) {
				// get(i).toString() accepts any element type, so numbers in these arrays become
				// their string form instead of failing.
				BrandPriceIndex bean = new BrandPriceIndex(brandArray.get(i)
						.toString(), priceIndexArray.get(i).toString(), changeArray.get(i).toString(), startTime, endTime);
				priceIndexes.add(bean);
			}
			return priceIndexes;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return priceIndexes;

	}

	// ==================== 商品价格监控 ====================
	public static final List<ModelPrice> parseModelPrices(String result, String startTime,
			String endTime) {
		List<ModelPrice> modelPrices = new ArrayList<ModelPrice>();
		try {

			JSONObject json = new JSONObject(result);
			// Each data item must carry model, guideprice, realprice and balance. One missing key
			// ends parsing at that item.
			JSONArray dataArray = json.getJSONArray("data");
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject item = (JSONObject) dataArray.opt(i);
				modelPrices.add(new ModelPrice(item.getString("model"), item
						.getString("guideprice"), item.getString("realprice"),
						item.getString("balance"), startTime, endTime));

			}

			return modelPrices;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return modelPrices;

	}

	// ==================== 搜索品牌列表 ====================
	public static final List<String> parseBrands(String result) {
		List<String> brands = new ArrayList<String>();
		try {

			// The response here is a bare JSON array, not an object. Only each element's brand
			// field is kept, in response order, with duplicates left in.
			JSONArray json = new JSONArray(result);

			for (int i = 0; i < json.length(); i++) {
				JSONObject item = (JSONObject) json.opt(i);
				brands.add(item.getString("brand"));
			}

			return brands;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return brands;
	}
	
	// ==================== 品牌评论差评 ====================
	public static final List<BadReview> parseBadReviews(String result, String startTime,
			String endTime) {
		List<BadReview> badReviews = new ArrayList<BadReview>();
		try {

			JSONObject json = new JSONObject(result);
			// Rows come from the main array. Each one yields a BadReview from five string fields
			// plus the caller's period.
			JSONArray dataArray = json.getJSONArray("main");
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject item = (JSONObject) dataArray.opt(i);
				badReviews.add(new BadReview(item.getString("asort"), item
						.getString("brand"), item.getString("badreviewnumber"),
						item.getString("badreviewchange"), item.getString("badreviewrate"),
						startTime, endTime));

			}

			return badReviews;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return badReviews;

	}
	
	public final static List<ProductRank> parseProductRanks(String result) {

		List<ProductRank> bean = new ArrayList<ProductRank>();
		try {
			JSONObject json = new JSONObject(result);
			// One top-level time value is read before the array and shared by every rank. If it is
			// missing, no ranks are returned at all.
			String time = json.getString("time");
			JSONArray array = json.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = (JSONObject) array.opt(i);
				bean.add(new ProductRank(item.getString("ranking"), item
						.getString("brand"), item.getString("productforce"),
						item.getString("proHB"), item.getString("marketpower"),
						item.getString("marHB"), time));
			}
			// Logs the element count and the built list through DebugLog.logError. This runs only
			// when every element parsed.
			DebugLog.logError("getProduct_Rank", array.length() + "=====" + bean.toString());
			return bean;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	public final static ArrayList<MarketProductData> parseSalesTrend(String result) {
		ArrayList<MarketProductData> marketProductDatas = new ArrayList<MarketProductData>();
		try {
			JSONObject json = new JSONObject(result);
			// Week labels are kept as strings via toString, so numeric and text weeks both pass.
			JSONArray week = json.getJSONArray("week");
			List<String> weeks = new ArrayList<String>();
			for (int i = 0; i < week.length(); i++) {
				weeks.add(week.get(i).toString());
			}
			JSONArray avgpricemove = json.getJSONArray("avgpricemove");
			List<Float> avgpricemoves = new ArrayList<Float>();
			for (int i = 0; i < avgpricemove.length(); i++) {
				// Each double is narrowed to float, which keeps about seven significant digits:
				// 1234567.89 becomes 1234567.875 and prints as 1234567.9.
				float avgpricemove_s = (float) avgpricemove.getDouble(i);
				avgpricemoves.add(avgpricemove_s);
			}

			JSONArray monitorsale = json.getJSONArray("monitorsale");
			List<Float> monitorsales = new ArrayList<Float>();
			for (int i = 0; i < monitorsale.length(); i++) {
				float monitorsale_s = (float) monitorsale.getDouble(i);
				monitorsales.add(monitorsale_s);
			}
			JSONArray salerose = json.getJSONArray("salerose");
			List<Float> salerose_s = new ArrayList<Float>();
			for (int i = 0; i < salerose.length(); i++) {
				float salerosedouble = (float) salerose.getDouble(i);
				salerose_s.add(salerosedouble);
			}

			// The three series are not checked against the week count, and slots this response
			// does not fill are passed as null. Readers of this object must therefore handle nulls
			// and unequal lengths.
			marketProductDatas.add(new MarketProductData(weeks, null,
					avgpricemoves, monitorsales, salerose_s, null, null));

			return marketProductDatas;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		// Unlike the list parsers, failure returns null rather than an empty list, so callers must
		// check for null before reading element 0.
		return null;
	}

	public final static ArrayList<MarketProductData> parseWeekTrend(String result) {
		ArrayList<MarketProductData> marketProductDatas = new ArrayList<MarketProductData>();
		try {
			JSONObject json = new JSONObject(result);
			JSONArray week = json.getJSONArray("week");
			List<String> weeks = new ArrayList<String>();
			for (int i = 0; i < week.length(); i++) {
				weeks.add(week.get(i).toString());
			}
			JSONArray sales = json.getJSONArray("sales");
			List<Float> sale = new ArrayList<Float>();
			for (int i = 0; i < sales.length(); i++) {
				float sale_f = (float) sales.getDouble(i);
				sale.add(sale_f);
			}

			// The two share values are read as single strings, not arrays. If either is missing,
			// the whole result is discarded.
			String theoryshare = json.getString("theoryshare");

			String actualshare = json.getString("actualshare");
			// Fills the second, sixth and seventh constructor slots and leaves the third to fifth
			// null, the complement of parseSalesTrend. Week labels fill the first slot in both.
			marketProductDatas.add(new MarketProductData(weeks, sale, null,
					null, null, theoryshare, actualshare));

			return marketProductDatas;

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return null;
	}

	// ==================== 平台价格 ====================
	public static final List<PlatformPrice> parsePlatformPrices(String result, String startTime,
			String endTime) {
		List<PlatformPrice> platformPrices = new ArrayList<PlatformPrice>();
		try {

			JSONObject json = new JSONObject(result);
			// Each platform row needs platform, dispricecounter and firstdispricecounter.
			// startTime and endTime come from the caller, not from the response.
			JSONArray dataArray = json.getJSONArray("data");
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject item = (JSONObject) dataArray.opt(i);
				platformPrices.add(new PlatformPrice(item.getString("platform"), item
						.getString("dispricecounter"), item.getString("firstdispricecounter"),
						startTime, endTime));

			}

			return platformPrices;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return platformPrices;

	}

	// ==================== 折扣价格列表详情 ====================
	public static final List<DisorderlyDetail> parseDisorderlyDetails(String result, String startTime,
			String endTime) {
		List<DisorderlyDetail> details = new ArrayList<DisorderlyDetail>();
		try {

			JSONObject json = new JSONObject(result);
			// Rows come from modelinfo, and each row's four strings plus the caller's period build
			// one DisorderlyDetail. A failure returns the rows read so far.
			JSONArray modelinfo = json.getJSONArray("modelinfo");
			for (int i = 0; i < modelinfo.length(); i++) {
				JSONObject item = (JSONObject) modelinfo.opt(i);
				details.add(new DisorderlyDetail(item.getString("model"), item
						.getString("discount"), item.getString("lowprice"),
						item.getString("disfloat"), startTime, endTime));

			}

			return details;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return details;

	}
}
