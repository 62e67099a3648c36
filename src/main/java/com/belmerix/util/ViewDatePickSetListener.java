/*
 * Writes the date picked in a DatePickerDialog into a TextView as yyyy-MM-dd.
 */
package com.belmerix.util;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

class ViewDatePickSetListener implements DatePickerDialog.OnDateSetListener {
	
	final ViewDatePickClickListener parent;
	private final TextView dateView;

	ViewDatePickSetListener(ViewDatePickClickListener pParent, TextView pDateView) {
		super();
		this.parent = pParent;
		this.dateView = pDateView;
	}

	@Override
	public void onDateSet(DatePicker view, int year,
			int monthOfYear, int dayOfMonth) {
		 GregorianCalendar gcal = new GregorianCalendar(); 
		 // monthOfYear starts at 0, as Calendar.set expects, so it passes through unchanged;
		 // monthOfYear 0 prints as 01.
		 gcal.set(year, monthOfYear, dayOfMonth);
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
		 dateView.setText(sdf.format(gcal.getTime()));
	}

}
