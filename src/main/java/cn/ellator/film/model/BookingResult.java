package cn.ellator.film.model;

import org.json.JSONObject;

/**
 * Reply of createPayOrder: the pay order number and the parameters handed to the bank payment
 * (channelName, merID, orderid, amount, merSignMsg, ...).
 */
public class BookingResult {
    public ResponseStatus status;
    public String orderNo;
    public JSONObject payParams;
}
