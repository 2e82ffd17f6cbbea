/*
 * handle reads the path and the Authorization header. /oauth/token and /ideaFeedback go to their
 * own methods, and an unregistered path gets a not_found error. A registered path runs its Reply
 * only when the header is Bearer followed by a token that login issued; otherwise it sends the
 * denial registered with that path in the constructor. So a client must sign in before any GET
 * returns computed data. The tokens set and the feedbacks, signIns and requests lists are written
 * from the server's handler threads and read by tests, which is why they are concurrent
 * collections. load merges the model fields into each record once at start. The replies are then
 * built from window, select, group and total over those records.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stand-in for the app's backend, for local runs and tests: an HTTP server on 127.0.0.1 that
 * answers every request the app sends (sign-in, the category and brand lists, the data screens and
 * feedback). Each reply is computed from the records in stubs/backend/data.json by the request's
 * parameters (filter, sum, rank, share of a total, change against the period before) and has the
 * shape that the app's handler reads. Every answer is HTTP 200 with a JSON body. Start it with
 * start() and set the system property avc.backend to address().
 */
public final class BackendServer {
	private static final String DATA = "stubs/backend/data.json";
	/** Parameter values that filter nothing: the popup headings, 全部电商 and an empty value. */
	private static final List<String> ANY = Arrays.asList("", "门数", "制冷方式", "温控方式", "全部电商");
	/** Start and end keys inside "times": lowercase for MarketSize and BrandCompetition only. */
	private static final String[] LOWER = {"starttime", "endtime"}, CAMEL = {"startTime", "endTime"};

	/** A number of one record in one period. */
	private interface Measure {
		double of(JSONObject record, int period);
	}

	/** The reply of a GET endpoint to its query parameters. */
	private interface Reply {
		Object to(Map<String, String> q) throws JSONException;
	}

	private static final Measure VOLUME = series("volume"), BAD = series("bad"),
			REVIEWS = series("reviews"), SOLVED = series("solved"), PRICE = series("prices");
	private static final Measure SALES = (r, i) -> VOLUME.of(r, i) * r.optDouble("price");

	private final JSONObject data;
	private final HttpServer server;
	private final Set<String> tokens = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
	private final Map<String, Reply> routes = new HashMap<>();
	private final Map<String, Object> denials = new HashMap<>();
	/** Feedback bodies that POST /ideaFeedback accepted, in arrival order. */
	public final List<JSONObject> feedbacks = new CopyOnWriteArrayList<>();
	/** User names that POST /oauth/token was asked to sign in, in arrival order. */
	public final List<String> signIns = new CopyOnWriteArrayList<>();
	/** Path and query of every request, in arrival order. */
	public final List<String> requests = new CopyOnWriteArrayList<>();

	/** Loads the data file and serves on a free loopback port. */
	public static BackendServer start() {
		try {
			return new BackendServer(load());
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("backend stand-in did not start", e);
		}
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private BackendServer(JSONObject data) throws IOException, JSONException {
		this.data = data;
		// Each GET endpoint with the reply that its handler takes as failure, sent without a valid token.
		route("/category", new JSONArray(), q -> data.getJSONArray("categories"));
		route("/getBrandByCategory", new JSONArray(), this::brands);
		route("/v2.0/MarketSize", envelope(false, new JSONObject(), LOWER, "", ""), this::marketSize);
		route("/v2.0/BrandCompetition", envelope(false, new JSONObject(), LOWER, "", ""), this::brandCompetition);
		route("/v2.0/marketAnalysisPriceIndex", envelope(false, new JSONObject(), CAMEL, "", ""), this::priceIndex);
		route("/v2.0/marketAnalysisSellModel", envelope(false, new JSONObject(), CAMEL, "", ""), this::sellModel);
		route("/v2.0/userEvaluations", envelope(false, new JSONObject(), CAMEL, "", ""), this::userEvaluations);
		route("/getBrandRanking", obj("time", "", "data", new JSONArray()), this::brandRanking);
		route("/MarketTrack", obj("error", "invalid_token"), this::marketTrack);
		route("/MarketTrackMonitor", obj("error", "invalid_token"), this::marketTrackMonitor);
		route("/v2.0/DispriceOverview", envelope(false, new JSONObject(), CAMEL, "", ""), this::dispriceOverview);
		route("/v2.0/FirstModelDetail", envelope(false, new JSONObject(), CAMEL, "", ""), this::firstModelDetail);
		route("/v2.0/dismodelDetail", envelope(false, new JSONObject(), CAMEL, "", ""), this::disModelDetail);
		route("/negativeOverviewApp", obj("startTime", "", "endTime", "", "dealinfo", new JSONArray()), this::negativeOverview);
		route("/negativeOverviewDrillApp", obj("startTime", "", "endTime", "", "dealinfo", new JSONArray()), this::negativeDrill);
		route("/negativeOverviewModelApp", obj("startTime", "", "endTime", "", "skuinfo", new JSONArray()), this::negativeModels);
		route("/dealSummary", obj("startTime", "", "endTime", "", "dealinfo", new JSONArray()), this::dealSummary);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	private void route(String path, Object denied, Reply reply) {
		routes.put(path, reply);
		denials.put(path, denied);
	}

	/** Reads the data file; each sales, prices and reviews record gets the fields of the model it names. */
	private static JSONObject load() throws IOException, JSONException {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
		Map<String, JSONObject> models = new HashMap<>();
		for (JSONObject model : rows(data.getJSONArray("models")))
			models.put(model.getString("model"), model);
		for (String table : new String[] {"sales", "prices", "reviews"})
			for (JSONObject record : rows(data.getJSONArray(table))) {
				JSONObject model = models.get(record.getString("model"));
				for (Iterator<String> keys = model.keys(); keys.hasNext();) {
					String key = keys.next();
					record.put(key, model.get(key));
				}
			}
		return data;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath(), body = read(exchange.getRequestBody());
		requests.add(exchange.getRequestURI().toString());
		String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
		Object reply;
		try {
			Map<String, String> q = params(exchange.getRequestURI().getRawQuery());
			if (path.equals("/oauth/token")) {
				q.putAll(params(body));
				reply = login(q);
			} else if (path.equals("/ideaFeedback")) {
				reply = feedback(body);
			} else if (!routes.containsKey(path)) {
				reply = obj("error", "not_found");
			} else if (auth.startsWith("Bearer ") && tokens.contains(auth.substring(7))) {
				reply = routes.get(path).to(q);
			} else {
				reply = denials.get(path);
			}
		} catch (JSONException | RuntimeException e) {
			reply = "{\"error\":" + JSONObject.quote(String.valueOf(e)) + "}";
		}
		byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	// ---- sign-in, lists and feedback

	/** POST /oauth/token: username and password (query or form body) against the users; a new token and the user's categories. */
	private JSONObject login(Map<String, String> q) throws JSONException {
		signIns.add(q.get("username"));
		for (JSONObject user : rows(data.getJSONArray("users")))
			if (user.getString("username").equals(q.get("username")) && user.getString("password").equals(q.get("password"))) {
				String token = UUID.randomUUID().toString();
				tokens.add(token);
				return obj("access_token", token, "token_type", "bearer", "category", user.getString("category"));
			}
		return obj("error", "invalid_grant", "error_description", "用户名或密码错误");
	}

	/** GET /getBrandByCategory: the brands of the category's models, as objects with "brand". */
	private Object brands(Map<String, String> q) throws JSONException {
		JSONArray brands = new JSONArray();
		for (String brand : group(select("models", "category", q.get("category")), "brand").keySet())
			brands.put(obj("brand", brand));
		return brands;
	}

	/** POST /ideaFeedback: keeps a body that has loginName and ideaContent. */
	private JSONObject feedback(String body) throws JSONException {
		JSONObject feedback;
		try {
			feedback = new JSONObject(body);
		} catch (JSONException e) {
			feedback = new JSONObject();
		}
		boolean complete = !feedback.optString("loginName").isEmpty() && !feedback.optString("ideaContent").isEmpty();
		if (complete)
			feedbacks.add(feedback);
		return obj("Message", complete ? "反馈成功" : "反馈失败：缺少loginName或ideaContent");
	}

	// ---- market compass: sales records by week; times 0 本周, 1 近四周, 2 本年累计; type 0 volume, 1 sales

	/** 512: volume or sales per platform, its share of the total and its change (%) against the period before. */
	private Object marketSize(Map<String, String> q) throws JSONException {
		int[] w = compassWindow(q);
		Measure m = amount(q);
		List<JSONObject> records = select("sales", "category", q.get("category"));
		Map<String, Double> now = totals(records, "platform", w[0], w[1], m), before = totals(records, "platform", w[2], w[3], m);
		List<JSONObject> rows = new ArrayList<>();
		for (String platform : now.keySet())
			rows.add(obj("platform", platform, "scale", Math.round(now.get(platform)),
					"basis", change(now.get(platform), before.get(platform)), "proportion", share(now.get(platform), sum(now))));
		return envelope(sort(rows, "scale", true), "list", LOWER, "weeks", w);
	}

	/** 768: brands on the platform ranked by share of volume or sales, with the rank change against the period before. */
	private Object brandCompetition(Map<String, String> q) throws JSONException {
		int[] w = compassWindow(q);
		Measure m = amount(q);
		List<JSONObject> records = select("sales", "category", q.get("category"), "platform", q.get("platForm"));
		Map<String, Double> now = totals(records, "brand", w[0], w[1], m), before = totals(records, "brand", w[2], w[3], m);
		List<JSONObject> rows = new ArrayList<>();
		for (String brand : now.keySet())
			rows.add(obj("rank", rank(now, brand, false), "brand", brand, "marketshare", share(now.get(brand), sum(now)),
					"rankchange", before.get(brand) == 0 ? "-" : rank(before, brand, false) - rank(now, brand, false)));
		return envelope(sort(rows, "rank", false), "list", LOWER, "weeks", w);
	}

	/** 1024: per brand on the platform, its average price against the category's (= 100), highest first, and the change in points. */
	private Object priceIndex(Map<String, String> q) throws JSONException {
		int[] w = compassWindow(q);
		List<JSONObject> records = select("sales", "category", q.get("category"), "platform", q.get("platForm"));
		Map<String, Double> now = priceIndexes(records, w[0], w[1]), before = priceIndexes(records, w[2], w[3]);
		List<JSONObject> rows = new ArrayList<>();
		for (String brand : now.keySet())
			rows.add(obj("brand", brand, "priceIndex", now.get(brand),
					"change", before.containsKey(brand) ? (Object) Math.round(now.get(brand) - before.get(brand)) : "-"));
		JSONArray brands = new JSONArray(), indexes = new JSONArray(), changes = new JSONArray();
		for (JSONObject row : sort(rows, "priceIndex", true)) {
			brands.put(row.get("brand"));
			indexes.put(row.get("priceIndex"));
			changes.put(row.get("change"));
		}
		return envelope(!rows.isEmpty(), obj("brand", brands, "priceIndex", indexes, "change", changes), CAMEL, label("weeks", w, 0), label("weeks", w, 1));
	}

	/** 1280: models on the platform by volume or sales, highest first, with their average price. */
	private Object sellModel(Map<String, String> q) throws JSONException {
		int[] w = compassWindow(q);
		Measure m = amount(q);
		List<JSONObject> rows = new ArrayList<>();
		for (List<JSONObject> model : group(select("sales", "category", q.get("category"), "platform", q.get("platForm")), "model").values()) {
			double volume = total(model, w[0], w[1], VOLUME);
			if (volume > 0)
				rows.add(obj("model", model.get(0).getString("model"), "brand", model.get(0).getString("brand"),
						"volumes", Math.round(total(model, w[0], w[1], m)), "avgs", Math.round(total(model, w[0], w[1], SALES) / volume)));
		}
		return envelope(sort(rows, "volumes", true), "main", CAMEL, "weeks", w);
	}

	/** 1536: per brand on the platform, bad reviews, their rate per sale (%) ranked from the lowest, and the change in count against the period before. */
	private Object userEvaluations(Map<String, String> q) throws JSONException {
		int[] w = compassWindow(q);
		Map<String, List<JSONObject>> brands = group(select("sales", "category", q.get("category"), "platform", q.get("platForm")), "brand");
		Map<String, Double> rates = new LinkedHashMap<>();
		for (Map.Entry<String, List<JSONObject>> brand : brands.entrySet())
			if (total(brand.getValue(), w[0], w[1], VOLUME) > 0)
				rates.put(brand.getKey(), 100 * total(brand.getValue(), w[0], w[1], BAD) / total(brand.getValue(), w[0], w[1], VOLUME));
		List<JSONObject> rows = new ArrayList<>();
		for (String brand : rates.keySet()) {
			double bad = total(brands.get(brand), w[0], w[1], BAD);
			rows.add(obj("asort", rank(rates, brand, true), "brand", brand, "badreviewnumber", Math.round(bad),
					"badreviewchange", w[2] == w[3] ? "-" : (Object) Math.round(bad - total(brands.get(brand), w[2], w[3], BAD)),
					"badreviewrate", r1(rates.get(brand))));
		}
		return envelope(sort(rows, "asort", false), "main", CAMEL, "weeks", w);
	}

	// ---- product competition: the last weeks of the sales records; the headings 门数, 制冷方式, 温控方式 filter nothing

	/** 2048: the brand's matching models ranked by market power, the share (%) of the category's volume in the last week, with
	 * product force, the share (%) of sales without a bad review; both with their change in points against the week before. */
	private Object brandRanking(Map<String, String> q) throws JSONException {
		int[] w = window("weeks", 1, 0);
		List<JSONObject> category = select("sales", "category", q.get("category"));
		Map<String, List<JSONObject>> models = group(select("sales", "category", q.get("category"), "brand", q.get("brand"),
				"doors", q.get("Condition1"), "cooling", q.get("Condition2"), "control", q.get("Condition3")), "model");
		Map<String, Double> power = new LinkedHashMap<>(), before = new LinkedHashMap<>();
		for (Map.Entry<String, List<JSONObject>> model : models.entrySet()) {
			power.put(model.getKey(), share(total(model.getValue(), w[0], w[1], VOLUME), total(category, w[0], w[1], VOLUME)));
			before.put(model.getKey(), share(total(model.getValue(), w[2], w[3], VOLUME), total(category, w[2], w[3], VOLUME)));
		}
		List<JSONObject> rows = new ArrayList<>();
		for (Map.Entry<String, List<JSONObject>> model : models.entrySet()) {
			String name = model.getKey();
			double force = force(model.getValue(), w[0], w[1]), forceBefore = force(model.getValue(), w[2], w[3]);
			rows.add(obj("ranking", rank(power, name, false), "brand", model.getValue().get(0).getString("brand") + " " + name,
					"productforce", Double.isNaN(force) ? "-" : force, "proHB", Double.isNaN(force) ? "-" : Double.isNaN(forceBefore) ? 0 : r1(force - forceBefore),
					"marketpower", power.get(name), "marHB", r1(power.get(name) - before.get(name))));
		}
		return obj("time", label("weeks", w, 0) + "-" + label("weeks", w, 1), "data", new JSONArray(sort(rows, "ranking", false)));
	}

	/** 2304: weekly volume of the brand's matching models; theoryshare is the share (%) of model × platform slots of the
	 * category where they are listed, actualshare of those where they sold in the last week. */
	private Object marketTrack(Map<String, String> q) throws JSONException {
		List<JSONObject> records = tracked(q);
		JSONArray weeks = data.getJSONArray("weeks"), labels = new JSONArray(), sales = new JSONArray();
		int slots = group(records, "model").size() * group(select("sales", "category", q.get("category")), "platform").size(), selling = 0;
		for (int i = 0; i < weeks.length(); i++) {
			labels.put(weekLabel(weeks.getString(i)));
			sales.put(Math.round(total(records, i, i + 1, VOLUME)));
		}
		for (JSONObject record : records)
			if (VOLUME.of(record, weeks.length() - 1) > 0)
				selling++;
		return obj("week", labels, "sales", sales, "theoryshare", percent(records.size(), slots), "actualshare", percent(selling, slots));
	}

	/** 4096: per week, the average price paid for the brand's matching models, their sales amount and its change (%) against the week before. */
	private Object marketTrackMonitor(Map<String, String> q) throws JSONException {
		List<JSONObject> records = tracked(q);
		JSONArray weeks = data.getJSONArray("weeks"), labels = new JSONArray(), prices = new JSONArray(), amounts = new JSONArray(), rises = new JSONArray();
		for (int i = 0; i < weeks.length(); i++) {
			double volume = total(records, i, i + 1, VOLUME), amount = total(records, i, i + 1, SALES), before = total(records, i - 1, i, SALES);
			labels.put(weekLabel(weeks.getString(i)));
			prices.put(volume > 0 ? r1(amount / volume) : 0);
			amounts.put(Math.round(amount));
			rises.put(before > 0 ? r1(100 * (amount - before) / before) : 0);
		}
		return obj("week", labels, "avgpricemove", prices, "monitorsale", amounts, "salerose", rises);
	}

	private List<JSONObject> tracked(Map<String, String> q) {
		return select("sales", "category", q.get("category"), "brand", q.get("brand"),
				"doors", q.get("gatenumber"), "cooling", q.get("coolway"), "control", q.get("temperaturecontrol"));
	}

	// ---- price control: price observations by collection round; times 0 本轮, 1 本日, 2 本月

	/** 4608: per platform, the models priced below their guide price in the period (dispricecounter) and, of them, those below it for the first time (firstdispricecounter). */
	private Object dispriceOverview(Map<String, String> q) throws JSONException {
		int[] w = priceWindow(q);
		List<JSONObject> rows = new ArrayList<>();
		for (Map.Entry<String, List<JSONObject>> platform : group(select("prices", "category", q.get("category")), "platform").entrySet()) {
			int below = 0, first = 0;
			for (JSONObject record : platform.getValue()) {
				below += belowGuide(record, w[0], w[1]) > 0 ? 1 : 0;
				first += firstBelowGuide(record, w) ? 1 : 0;
			}
			rows.add(obj("platform", platform.getKey(), "dispricecounter", below, "firstdispricecounter", first));
		}
		return envelope(rows, "data", CAMEL, "rounds", w);
	}

	/** 4864: models on the platform first priced below their guide price in the period, with the lowest price and how far (%) below the guide price it is. */
	private Object firstModelDetail(Map<String, String> q) throws JSONException {
		int[] w = priceWindow(q);
		List<JSONObject> rows = new ArrayList<>();
		for (List<JSONObject> model : group(select("prices", "category", q.get("category"), "platform", q.get("platForm")), "model").values()) {
			boolean first = false;
			for (JSONObject record : model)
				first |= firstBelowGuide(record, w);
			double guide = model.get(0).getDouble("guide"), low = lowest(model, w[0], w[1]);
			if (first)
				rows.add(obj("model", model.get(0).getString("model"), "guideprice", guide, "realprice", low, "balance", Math.round(100 * (guide - low) / guide)));
		}
		return envelope(sort(rows, "balance", true), "data", CAMEL, "rounds", w);
	}

	/** 8192: models on the platform priced below their guide price in the period: how often, the lowest price and its difference to the guide price. */
	private Object disModelDetail(Map<String, String> q) throws JSONException {
		int[] w = priceWindow(q);
		List<JSONObject> rows = new ArrayList<>();
		for (List<JSONObject> model : group(select("prices", "category", q.get("category"), "platform", q.get("platForm")), "model").values()) {
			int below = 0;
			for (JSONObject record : model)
				below += belowGuide(record, w[0], w[1]);
			double low = lowest(model, w[0], w[1]);
			if (below > 0)
				rows.add(obj("model", model.get(0).getString("model"), "discount", below, "lowprice", low, "disfloat", low - model.get(0).getDouble("guide")));
		}
		return envelope(sort(rows, "discount", true), "modelinfo", CAMEL, "rounds", w);
	}

	private static int belowGuide(JSONObject record, int from, int to) {
		int count = 0;
		for (int i = from; i < to; i++)
			count += PRICE.of(record, i) < record.optDouble("guide") ? 1 : 0;
		return count;
	}

	/** Whether the record is below its guide price for the first time in the current window. */
	private static boolean firstBelowGuide(JSONObject record, int[] w) {
		return belowGuide(record, 0, w[0]) == 0 && belowGuide(record, w[0], w[1]) > 0;
	}

	private static double lowest(List<JSONObject> records, int from, int to) {
		double low = Double.MAX_VALUE;
		for (JSONObject record : records)
			for (int i = from; i < to; i++)
				low = Math.min(low, PRICE.of(record, i));
		return low;
	}

	// ---- evaluation: review records by period; type (Type in dealSummary) 0 昨日, 1 本月

	/** 16384: per platform, the brand's bad reviews, their rate among all reviews (%) and both changes against the period before. */
	private Object negativeOverview(Map<String, String> q) throws JSONException {
		int[] w = reviewWindow(q.get("type"));
		List<JSONObject> rows = new ArrayList<>();
		for (Map.Entry<String, List<JSONObject>> platform : group(select("reviews", "category", q.get("category"), "brand", q.get("brand")), "platform").entrySet()) {
			List<JSONObject> records = platform.getValue();
			double bad = sum(badByType(records, w[0], w[1])), before = sum(badByType(records, w[2], w[3]));
			double rate = share(bad, total(records, w[0], w[1], REVIEWS)), rateBefore = share(before, total(records, w[2], w[3], REVIEWS));
			rows.add(obj("platform", platform.getKey(), "beforeBadCounts", Math.round(bad), "beforeRates", rate,
					"upDownCount", Math.round(bad - before), "upDownRate", r1(rate - rateBefore)));
		}
		return reviewReply(w, "dealinfo", rows);
	}

	/** 20480: per review type, bad reviews on the platform (type1 0) or their rate among all reviews (type1 1, %), with the
	 * change against the period before. The key "platform" holds the review type. */
	private Object negativeDrill(Map<String, String> q) throws JSONException {
		int[] w = reviewWindow(q.get("type"));
		List<JSONObject> records = select("reviews", "category", q.get("category"), "brand", q.get("brand"), "platform", q.get("platForm"));
		Map<String, Double> now = badByType(records, w[0], w[1]), before = badByType(records, w[2], w[3]);
		double reviews = total(records, w[0], w[1], REVIEWS), reviewsBefore = total(records, w[2], w[3], REVIEWS);
		List<JSONObject> rows = new ArrayList<>();
		for (String type : now.keySet()) {
			double rate = share(now.get(type), reviews);
			rows.add("1".equals(q.get("type1"))
					? obj("platform", type, "beforeBadCounts", rate, "upDownCount", r1(rate - share(before.get(type), reviewsBefore)))
					: obj("platform", type, "beforeBadCounts", Math.round(now.get(type)), "upDownCount", Math.round(now.get(type) - before.get(type))));
		}
		return reviewReply(w, "dealinfo", rows);
	}

	/** 24576: per model on the platform, bad reviews (badcount) and their rate (badrate, %), the change in count against the period
	 * before, the review type with most bad reviews and its share (%); by count (optype 1) or by rate (optype 0), highest first. */
	private Object negativeModels(Map<String, String> q) throws JSONException {
		int[] w = reviewWindow(q.get("type"));
		List<JSONObject> rows = new ArrayList<>();
		for (List<JSONObject> model : group(select("reviews", "category", q.get("category"), "brand", q.get("brand"), "platform", q.get("platForm")), "model").values()) {
			Map<String, Double> types = badByType(model, w[0], w[1]);
			double bad = sum(types);
			String top = "-";
			for (String type : types.keySet())
				if (types.get(type) > (top.equals("-") ? 0 : types.get(top)))
					top = type;
			rows.add(obj("model", model.get(0).getString("model"), "badcount", Math.round(bad), "badrate", share(bad, total(model, w[0], w[1], REVIEWS)),
					"increase", Math.round(bad - sum(badByType(model, w[2], w[3]))), "type", top, "typerate", top.equals("-") ? 0 : share(types.get(top), bad)));
		}
		return reviewReply(w, "skuinfo", sort(rows, "1".equals(q.get("optype")) ? "badcount" : "badrate", true));
	}

	/** 12288: per platform, the share (%) of the brand's bad reviews that were dealt with, and its change in points; brand "" is every brand. */
	private Object dealSummary(Map<String, String> q) throws JSONException {
		int[] w = reviewWindow(q.get("Type"));
		List<JSONObject> rows = new ArrayList<>();
		for (Map.Entry<String, List<JSONObject>> platform : group(select("reviews", "category", q.get("category"), "brand", q.get("brand")), "platform").entrySet()) {
			List<JSONObject> records = platform.getValue();
			double rate = share(total(records, w[0], w[1], SOLVED), sum(badByType(records, w[0], w[1])));
			double before = share(total(records, w[2], w[3], SOLVED), sum(badByType(records, w[2], w[3])));
			rows.add(obj("platform", platform.getKey(), "successrate", rate, "neratechange", r1(rate - before)));
		}
		return reviewReply(w, "dealinfo", rows);
	}

	/** Bad reviews in periods [from, to) per review type, in the order the types first appear. */
	private static Map<String, Double> badByType(List<JSONObject> records, int from, int to) {
		Map<String, Double> counts = new LinkedHashMap<>();
		for (JSONObject record : records)
			for (Iterator<String> types = record.optJSONObject("bad").keys(); types.hasNext();) {
				String type = types.next();
				double count = counts.containsKey(type) ? counts.get(type) : 0;
				for (int i = Math.max(from, 0); i < to; i++)
					count += record.optJSONObject("bad").optJSONArray(type).optDouble(i, 0);
				counts.put(type, count);
			}
		return counts;
	}

	private JSONObject reviewReply(int[] w, String key, List<JSONObject> rows) throws JSONException {
		return obj("startTime", label("days", w, 0), "endTime", label("days", w, 1), key, new JSONArray(rows));
	}

	// ---- periods

	/** Periods [w[0], w[1]) of the current window and [w[2], w[3]) of the one before it (empty when the data has no
	 * full one): the last `count` periods, or with count 0 the trailing periods whose labels share their first `prefix` characters. */
	private int[] window(String periods, int count, int prefix) {
		JSONArray labels = data.optJSONArray(periods);
		int n = labels.length(), from = count > 0 ? n - count : run(labels, n, prefix);
		int before = count > 0 ? from - count : run(labels, from, prefix);
		return before < 0 ? new int[] {from, n, from, from} : new int[] {from, n, before, from};
	}

	/** The start of the run of periods ending before `end` whose labels share their first `prefix` characters. */
	private static int run(JSONArray labels, int end, int prefix) {
		if (end == 0)
			return -1;
		String key = labels.optString(end - 1).substring(0, prefix);
		int start = end - 1;
		while (start > 0 && labels.optString(start - 1).startsWith(key))
			start--;
		return start;
	}

	private int[] compassWindow(Map<String, String> q) {
		int times = number(q.get("times"));
		return times == 0 ? window("weeks", 1, 0) : times == 1 ? window("weeks", 4, 0) : window("weeks", 0, 4);
	}

	private int[] priceWindow(Map<String, String> q) {
		int times = number(q.get("times"));
		return times == 0 ? window("rounds", 1, 0) : times == 1 ? window("rounds", 0, 10) : window("rounds", 0, 7);
	}

	private int[] reviewWindow(String type) {
		return number(type) == 0 ? window("days", 1, 0) : window("days", 0, 7);
	}

	/** The start (end 0) or end (end 1) date of the current window; a label "a~b" spans a to b. */
	private String label(String periods, int[] w, int end) {
		String[] span = data.optJSONArray(periods).optString(end == 0 ? w[0] : w[1] - 1).split("~");
		return span[end == 0 ? 0 : span.length - 1];
	}

	private static String weekLabel(String week) {
		return "第" + LocalDate.parse(week.substring(0, 10).replace('.', '-')).get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) + "周";
	}

	// ---- records and numbers

	/** The records of a table whose fields equal the given values (pairs of field and value); null and ANY values filter nothing. */
	private List<JSONObject> select(String table, String... filters) {
		List<JSONObject> records = new ArrayList<>();
		for (JSONObject record : rows(data.optJSONArray(table))) {
			boolean keep = true;
			for (int f = 0; f < filters.length; f += 2)
				keep &= filters[f + 1] == null || ANY.contains(filters[f + 1]) || filters[f + 1].equals(record.optString(filters[f]));
			if (keep)
				records.add(record);
		}
		return records;
	}

	private static List<JSONObject> rows(JSONArray array) {
		List<JSONObject> rows = new ArrayList<>();
		for (int i = 0; i < array.length(); i++)
			rows.add(array.optJSONObject(i));
		return rows;
	}

	/** The records by the value of a field, in the order the values first appear. */
	private static Map<String, List<JSONObject>> group(List<JSONObject> records, String field) {
		Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
		for (JSONObject record : records) {
			if (!groups.containsKey(record.optString(field)))
				groups.put(record.optString(field), new ArrayList<JSONObject>());
			groups.get(record.optString(field)).add(record);
		}
		return groups;
	}

	private static Measure series(String name) {
		return (record, i) -> record.optJSONArray(name).optDouble(i, 0);
	}

	private static Measure amount(Map<String, String> q) {
		return number(q.get("type")) == 1 ? SALES : VOLUME;
	}

	/** The measure summed over the records and periods [from, to). */
	private static double total(List<JSONObject> records, int from, int to, Measure measure) {
		double total = 0;
		for (JSONObject record : records)
			for (int i = Math.max(from, 0); i < to; i++)
				total += measure.of(record, i);
		return total;
	}

	private static Map<String, Double> totals(List<JSONObject> records, String field, int from, int to, Measure measure) {
		Map<String, Double> totals = new LinkedHashMap<>();
		for (Map.Entry<String, List<JSONObject>> group : group(records, field).entrySet())
			totals.put(group.getKey(), total(group.getValue(), from, to, measure));
		return totals;
	}

	/** Each brand's average price (sales / volume) as a percentage of the average over all the records; brands without sales are left out. */
	private static Map<String, Double> priceIndexes(List<JSONObject> records, int from, int to) {
		double average = total(records, from, to, SALES) / total(records, from, to, VOLUME);
		Map<String, Double> indexes = new LinkedHashMap<>();
		for (Map.Entry<String, List<JSONObject>> brand : group(records, "brand").entrySet())
			if (total(brand.getValue(), from, to, VOLUME) > 0)
				indexes.put(brand.getKey(), r1(100 * total(brand.getValue(), from, to, SALES) / total(brand.getValue(), from, to, VOLUME) / average));
		return indexes;
	}

	/** The share (%) of sales without a bad review, NaN without sales. */
	private static double force(List<JSONObject> records, int from, int to) {
		double volume = total(records, from, to, VOLUME);
		return volume > 0 ? r1(100 - 100 * total(records, from, to, BAD) / volume) : Double.NaN;
	}

	/** 1 + the number of keys with a higher value (a lower one when ascending). */
	private static int rank(Map<String, Double> values, String key, boolean ascending) {
		int rank = 1;
		for (double value : values.values())
			if (ascending ? value < values.get(key) : value > values.get(key))
				rank++;
		return rank;
	}

	private static List<JSONObject> sort(List<JSONObject> rows, String field, boolean descending) {
		Collections.sort(rows, (a, b) -> (descending ? -1 : 1) * Double.compare(a.optDouble(field), b.optDouble(field)));
		return rows;
	}

	private static double sum(Map<String, Double> values) {
		double sum = 0;
		for (double value : values.values())
			sum += value;
		return sum;
	}

	/** part / whole in %, one decimal; 0 without a whole. */
	private static double share(double part, double whole) {
		return whole > 0 ? r1(100 * part / whole) : 0;
	}

	private static int percent(int part, int whole) {
		return whole > 0 ? (int) Math.round(100.0 * part / whole) : 0;
	}

	/** The change (%) from before to now, "-" without a value before. */
	private static Object change(double now, double before) {
		return before > 0 ? (Object) r1(100 * (now - before) / before) : "-";
	}

	/** Rounded to one decimal; never -0. */
	private static double r1(double value) {
		return Math.round(value * 10) / 10.0 + 0.0;
	}

	private static int number(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// ---- JSON and HTTP

	private static JSONObject obj(Object... pairs) throws JSONException {
		JSONObject object = new JSONObject();
		for (int i = 0; i < pairs.length; i += 2)
			object.put((String) pairs[i], pairs[i + 1]);
		return object;
	}

	/** The envelope of 512-1536 and 4608-8192: success, the value and the period, both as nested JSON text. */
	private static JSONObject envelope(boolean success, JSONObject value, String[] keys, String start, String end) throws JSONException {
		return obj("success", success, "returnValue", value.toString(), "times", obj(keys[0], start, keys[1], end).toString());
	}

	/** The envelope around a list of rows under `key`; an empty list is success false. */
	private JSONObject envelope(List<JSONObject> rows, String key, String[] keys, String periods, int[] w) throws JSONException {
		return envelope(!rows.isEmpty(), obj(key, new JSONArray(rows)), keys, label(periods, w, 0), label(periods, w, 1));
	}

	/** Query or form parameters, decoded (+ is a space). */
	private static Map<String, String> params(String query) throws IOException {
		Map<String, String> params = new HashMap<>();
		if (query != null)
			for (String pair : query.split("&"))
				if (pair.indexOf('=') > 0)
					params.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), "UTF-8"), URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
		return params;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			bytes.write(buffer, 0, n);
		return bytes.toString("UTF-8");
	}
}
