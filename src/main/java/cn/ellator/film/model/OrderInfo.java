package cn.ellator.film.model;

/**
 * One order of the member as listed by qryOrders.
 */
public class OrderInfo {
    public String orderNo;
    public String filmName;
    public String cinemaName;
    public String showTime;
    public String orderPrice;
    public String orderStatus;
}
