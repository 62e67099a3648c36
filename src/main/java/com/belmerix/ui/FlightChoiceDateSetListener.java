/*
 * Writes the date picked in a DatePickerDialog into an EditText as yyyy-MM-dd text.
 */
package com.belmerix.ui;

import android.widget.EditText;

class FlightChoiceDateSetListener implements android.app.DatePickerDialog.OnDateSetListener {

    final FlightChoiceDatePickerClick owner;
    private final EditText dateEdit;

    FlightChoiceDateSetListener(FlightChoiceDatePickerClick fcdpc, EditText dateEdit) {
        this.owner = fcdpc;
        this.dateEdit = dateEdit;
    }

    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
        java.util.GregorianCalendar calendar = new java.util.GregorianCalendar();
        // The zero-based month from DatePicker matches Calendar.set directly, so month 0 becomes
        // "01" in the output. The time-of-day fields keep the current time but are not formatted.
        calendar.set(year, month, dayOfMonth);
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
        dateEdit.setText(sdf.format(calendar.getTime()));
    }
}
