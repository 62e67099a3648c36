package cn.ellator.film.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import cn.ellator.film.model.TicketInfo;
import cn.ellator.film.resources.StringIds;

/**
 * A tap on a ticket of "my movie tickets" shows the ticket in a dialog, with the code to show at
 * the cinema.
 */
class TicketItemClickListener implements AdapterView.OnItemClickListener {
	final MyMovieTicketsActivity owner;

	TicketItemClickListener(MyMovieTicketsActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TicketInfo ticket = (TicketInfo) owner.tickets.get(position);
		new AlertDialog.Builder(owner)
				.setTitle(StringIds.stringTicketDetail())
				.setMessage(ticket.filmName + "\n" + ticket.cinemaName + " " + ticket.hallName + "\n"
						+ ticket.showTime + "\n" + ticket.seatInfo + "\n" + ticket.ticketCode)
				.setPositiveButton(StringIds.stringOk(), null).create().show();
	}
}
