/*
 * Stand-in for the cinema platform server (http://203.0.113.10:7030/External/Mobile/
 * CinemaPlatWsThri.ashx, which can't be had) and for the geocoder the film part asks for the
 * located city (http://ditu.google.cn/maps/geo, a dead service). A JDK HTTP server on 127.0.0.1
 * (port 18091) speaking the envelope of FilmHttp; it answers each tradeId from the request and the
 * FilmStore: getAreaList, getComingFilms, submitFeedback, tokenLogin (the movie session from a
 * member-server token), qryOrders and syncVouchers (both need the movie session: errCode "-1000"
 * without it). GET /maps/geo?...&q=lat,lng answers in the old Google geocoder JSON the app reads
 * (Placemark[0].AddressDetails.Country.AdministrativeArea.Locality.LocalityName) with the name of
 * the store's city nearest to that position.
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
	}

	// ---- geocoder ----

	@Override
	String get(String path, String query) {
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
						.put("showDate", film.get("showDate")).put("posters", new JSONArray()));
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

	private String filmName(FilmStore.Rec show) {
		return store.find("film", "filmNo", show.get("filmNo")).get("filmName");
	}

	private String cinemaName(FilmStore.Rec show) {
		return store.find("cinema", "cinemaNo", show.get("cinemaNo")).get("cinemaName");
	}
}
