package cn.ellator.film.adapter;

import android.content.Context;

import cn.ellator.film.model.OrderInfo;
import cn.ellator.film.resources.StringIds;

import java.util.List;

/**
 * Rows of the "my orders" list: order number, film, cinema, show time, price and order state,
 * one line each. The list holds OrderInfo items and grows as pages are loaded.
 */
public class OrderListAdapter extends LineRowsAdapter {

	public OrderListAdapter(Context context, List orders) {
		super(context, orders);
	}

	@Override
	String[] lines(Object item) {
		OrderInfo order = (OrderInfo) item;
		return new String[] { order.orderNo, order.filmName, order.cinemaName, order.showTime,
				order.orderPrice + context.getResources().getString(StringIds.stringYuan()), order.orderStatus };
	}
}
