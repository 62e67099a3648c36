/*
 * Writes the date picked in a DatePickerDialog into an EditText as yyyy-MM-dd.
 */
package com.belmerix.util;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

class EditTextDateSetListener implements DatePickerDialog.OnDateSetListener {
	
	final EditTextDateClickListener parent;
	private final EditText dateField;

	EditTextDateSetListener(EditTextDateClickListener pParent, EditText pDateField) {
		super();
		this.parent = pParent;
		this.dateField = pDateField;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		 GregorianCalendar gcal = new GregorianCalendar();
		 // DatePicker reports months starting at 0, the same base Calendar.set expects, so month
		 // passes through unchanged; month 0 prints as 01.
		 gcal.set(year, month, day);
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
		 dateField.setText(sdf.format(gcal.getTime()));
	}

}
