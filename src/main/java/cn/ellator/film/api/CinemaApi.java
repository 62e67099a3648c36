/*
 * Declares the calls a film-ticketing client makes to its backend, one method per remote
 * operation. Each method takes plain ints, floats and Strings and returns the server's reply as an
 * unparsed String. Every method except loadCityList declares JSONException, because the
 * implementation builds a JSON body from the arguments before sending, and callers parse the
 * returned text themselves.
 */
package cn.ellator.film.api;

import java.util.List;

import org.json.JSONException;

public abstract interface CinemaApi {

	public abstract String loadCityList();

	/**
	 * The shown implementation sends date under the key imageSizeType, passing the int through
	 * unchanged.
	 */
	public abstract String getComingFilms(int date) throws JSONException;

	public abstract String queryOrders(int userId, int numPerPage, int pageIdx)
			throws JSONException;

	public abstract String getActivityList(int numPerPage, int pageIdx,
			String areaNo) throws JSONException;

	public abstract String submitReview(int userId, int reviewType,
			String itemNo, String title, String content, float score)
			throws JSONException;

	public abstract String syncVouchers(int userId, String timestamp)
			throws JSONException;

	/**
	 * seats is a raw List that becomes a JSON array as it stands. In the shown implementation
	 * totalCharge is both sent in the body and folded into the request signature, so the way it is
	 * formatted affects the signature.
	 */
	public abstract String createSeatTicketOrder(int userId, String mobile,
			int filmType, int activeOrder, String actNo, String cinemaNo,
			String areaNo, String filmNo, String showNo, String hallNo,
			float totalCharge, List seats) throws JSONException;

	public abstract String checkOrder(int userId, String mobile,
			String orderNo, float totalCharge, float realAmount, int payWay,
			String channelOrder, String bankContent) throws JSONException;

	public abstract String modifyUserInfo(int userId, String nickname,
			String email, int photoId, String photo, int sex, String age)
			throws JSONException;

	public abstract String createCommTicketOrder(int userId, String mobile,
			String authInfo, int filmType, String actNo, String cinemaNo,
			String areaNo, String commodityId, int commodityType,
			float totalCharge, int quantity) throws JSONException;

	/**
	 * In the shown implementation the mobile argument is sent as the channel type field rather
	 * than as a phone field.
	 */
	public abstract String createPayOrder(int userId, String bankNo,
			String mobile, String orderNo, float totalCharge, float realAmount)
			throws JSONException;

	public abstract String getCinemaInfo(String cinemaNo) throws JSONException;

	public abstract String getFilmReviews(String filmNo, int numPerPage,
			int pageIdx) throws JSONException;

	public abstract String getHotFilms(String areaNo, int cinemaType,
			String defaultFilm) throws JSONException;

	public abstract String getCinemas(String areaNo, String hotArea)
			throws JSONException;

	public abstract String getSeat(String cinemaNo, String hallNo,
			String showNo) throws JSONException;

	public abstract String checkUpdate(int verCode) throws JSONException;

	public abstract String getCommTickets(String cinemaNo) throws JSONException;

	public abstract String getCinemaReviews(String cinemaNo, int numPerPage,
			int pageIdx) throws JSONException;

	public abstract String getShowTime(String cinemaNo, String filmNo)
			throws JSONException;

	public abstract String getActivityFilm(String hasTicket, String areaNo,
			String hasCard) throws JSONException;

	public abstract String getActivityDetail(String actNo) throws JSONException;

	public abstract String getActivityCinema(String actNo, String areaNo)
			throws JSONException;

	public abstract String submitFeedback(String contact, String msg)
			throws JSONException;

}
