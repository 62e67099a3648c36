/*
 * Implements each remote call by packing its arguments into a JSONObject under the server's field
 * names. It then hands that object, with an operation name and an endpoint URL, to postRequest,
 * which wraps it in the RequestEnvelope head/body form, posts it through TokenLoginApi and reads
 * the reply back as a String. Most calls go to one platform endpoint, while modifyUserInfo and
 * checkUpdate use a second one. The order-related calls add a sign field, a digest of selected
 * arguments followed by a fixed salt. A few read calls also store their reply in AppStorage under
 * a category and a key.
 */
package cn.ellator.film.api;

import cn.ellator.film.network.TokenLoginApi;
import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.CodecUtil;
import cn.ellator.film.util.DebugLog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CinemaApiImpl implements CinemaApi {

	@Override
	public String loadCityList() {
		// Called with a null body, so the envelope carries a head only. The raw reply is cached
		// under cityList/cityData before it is returned, whatever it contains.
		String cityResult = postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "getAreaList", null);
		AppStorage.saveToCache("cityList", "cityData", cityResult);
		return cityResult;
	}

	@Override
	public String getComingFilms(int date) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("imageSizeType", date);
		return postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "getComingFilms", jsonObject);
	}

	@Override
	public String queryOrders(int userId, int numPerPage, int pageIdx)
			throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("userId", userId);
		jsonObject.put("numPerPage", numPerPage);
		jsonObject.put("pageIdx", pageIdx);
		return postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "qryOrders", jsonObject);
	}

	@Override
	public String getActivityList(int numPerPage, int pageIdx, String areaNo)
			throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("numPerPage", numPerPage);
		jsonObject.put("pageIdx", pageIdx);
		jsonObject.put("areaNo", areaNo);
		return postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "getActivityList", jsonObject);
	}

	@Override
	public String submitReview(int reviewId, int filmType, String filmNo,
			String title, String content, float score) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("userId", reviewId);
		jsonObject.put("reviewType", filmType);
		jsonObject.put("itemNo", filmNo);
		// title is optional, and a null title leaves its key out. content is always put, but
		// org.json removes a key whose value is null, so a null content is omitted as well.
		if (title != null) {
			jsonObject.put("title", title);
		}
		jsonObject.put("content", content);
		// score is widened to double. A NaN or infinite score makes put throw JSONException before
		// any request is sent.
		jsonObject.put("score", score);
		return postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "submitReview", jsonObject);
	}

	@Override
	public String syncVouchers(int userId, String timestamp)
			throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("userId", userId);
		// Without a timestamp the body holds only userId, so the request carries no syncTime
		// field.
		if (timestamp != null) {
			jsonObject.put("syncTime", timestamp);
		}
		return postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "syncVouchers", jsonObject);
	}

	@Override
	public String createSeatTicketOrder(int userId, String mobile,
			int filmType, int activeOrder, String actNo, String cinemaNo,
			String areaNo, String filmNo, String showNo, String hallNo,
			float ticketPrice, List seats) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("userId", userId);
		jsonObject.put("mobile", mobile);
		jsonObject.put("sendType", filmType);
		jsonObject.put("orderType", activeOrder);
		// org.json drops a key that is put with a null value, so a null actNo leaves actNo out of
		// the body.
		jsonObject.put("actNo", actNo);
		jsonObject.put("cinemaNo", cinemaNo);
		jsonObject.put("filmNo", filmNo);
		jsonObject.put("showNo", showNo);
		jsonObject.put("areaNo", areaNo);
		jsonObject.put("hallNo", hallNo);
		jsonObject.put("price", ticketPrice);
		jsonObject.put("seats", new JSONArray(seats));
		// Sign is the digest of the order fields followed by the salt
		StringBuilder builder = new StringBuilder();
		// The field set and the concatenation order are fixed: areaNo comes after the price, and
		// actNo and seats are not part of the signed text, so reordering or adding a field changes
		// the digest. StringBuilder turns a null String into the text null, so a null mobile is
		// signed as null even though the body drops that key. Example: userId 7, mobile 555,
		// filmType 1 and activeOrder 0 start the signed string with 755510.
		builder.append(userId).append(mobile).append(filmType)
				.append(activeOrder).append(cinemaNo).append(filmNo)
				.append(showNo).append(hallNo).append(CodecUtil.formatPrice(ticketPrice))
				.append(areaNo)
				.append("your_sign_salt");
		String sign = CodecUtil.digest(builder.toString());
		DebugLog.log("ApiDebug", "sign==>" + sign);
		jsonObject.put("sign", sign);
		return postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "createSeatTicketOrder",
				jsonObject);
	}

	@Override
	public String checkOrder(int userId, String mobile, String orderNo,
			float totalCharge, float realAmount, int payWay,
			String channelOrder, String bankContent) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("userId", userId);
		jsonObject.put("mobile", mobile);
		jsonObject.put("orderNo", orderNo);
		jsonObject.put("orderPrice", totalCharge);
		jsonObject.put("payment", realAmount);
		jsonObject.put("sendType", payWay);
		jsonObject.put("payChannelNo", channelOrder);
		jsonObject.put("bankSerialNum", bankContent);
		StringBuilder builder = new StringBuilder();
		// All eight arguments are signed in parameter order. Amounts pass through
		// CodecUtil.formatPrice here, instead of the raw float form that goes into the body. A
		// null channelOrder or bankContent is absent from the body but is signed as the text null.
		builder.append(userId).append(mobile).append(orderNo)
				.append(CodecUtil.formatPrice(totalCharge))
				.append(CodecUtil.formatPrice(realAmount))
				.append(payWay).append(channelOrder).append(bankContent)
				.append("your_sign_salt");
		String sign = CodecUtil.digest(builder.toString());
		DebugLog.log("ApiDebug", "sign===>" + sign);
		jsonObject.put("sign", sign);
		return postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "checkOrder", jsonObject);
	}

	@Override
	public String modifyUserInfo(int userId, String nickname, String email,
			int photoId, String photo, int sex, String age) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("userId", userId);
		if (nickname != null) {
			jsonObject.put("nickName", nickname);
		}
		if (email != null) {
			jsonObject.put("email", email);
		}
		// Both branches put the value of photoId, so imageNo is always present, unlike the
		// optional fields around it.
		if (photoId != -1) {
			jsonObject.put("imageNo", photoId);
		} else {
			jsonObject.put("imageNo", -1);
		}
		if (photo != null) {
			// getBytes uses the platform default charset, so the bytes handed to
			// CodecUtil.encodeBase64 depend on the device setting.
			jsonObject.put("imageData", CodecUtil.encodeBase64(photo.getBytes()));
		}
		jsonObject.put("sex", sex);
		if (age != null) {
			jsonObject.put("birthday", age);
		}
		// Unlike most calls, profile changes go to the second endpoint, with the operation name
		// modify.
		return postRequest("http://203.0.113.20:7040/API/ApiDoing.aspx", "modify", jsonObject);
	}

	@Override
	public String createCommTicketOrder(int userId, String mobile,
			String authInfo, int filmType, String actNo, String cinemaNo,
			String areaNo, String commodityId, int commodityType,
			float ticketPrice, int quantity) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("userId", userId);
		jsonObject.put("mobile", mobile);
		jsonObject.put("sendType", authInfo);
		jsonObject.put("orderType", filmType);
		jsonObject.put("actNo", actNo);
		jsonObject.put("cinemaNo", cinemaNo);
		jsonObject.put("areaNo", areaNo);
		jsonObject.put("ticketNo", commodityId);
		jsonObject.put("ticketType", commodityType);
		jsonObject.put("price", ticketPrice);
		jsonObject.put("count", quantity);
		StringBuilder builder = new StringBuilder();
		// The sign covers userId, mobile, authInfo, filmType, cinemaNo, commodityId,
		// commodityType, the formatted price, quantity and areaNo, in that order, but not actNo.
		// For example, quantity 2 and areaNo 010 put 2010 just before the salt.
		builder.append(userId).append(mobile).append(authInfo).append(filmType)
				.append(cinemaNo).append(commodityId).append(commodityType)
				.append(CodecUtil.formatPrice(ticketPrice)).append(quantity)
				.append(areaNo)
				.append("your_sign_salt");
		String sign = CodecUtil.digest(builder.toString());
		DebugLog.log("ApiDebug", "sign===>" + sign);
		jsonObject.put("sign", sign);
		return postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "createCommTicketOrder",
				jsonObject);
	}

	@Override
	public String createPayOrder(int userId, String bankNo, String mobile,
			String orderNo, float totalCharge, float realAmount)
			throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("userId", userId);
		jsonObject.put("bankNo", bankNo);
		jsonObject.put("channelType", mobile);
		jsonObject.put("orderNo", orderNo);
		jsonObject.put("orderPrice", totalCharge);
		jsonObject.put("payment", realAmount);
		StringBuilder builder = new StringBuilder();
		// Only userId, mobile, orderNo and the two formatted amounts are signed, so bankNo travels
		// in the body outside the signature.
		builder.append(userId).append(mobile).append(orderNo)
				.append(CodecUtil.formatPrice(totalCharge))
				.append(CodecUtil.formatPrice(realAmount)).append("your_sign_salt");
		String sign = CodecUtil.digest(builder.toString());
		DebugLog.log("ApiDebug", "sign===>" + sign);
		jsonObject.put("sign", sign);
		return postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "createPayOrder", jsonObject);
	}

	@Override
	public String getCinemaInfo(String cinemaNo) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("cinemaNo", cinemaNo);
		return postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "getCinemaInfo", jsonObject);
	}

	@Override
	public String getFilmReviews(String filmNo, int numPerPage, int pageIdx)
			throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("filmNo", filmNo);
		jsonObject.put("numPerPage", numPerPage);
		jsonObject.put("pageIdx", pageIdx);
		String filmReview = postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "getFilmReviews",
				jsonObject);
		// Only the first page is cached, keyed by filmNo, so later pages never replace the cached
		// entry. A pageIdx of 0 is not cached either.
		if (pageIdx == 1)
			AppStorage.saveToCache("FilmReviews", filmNo, filmReview);
		return filmReview;
	}

	@Override
	public String getHotFilms(String areaNo, int imageSizeType, String cinemaNo)
			throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("areaNo", areaNo);
		jsonObject.put("imageSizeType", imageSizeType);
		// cinemaNo decides both the body and the caching. A null value omits the key and skips
		// caching. An empty string is sent and caches the reply under HotFilms keyed by areaNo.
		// Any other value is sent without caching.
		if (cinemaNo != null) {
			jsonObject.put("cinemaNo", cinemaNo);
		}
		String hotFilms = postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "getHotFilms",
				jsonObject);
		DebugLog.log("ApiDebug", "hotFilms===>" + hotFilms);
		if ("".equals(cinemaNo))
			AppStorage.saveToCache("HotFilms", areaNo, hotFilms);
		return hotFilms;
	}

	@Override
	public String getCinemas(String areaNo, String hotArea) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("areaNo", areaNo);
		// hotArea is sent as filmNo. As in getHotFilms, only an empty value caches the reply, here
		// under CinemaList keyed by areaNo. A null value leaves filmNo out and caches nothing.
		if (hotArea != null) {
			jsonObject.put("filmNo", hotArea);
		}
		String cinemas = postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "getCinemas",
				jsonObject);
		if ("".equals(hotArea))
			AppStorage.saveToCache("CinemaList", areaNo, cinemas);
		return cinemas;
	}

	@Override
	public String getSeat(String cinemaNo, String hallNo, String showNo)
			throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("cinemaNo", cinemaNo);
		jsonObject.put("hallNo", hallNo);
		jsonObject.put("showNo", showNo);
		return postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "getSeat", jsonObject);
	}

	/**
	 * Every call goes through here. RequestEnvelope.buildRequest adds the head and omits the body
	 * when jsonObject is null. The result is posted through TokenLoginApi.openPostStream with
	 * false as its third argument, and CodecUtil.readString reads the returned stream into a
	 * String. No exception is caught at this level, and the reply is returned unparsed.
	 */
	public String postRequest(String urlStr, String methodName,
			JSONObject jsonObject) {
		DebugLog.log("NetWorDataInterfaceImpl",
                "getNetDataInformation===>jsonObject===>" + jsonObject);
		String info = CodecUtil.readString(TokenLoginApi
				.openPostStream(urlStr, RequestEnvelope.buildRequest(methodName, jsonObject),
						false));
		DebugLog.log("NetWorDataInterfaceImpl",
                "getNetDataInformation===>" + methodName + "===>" + info);
		return info;
	}

	@Override
	public String checkUpdate(int updateParam) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// Goes to the second endpoint, and the version code is the only body field.
		jsonObject.put("verCode", updateParam);
		return postRequest("http://203.0.113.20:7040/API/ApiDoing.aspx", "checkUpdate", jsonObject);
	}

	@Override
	public String getCommTickets(String cinemaNo) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("cinemaNo", cinemaNo);
		return postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "getCommTickets", jsonObject);
	}

	@Override
	public String getCinemaReviews(String cinemaNo, int numPerPage, int pageIdx)
			throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("cinemaNo", cinemaNo);
		jsonObject.put("numPerPage", numPerPage);
		jsonObject.put("pageIdx", pageIdx);
		String cinemaReviews = postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?",
				"getCinemaReviews", jsonObject);
		// Mirrors getFilmReviews: only page 1 is cached, under CinemaReviews keyed by cinemaNo.
		if (pageIdx == 1)
			AppStorage.saveToCache("CinemaReviews", cinemaNo, cinemaReviews);
		return cinemaReviews;
	}

	@Override
	public String getShowTime(String cinemaNo, String filmNo)
			throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("cinemaNo", cinemaNo);
		jsonObject.put("filmNo", filmNo);
		return postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "getShowTime", jsonObject);
	}

	@Override
	public String getActivityFilm(String hasTicket, String areaNo, String hasCard)
			throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// The three arguments are sent as actNo, areaNo and cinemaNo, in that order.
		jsonObject.put("actNo", hasTicket);
		jsonObject.put("areaNo", areaNo);
		jsonObject.put("cinemaNo", hasCard);
		return postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "getActivityFilm", jsonObject);
	}

	@Override
	public String getActivityDetail(String actNo) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("actNo", actNo);
		return postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "getActivityDetail", jsonObject);
	}

	@Override
	public String getActivityCinema(String actNo, String areaNo)
			throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("actNo", actNo);
		jsonObject.put("areaNo", areaNo);
		return postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "getActivityCinema", jsonObject);
	}

	@Override
	public String submitFeedback(String contact, String msg)
			throws JSONException {
		JSONObject jsonObject = new JSONObject();
		// A null contact or msg removes that key from the body rather than sending a null value.
		jsonObject.put("contact", contact);
		jsonObject.put("content", msg);
		return postRequest("http://203.0.113.10:7030/External/Mobile/CinemaPlatWsThri.ashx?", "submitFeedback", jsonObject);
	}
}
