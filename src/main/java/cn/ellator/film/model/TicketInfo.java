package cn.ellator.film.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One movie ticket (voucher) of the member. status 0 is unused, any other value used. The JSON
 * form is the one syncVouchers sends and TicketStore keeps.
 */
public class TicketInfo {
    public String ticketNo;
    public String filmName;
    public String cinemaName;
    public String hallName;
    public String showTime;
    public String seatInfo;
    public String ticketCode;
    public int status;

    public static TicketInfo fromJson(JSONObject json) {
        TicketInfo ticket = new TicketInfo();
        ticket.ticketNo = json.optString("ticketNo");
        ticket.filmName = json.optString("filmName");
        ticket.cinemaName = json.optString("cinemaName");
        ticket.hallName = json.optString("hallName");
        ticket.showTime = json.optString("showTime");
        ticket.seatInfo = json.optString("seatInfo");
        ticket.ticketCode = json.optString("ticketCode");
        ticket.status = json.optInt("status");
        return ticket;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("ticketNo", ticketNo);
        json.put("filmName", filmName);
        json.put("cinemaName", cinemaName);
        json.put("hallName", hallName);
        json.put("showTime", showTime);
        json.put("seatInfo", seatInfo);
        json.put("ticketCode", ticketCode);
        json.put("status", status);
        return json;
    }
}
