/*
 * Button handler for SeatView's warning dialog: a click cancels the dialog and does nothing else.
 */
package cn.ellator.film.view;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final SeatView seatView;
	
	CancelClickListener(SeatView seatview) {
		seatView = seatview;
	}
	
	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.cancel();
	}
}
