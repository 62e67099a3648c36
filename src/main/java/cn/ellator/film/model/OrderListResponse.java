package cn.ellator.film.model;

import java.util.List;

/**
 * One page of the member's orders (qryOrders); orders holds OrderInfo items.
 */
public class OrderListResponse {
    public ResponseStatus status;
    public int pageCount;
    public List orders;
}
