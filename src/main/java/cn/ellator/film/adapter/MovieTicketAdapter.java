package cn.ellator.film.adapter;

import android.content.Context;

import cn.ellator.film.model.TicketInfo;

import java.util.List;

/**
 * Rows of the "my movie tickets" list: film, cinema and hall, show time, seats, and the code
 * that takes the ticket at the cinema, one line each. The list holds TicketInfo items.
 */
public class MovieTicketAdapter extends LineRowsAdapter {

	public MovieTicketAdapter(Context context, List tickets) {
		super(context, tickets);
	}

	@Override
	String[] lines(Object item) {
		TicketInfo ticket = (TicketInfo) item;
		return new String[] { ticket.filmName, ticket.cinemaName + " " + ticket.hallName, ticket.showTime,
				ticket.seatInfo, ticket.ticketCode };
	}
}
