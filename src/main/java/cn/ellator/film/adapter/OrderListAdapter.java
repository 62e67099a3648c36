package cn.ellator.film.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ellator.film.model.OrderInfo;
import cn.ellator.film.resources.StringIds;

import java.util.List;

/**
 * Rows of the "my orders" list: order number, film, cinema, show time, price and order state,
 * one line each. The list holds OrderInfo items and grows as pages are loaded.
 */
public class OrderListAdapter extends BaseAdapter {
	private Context context;
	private List orders;

	public OrderListAdapter(Context context, List orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(context);
			row.setOrientation(LinearLayout.VERTICAL);
			row.setPadding(16, 12, 16, 12);
			for (int i = 0; i < 6; i++) {
				row.addView(new TextView(context));
			}
		}
		OrderInfo order = (OrderInfo) orders.get(position);
		((TextView) row.getChildAt(0)).setText(order.orderNo);
		((TextView) row.getChildAt(1)).setText(order.filmName);
		((TextView) row.getChildAt(2)).setText(order.cinemaName);
		((TextView) row.getChildAt(3)).setText(order.showTime);
		((TextView) row.getChildAt(4)).setText(order.orderPrice
				+ context.getResources().getString(StringIds.stringYuan()));
		((TextView) row.getChildAt(5)).setText(order.orderStatus);
		return row;
	}
}
