package cn.ellator.film.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ellator.film.model.TicketInfo;

import java.util.List;

/**
 * Rows of the "my movie tickets" list: film, cinema and hall, show time, seats, and the code
 * that takes the ticket at the cinema, one line each. The list holds TicketInfo items.
 */
public class MovieTicketAdapter extends BaseAdapter {
	private Context context;
	private List tickets;

	public MovieTicketAdapter(Context context, List tickets) {
		this.context = context;
		this.tickets = tickets;
	}

	@Override
	public int getCount() {
		return tickets.size();
	}

	@Override
	public Object getItem(int position) {
		return tickets.get(position);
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
			for (int i = 0; i < 5; i++) {
				row.addView(new TextView(context));
			}
		}
		TicketInfo ticket = (TicketInfo) tickets.get(position);
		((TextView) row.getChildAt(0)).setText(ticket.filmName);
		((TextView) row.getChildAt(1)).setText(ticket.cinemaName + " " + ticket.hallName);
		((TextView) row.getChildAt(2)).setText(ticket.showTime);
		((TextView) row.getChildAt(3)).setText(ticket.seatInfo);
		((TextView) row.getChildAt(4)).setText(ticket.ticketCode);
		return row;
	}
}
