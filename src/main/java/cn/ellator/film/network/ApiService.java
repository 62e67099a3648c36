package cn.ellator.film.network;

import android.content.Context;

import cn.ellator.film.api.CinemaApi;
import cn.ellator.film.api.CinemaApiImpl;
import cn.ellator.film.model.HeadInfo;
import cn.ellator.film.model.UserResponse;
import cn.ellator.film.model.BookingResult;
import cn.ellator.film.model.CityInfo;
import cn.ellator.film.model.CityListResponse;
import cn.ellator.film.model.DataResponse;
import cn.ellator.film.model.FilmInfo;
import cn.ellator.film.model.FilmListResponse;
import cn.ellator.film.model.OrderInfo;
import cn.ellator.film.model.OrderListResponse;
import cn.ellator.film.model.ResponseStatus;
import cn.ellator.film.model.TicketInfo;
import cn.ellator.film.model.TicketListResponse;
import cn.ellator.film.model.payment.PaymentResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls the cinema platform through CinemaApi and turns each JSON reply
 * {"head":{"errCode","errMsg",...},"body":{...}} into the model its screen reads. A reply that is
 * not JSON (no connection gives "") throws JSONException, which the task reports as a failure.
 * The body is read only when errCode is "0".
 */
public class ApiService {

    private static ApiService instance = new ApiService();

    private CinemaApi api = new CinemaApiImpl();

    private ApiService() {
    }

    public static ApiService getInstance() {
        return instance;
    }

    private static JSONObject parseReply(String reply, ResponseStatus status) throws JSONException {
        JSONObject jsonObject = new JSONObject(reply);
        JSONObject head = jsonObject.getJSONObject("head");
        status.code = head.getString("errCode");
        status.message = head.optString("errMsg");
        if ("0".equals(status.code)) {
            return jsonObject.optJSONObject("body");
        }
        return null;
    }

    private static DataResponse parseData(String reply) throws JSONException {
        DataResponse response = new DataResponse();
        response.status = new ResponseStatus();
        response.body = parseReply(reply, response.status);
        return response;
    }

    // 城市列表 getAreaList: body {"areaList":[{"areaNo","areaName"}]}
    public CityListResponse loadCityList() throws JSONException {
        CityListResponse response = new CityListResponse();
        response.status = new ResponseStatus();
        response.cities = new ArrayList();
        JSONObject body = parseReply(api.loadCityList(), response.status);
        JSONArray array = body == null ? null : body.optJSONArray("areaList");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            CityInfo city = new CityInfo();
            city.areaNo = item.optString("areaNo");
            city.areaName = item.optString("areaName");
            response.cities.add(city);
        }
        return response;
    }

    // 版本检查 checkUpdate: errCode "0" means a newer version, body {"softName","softIntro","softUrl"}
    public UserResponse checkUpdate(int verCode) throws JSONException {
        UserResponse response = new UserResponse();
        ResponseStatus status = new ResponseStatus();
        JSONObject body = parseReply(api.checkUpdate(verCode), status);
        response.headInfo = new HeadInfo();
        response.headInfo.errorCode = status.code;
        response.headInfo.errorMessage = status.message;
        if (body != null) {
            response.softName = body.optString("softName");
            response.softIntro = body.optString("softIntro");
            response.softUrl = body.optString("softUrl");
        }
        return response;
    }

    // 即将上映 getComingFilms: body {"films":[{"filmNo","filmName","showDate","posters":[url]}]}
    public FilmListResponse getComingFilms(int imageSizeType) throws JSONException {
        FilmListResponse response = new FilmListResponse();
        response.status = new ResponseStatus();
        response.films = new ArrayList();
        JSONObject body = parseReply(api.getComingFilms(imageSizeType), response.status);
        JSONArray array = body == null ? null : body.optJSONArray("films");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            FilmInfo film = new FilmInfo();
            film.filmNo = item.optString("filmNo");
            film.filmName = item.optString("filmName");
            film.showDate = item.optString("showDate");
            film.posters = new ArrayList();
            JSONArray posters = item.optJSONArray("posters");
            for (int j = 0; posters != null && j < posters.length(); j++) {
                film.posters.add(posters.getString(j));
            }
            response.films.add(film);
        }
        return response;
    }

    public DataResponse getFilmReviews(String filmNo, int pageIndex, int pageSize) throws JSONException {
        return parseData(api.getFilmReviews(filmNo, pageSize, pageIndex));
    }

    public DataResponse getActivityList(int pageIndex, int pageSize, String areaNo) throws JSONException {
        return parseData(api.getActivityList(pageSize, pageIndex, areaNo));
    }

    public DataResponse getCinemaInfo(String cinemaNo) throws JSONException {
        return parseData(api.getCinemaInfo(cinemaNo));
    }

    public DataResponse getCommTickets(String cinemaNo) throws JSONException {
        return parseData(api.getCommTickets(cinemaNo));
    }

    public DataResponse getActivityDetail(String actNo) throws JSONException {
        return parseData(api.getActivityDetail(actNo));
    }

    public DataResponse getActivityCinema(String actNo, String areaNo) throws JSONException {
        return parseData(api.getActivityCinema(actNo, areaNo));
    }

    // 意见反馈 submitFeedback: head only
    public DataResponse submitFeedback(String contact, String content) throws JSONException {
        return parseData(api.submitFeedback(contact, content));
    }

    public DataResponse getCinemas(String areaNo, String filmNo) throws JSONException {
        return parseData(api.getCinemas(areaNo, filmNo));
    }

    public DataResponse getShowTime(String cinemaNo, String filmNo) throws JSONException {
        return parseData(api.getShowTime(cinemaNo, filmNo));
    }

    public DataResponse getSeat(String cinemaNo, String hallNo, String showNo) throws JSONException {
        return parseData(api.getSeat(cinemaNo, hallNo, showNo));
    }

    // 选座下单 createSeatTicketOrder: body {"orderNo","orderPrice"}
    public DataResponse createSeatTicketOrder(int userId, String mobile, String cinemaNo, String areaNo,
            String filmNo, String showNo, String hallNo, float price, List seats) throws JSONException {
        return parseData(api.createSeatTicketOrder(userId, mobile, 0, 0, "", cinemaNo, areaNo, filmNo, showNo,
                hallNo, price, seats));
    }

    public DataResponse getActivityFilm(String actNo, String areaNo, String cinemaNo) throws JSONException {
        return parseData(api.getActivityFilm(actNo, areaNo, cinemaNo));
    }

    // 支付订单 createPayOrder: body {"orderNo","payParams":{channelName,version,...,merSignMsg}}
    public BookingResult createPayOrder(Context context, int userId, String bankNo, String channelType,
            String orderNo, float totalCharge, float realAmount) throws JSONException {
        BookingResult result = new BookingResult();
        result.status = new ResponseStatus();
        JSONObject body = parseReply(api.createPayOrder(userId, bankNo, channelType, orderNo, totalCharge,
                realAmount), result.status);
        if (body != null) {
            result.orderNo = body.optString("orderNo");
            result.payParams = body.getJSONObject("payParams");
        }
        return result;
    }

    // 订单确认 checkOrder: head only
    public PaymentResult checkOrder(int userId, String mobile, String orderNo, float totalCharge,
            float realAmount, int payWay, String channelOrder, String bankContent) throws JSONException {
        return parsePayment(api.checkOrder(userId, mobile, orderNo, totalCharge, realAmount, payWay,
                channelOrder, bankContent));
    }

    // 修改资料 modify: head only
    public PaymentResult modifyUserInfo(int userId, String nickName, String email, int imageNo,
            String imageData, int sex, String birthday) throws JSONException {
        return parsePayment(api.modifyUserInfo(userId, nickName, email, imageNo, imageData, sex, birthday));
    }

    private static PaymentResult parsePayment(String reply) throws JSONException {
        ResponseStatus status = new ResponseStatus();
        parseReply(reply, status);
        PaymentResult result = new PaymentResult();
        result.code = status.code;
        result.message = status.message;
        return result;
    }

    // 我的订单 qryOrders: body {"pageCount","orders":[{"orderNo","filmName","cinemaName","showTime",
    // "orderPrice","orderStatus"}]}
    public OrderListResponse queryOrders(int userId, int numPerPage, int pageIdx) throws JSONException {
        OrderListResponse response = new OrderListResponse();
        response.status = new ResponseStatus();
        response.orders = new ArrayList();
        JSONObject body = parseReply(api.queryOrders(userId, numPerPage, pageIdx), response.status);
        if (body != null) {
            response.pageCount = body.optInt("pageCount");
            JSONArray array = body.optJSONArray("orders");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                OrderInfo order = new OrderInfo();
                order.orderNo = item.optString("orderNo");
                order.filmName = item.optString("filmName");
                order.cinemaName = item.optString("cinemaName");
                order.showTime = item.optString("showTime");
                order.orderPrice = item.optString("orderPrice");
                order.orderStatus = item.optString("orderStatus");
                response.orders.add(order);
            }
        }
        return response;
    }

    // 我的影票 syncVouchers: body {"tickets":[TicketInfo JSON]}
    public TicketListResponse syncVouchers(int userId, String syncTime) throws JSONException {
        TicketListResponse response = new TicketListResponse();
        response.status = new ResponseStatus();
        List tickets = new ArrayList();
        response.tickets = tickets;
        JSONObject body = parseReply(api.syncVouchers(userId, syncTime), response.status);
        JSONArray array = body == null ? null : body.optJSONArray("tickets");
        for (int i = 0; array != null && i < array.length(); i++) {
            tickets.add(TicketInfo.fromJson(array.getJSONObject(i)));
        }
        return response;
    }
}
