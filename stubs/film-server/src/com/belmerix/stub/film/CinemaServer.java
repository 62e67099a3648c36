/*
 * Stand-in for the cinema platform server (http://203.0.113.10:7030/External/Mobile/
 * CinemaPlatWsThri.ashx, which can't be had) and for the geocoder the film part asks for the
 * located city (http://ditu.google.cn/maps/geo, a dead service). A JDK HTTP server on 127.0.0.1
 * (port 18091) speaking the envelope of FilmHttp; it answers each tradeId from the request and the
 * FilmStore: getAreaList, getComingFilms, submitFeedback, tokenLogin (the movie session from a
 * member-server token), qryOrders and syncVouchers (both need the movie session: errCode "-1000"
 * without it). GET /maps/geo?...&q=lat,lng answers in the old Google geocoder JSON the app reads
 * (Placemark[0].AddressDetails.Country.AdministrativeArea.Locality.LocalityName) with the name of
 * the store's city nearest to that position. createPayOrder (MovieBuyTest) turns the member's unpaid
 * order into the bank payment's parameters; the bank stand-in reports a payment with
 * GET /payNotify?orderid=..&tranResult=0 (the selfURI of those parameters), which issues the ticket.
 * GET /poster/<name>.png serves the coming films' poster images. Seat orders: getCinemas (the
 * area's cinemas, those with a show of filmNo if given), getShowTime (a cinema's shows of a film),
 * getSeat (the show's hall from its <hall>: aisle cells type 0, seats of paid orders and tickets
 * sold (1), of unpaid orders locked (2)) and createSeatTicketOrder (an unpaid order of free seats,
 * price = count x the show's price).
 */
package com.belmerix.stub.film;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CinemaServer extends FilmHttp {

	static final int PORT = 18091;

	CinemaServer(FilmStore store) {
		super(store, "127.0.0.1", PORT, "CinemaSID");
		handlers.put("getAreaList", this::areaList);
		handlers.put("getComingFilms", this::comingFilms);
		handlers.put("submitFeedback", this::feedback);
		handlers.put("tokenLogin", this::tokenLogin);
		handlers.put("qryOrders", this::orders);
		handlers.put("syncVouchers", this::vouchers);
		handlers.put("createPayOrder", this::payOrder);
		handlers.put("getCinemas", this::cinemas);
		handlers.put("getShowTime", this::showTimes);
		handlers.put("getSeat", this::seats);
		handlers.put("createSeatTicketOrder", this::seatOrder);
	}

	// ---- geocoder ----

	@Override
	String get(String path, String query) {
		if ("/payNotify".equals(path) && query != null) {
			return payNotify(query);
		}
		if (!"/maps/geo".equals(path) || query == null) {
			return null;
		}
		String q = null;
		for (String part : query.split("&")) {
			if (part.startsWith("q=")) {
				q = part.substring(2);
			}
		}
		try {
			String[] ll = q.split(",");
			double lat = Double.parseDouble(ll[0]);
			double lng = Double.parseDouble(ll[1]);
			FilmStore.Rec nearest = null;
			double best = Double.MAX_VALUE;
			for (FilmStore.Rec city : store.all("city")) {
				double dLat = Double.parseDouble(city.get("lat")) - lat;
				double dLng = (Double.parseDouble(city.get("lon")) - lng) * Math.cos(Math.toRadians(lat));
				double d = dLat * dLat + dLng * dLng;
				if (d < best) {
					best = d;
					nearest = city;
				}
			}
			JSONObject locality = new JSONObject().put("LocalityName", nearest.get("areaName"));
			JSONObject details = new JSONObject().put("Country",
					new JSONObject().put("CountryName", "中国").put("AdministrativeArea",
							new JSONObject().put("Locality", locality)));
			JSONObject placemark = new JSONObject().put("address", nearest.get("areaName"))
					.put("AddressDetails", details);
			return new JSONObject().put("name", q).put("Status", new JSONObject().put("code", 200))
					.put("Placemark", new JSONArray().put(placemark)).toString();
		} catch (Exception e) {
			// no position: the geocoder's "bad request" answer, without a Placemark
			return "{\"name\":\"" + q + "\",\"Status\":{\"code\":400}}";
		}
	}

	// ---- tradeIds ----

	private JSONObject areaList(Call c) throws JSONException {
		JSONArray list = new JSONArray();
		for (FilmStore.Rec city : store.all("city")) {
			list.put(new JSONObject().put("areaNo", city.get("areaNo")).put("areaName", city.get("areaName")));
		}
		return new JSONObject().put("areaList", list);
	}

	private JSONObject comingFilms(Call c) throws JSONException {
		JSONArray films = new JSONArray();
		for (FilmStore.Rec film : store.all("film")) {
			if (!"1".equals(film.get("hot"))) {
				films.put(new JSONObject().put("filmNo", film.get("filmNo")).put("filmName", film.get("filmName"))
						.put("showDate", film.get("showDate")).put("posters", posters(film)));
			}
		}
		return new JSONObject().put("films", films);
	}

	private JSONObject feedback(Call c) throws Fail {
		if (c.str("content").isEmpty()) {
			throw new Fail("-2001", "请填写反馈内容");
		}
		FilmStore.Rec r = store.add("feedback");
		r.set("contact", c.str("contact"));
		r.set("content", c.str("content"));
		r.set("time", now());
		c.okMessage = "感谢您的反馈";
		return null;
	}

	/** tokenLogin: the token applyToken gave the member opens a movie session for this cookie. */
	private JSONObject tokenLogin(Call c) throws Fail, JSONException {
		String userId = String.valueOf(c.num("userId", -1));
		FilmStore.Rec token = store.find("token", "token", c.str("token"));
		if (c.str("token").isEmpty() || token == null || !token.get("userId").equals(userId)) {
			throw new Fail("-1001", "免登录凭证无效，请重新登录");
		}
		c.session.userId = Integer.parseInt(userId);
		return new JSONObject().put("sessionId", randomHex(16)).put("userId", c.session.userId);
	}

	/** The movie session must belong to the member the request names. */
	private void needSession(Call c) throws Fail {
		if (c.session.userId < 0 || c.session.userId != c.num("userId", -2)) {
			throw new Fail("-1000", "影院会话已失效，请重新登录");
		}
	}

	private JSONObject orders(Call c) throws Fail, JSONException {
		needSession(c);
		int perPage = c.num("numPerPage", 0);
		int page = c.num("pageIdx", 0);
		if (perPage <= 0 || page <= 0) {
			throw new Fail("-2002", "分页参数错误");
		}
		List<FilmStore.Rec> mine = new ArrayList<>(store.where("order", "userId", String.valueOf(c.session.userId)));
		mine.sort(Comparator.comparing((FilmStore.Rec o) -> o.get("orderTime")).reversed());
		int pageCount = (mine.size() + perPage - 1) / perPage;
		JSONArray orders = new JSONArray();
		for (int i = (page - 1) * perPage; i < Math.min(mine.size(), page * perPage); i++) {
			FilmStore.Rec o = mine.get(i);
			FilmStore.Rec show = store.find("show", "showNo", o.get("showNo"));
			int count = Integer.parseInt(o.get("count"));
			orders.put(new JSONObject().put("orderNo", o.get("orderNo"))
					.put("filmName", filmName(show)).put("cinemaName", cinemaName(show))
					.put("showTime", show.get("showTime"))
					.put("orderPrice", String.format("%.2f", Double.parseDouble(show.get("price")) * count))
					.put("orderStatus", o.get("status")));
		}
		return new JSONObject().put("pageCount", pageCount).put("orders", orders);
	}

	private JSONObject vouchers(Call c) throws Fail, JSONException {
		needSession(c);
		String since = c.str("syncTime");
		JSONArray tickets = new JSONArray();
		for (FilmStore.Rec t : store.where("ticket", "userId", String.valueOf(c.session.userId))) {
			if (since.isEmpty() || t.get("updated").compareTo(since) > 0) {
				FilmStore.Rec show = store.find("show", "showNo", t.get("showNo"));
				tickets.put(new JSONObject().put("ticketNo", t.get("ticketNo")).put("filmName", filmName(show))
						.put("cinemaName", cinemaName(show)).put("hallName", show.get("hallName"))
						.put("showTime", show.get("showTime")).put("seatInfo", t.get("seatInfo"))
						.put("ticketCode", t.get("ticketCode")).put("status", Integer.parseInt(t.get("status"))));
			}
		}
		return new JSONObject().put("tickets", tickets).put("syncTime", now());
	}

	/**
	 * createPayOrder: the member's unpaid order orderNo, priced count x the show's price (orderPrice
	 * must match), becomes a bank pay order: payParams are the 16 fields the bank's FY0101 takes.
	 */
	private JSONObject payOrder(Call c) throws Fail, JSONException {
		FilmStore.Rec o = store.find("order", "orderNo", c.str("orderNo"));
		if (o == null || !o.get("userId").equals(String.valueOf(c.num("userId", -2)))) {
			throw new Fail("-3001", "订单不存在");
		}
		if (!"待支付".equals(o.get("status"))) {
			throw new Fail("-3002", "订单" + o.get("status") + "，不能支付");
		}
		FilmStore.Rec show = store.find("show", "showNo", o.get("showNo"));
		double price = Double.parseDouble(show.get("price")) * Integer.parseInt(o.get("count"));
		if (Math.abs(c.body.optDouble("orderPrice", -1) - price) > 0.005) {
			throw new Fail("-3003", "订单金额不符");
		}
		String now = now();
		JSONObject p = new JSONObject().put("channelName", "ELLATOR").put("version", "1.0").put("securityLevel", "1")
				.put("merID", "898330200001").put("orderid", o.get("orderNo")).put("orderDate", now.substring(0, 8))
				.put("orderTime", now.substring(8)).put("amount", String.format("%.2f", price)).put("currencyType", "01")
				.put("orderMono1", filmName(show)).put("orderMono2", o.get("seatInfo")).put("tranType", "01")
				.put("extralData", "").put("pageURI", "http://" + address() + "/payResult")
				.put("selfURI", "http://" + address() + "/payNotify").put("merSignMsg", randomHex(16));
		return new JSONObject().put("orderNo", o.get("orderNo")).put("payParams", p);
	}

	/** GET /payNotify: tranResult 0 marks order orderid 已出票 and issues its ticket (once). */
	private String payNotify(String query) {
		java.util.Map<String, String> q = new java.util.HashMap<>();
		for (String part : query.split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0) {
				q.put(part.substring(0, eq), java.net.URLDecoder.decode(part.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
			}
		}
		FilmStore.Rec o = store.find("order", "orderNo", q.getOrDefault("orderid", ""));
		if (o == null) {
			return null;
		}
		if ("0".equals(q.get("tranResult")) && "待支付".equals(o.get("status"))) {
			o.set("status", "已出票");
			FilmStore.Rec t = store.add("ticket");
			t.set("ticketNo", "T" + o.get("orderNo").substring(1));
			t.set("userId", o.get("userId"));
			t.set("showNo", o.get("showNo"));
			t.set("seatInfo", o.get("seatInfo"));
			t.set("ticketCode", String.format("%04d %04d", randomInt(10000), randomInt(10000)));
			t.set("status", "0");
			t.set("updated", now());
		}
		return "OK";
	}

	private JSONObject cinemas(Call c) throws JSONException {
		JSONArray list = new JSONArray();
		for (FilmStore.Rec cinema : store.where("cinema", "areaNo", c.str("areaNo"))) {
			if (c.str("filmNo").isEmpty() || !shows(cinema.get("cinemaNo"), c.str("filmNo")).isEmpty()) {
				list.put(new JSONObject().put("cinemaNo", cinema.get("cinemaNo")).put("cinemaName", cinema.get("cinemaName")));
			}
		}
		return new JSONObject().put("cinemas", list);
	}

	private List<FilmStore.Rec> shows(String cinemaNo, String filmNo) {
		List<FilmStore.Rec> out = new ArrayList<>();
		for (FilmStore.Rec show : store.where("show", "cinemaNo", cinemaNo)) {
			if (show.get("filmNo").equals(filmNo)) {
				out.add(show);
			}
		}
		return out;
	}

	private JSONObject showTimes(Call c) throws JSONException {
		JSONArray list = new JSONArray();
		for (FilmStore.Rec show : shows(c.str("cinemaNo"), c.str("filmNo"))) {
			list.put(new JSONObject().put("showNo", show.get("showNo")).put("hallNo", show.get("hallNo"))
					.put("hallName", show.get("hallName")).put("showTime", show.get("showTime"))
					.put("price", show.get("price")));
		}
		return new JSONObject().put("shows", list);
	}

	/** The show of cinemaNo/hallNo/showNo, or Fail. */
	private FilmStore.Rec show(Call c) throws Fail {
		FilmStore.Rec show = store.find("show", "showNo", c.str("showNo"));
		if (show == null || !show.get("cinemaNo").equals(c.str("cinemaNo")) || !show.get("hallNo").equals(c.str("hallNo"))) {
			throw new Fail("-3004", "场次不存在");
		}
		return show;
	}

	/** Seat "R排C座" of a show → 1 sold (ticket, paid order) or 2 locked (unpaid order). */
	private java.util.Map<String, Integer> taken(String showNo) {
		java.util.Map<String, Integer> out = new java.util.HashMap<>();
		for (FilmStore.Rec o : store.where("order", "showNo", showNo)) {
			for (String seat : o.get("seatInfo").split(" ")) {
				if (!"已取消".equals(o.get("status"))) {
					out.put(seat, "待支付".equals(o.get("status")) ? 2 : 1);
				}
			}
		}
		for (FilmStore.Rec t : store.where("ticket", "showNo", showNo)) {
			for (String seat : t.get("seatInfo").split(" ")) {
				out.put(seat, 1);
			}
		}
		return out;
	}

	/** getSeat: one section; each row has the hall's seats numbered 1.. and its aisle cells ("zl", type 0). */
	private JSONObject seats(Call c) throws Fail, JSONException {
		FilmStore.Rec show = show(c);
		FilmStore.Rec hall = null;
		for (FilmStore.Rec h : store.where("hall", "cinemaNo", show.get("cinemaNo"))) {
			if (h.get("hallNo").equals(show.get("hallNo"))) {
				hall = h;
			}
		}
		java.util.Map<String, Integer> taken = taken(show.get("showNo"));
		List<String> aisles = java.util.Arrays.asList(hall.get("aisle").split(" "));
		int seatCount = Integer.parseInt(hall.get("seats"));
		JSONArray rows = new JSONArray();
		for (int r = 1; r <= Integer.parseInt(hall.get("rows")); r++) {
			JSONArray seats = new JSONArray();
			for (int cell = 1, no = 1; no <= seatCount; cell++) {
				if (aisles.contains(String.valueOf(cell))) {
					seats.put(new JSONObject().put("colNo", "").put("colName", "zl").put("status", 0).put("type", 0));
				} else {
					Integer state = taken.get(r + "排" + no + "座");
					seats.put(new JSONObject().put("colNo", String.valueOf(no)).put("colName", String.valueOf(no))
							.put("status", state == null ? 0 : state).put("type", 1));
					no++;
				}
			}
			rows.put(new JSONObject().put("rowNo", String.valueOf(r)).put("rowName", String.valueOf(r)).put("seats", seats));
		}
		JSONObject section = new JSONObject().put("sectionNo", "1").put("sectionName", "普通区").put("rows", rows);
		return new JSONObject().put("sections", new JSONArray().put(section));
	}

	/**
	 * createSeatTicketOrder: the member's unpaid order of seats [{rowNo,colNo}] of the show; each
	 * seat must be in the hall and free; price must be count x the show's price.
	 */
	private JSONObject seatOrder(Call c) throws Fail, JSONException {
		String userId = String.valueOf(c.num("userId", -1));
		if (store.find("member", "userId", userId) == null) {
			throw new Fail("-4056", "请先登录");
		}
		FilmStore.Rec show = show(c);
		JSONArray seats = c.body.optJSONArray("seats");
		if (seats == null || seats.length() == 0) {
			throw new Fail("-3005", "请选择座位");
		}
		JSONArray map = seats(c).getJSONArray("sections").getJSONObject(0).getJSONArray("rows");
		StringBuilder info = new StringBuilder();
		for (int i = 0; i < seats.length(); i++) {
			JSONObject seat = seats.getJSONObject(i);
			int row = seat.optInt("rowNo", 0);
			int status = -1;
			JSONArray cells = row > 0 && row <= map.length() ? map.getJSONObject(row - 1).getJSONArray("seats") : new JSONArray();
			for (int k = 0; k < cells.length(); k++) {
				if (cells.getJSONObject(k).getString("colNo").equals(seat.optString("colNo"))) {
					status = cells.getJSONObject(k).getInt("status");
				}
			}
			String name = row + "排" + seat.optString("colNo") + "座";
			if (status != 0) {
				throw new Fail("-3006", name + (status < 0 ? "不存在" : "已售出"));
			}
			info.append(info.length() == 0 ? "" : " ").append(name);
		}
		double price = Double.parseDouble(show.get("price")) * seats.length();
		if (Math.abs(c.body.optDouble("price", -1) - price) > 0.005) {
			throw new Fail("-3003", "订单金额不符");
		}
		FilmStore.Rec o = store.add("order");
		o.set("orderNo", String.format("D%s%03d", now().substring(0, 8), store.all("order").size()));
		o.set("userId", userId);
		o.set("showNo", show.get("showNo"));
		o.set("count", String.valueOf(seats.length()));
		o.set("status", "待支付");
		o.set("orderTime", now());
		o.set("seatInfo", info.toString());
		return new JSONObject().put("orderNo", o.get("orderNo")).put("orderPrice", String.format("%.2f", price));
	}

	private JSONArray posters(FilmStore.Rec film) {
		JSONArray out = new JSONArray();
		for (String name : film.get("posters").trim().split("\\s+")) {
			if (!name.isEmpty()) {
				out.put("http://" + address() + "/poster/" + name + ".png");
			}
		}
		return out;
	}

	/** GET /poster/<name>.png: a plain 120x160 PNG (the poster gallery's images). */
	@Override
	byte[] getBinary(String path) {
		if (!path.startsWith("/poster/") || !path.endsWith(".png")) {
			return null;
		}
		try {
			java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(120, 160,
					java.awt.image.BufferedImage.TYPE_INT_RGB);
			int rgb = 0x203060 + (path.hashCode() & 0x3f3f3f);
			for (int y = 0; y < 160; y++) {
				for (int x = 0; x < 120; x++) {
					img.setRGB(x, y, rgb);
				}
			}
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			javax.imageio.ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (java.io.IOException e) {
			return null;
		}
	}

	private String filmName(FilmStore.Rec show) {
		return store.find("film", "filmNo", show.get("filmNo")).get("filmName");
	}

	private String cinemaName(FilmStore.Rec show) {
		return store.find("cinema", "cinemaNo", show.get("cinemaNo")).get("cinemaName");
	}
}
