/*
 * Writes the date picked in a DatePickerDialog into an EditText as yyyy-MM-dd text.
 */
package com.belmerix.ui;

import android.widget.EditText;

class FlightChoice1DateSetListener implements android.app.DatePickerDialog.OnDateSetListener {

    final FlightChoice1DatePickerClick owner;
    private final EditText dateEdit;

    FlightChoice1DateSetListener(FlightChoice1DatePickerClick click, EditText dateEdit) {
        this.owner = click;
        this.dateEdit = dateEdit;
    }

    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
        java.util.GregorianCalendar calendar = new java.util.GregorianCalendar();
        // DatePicker reports month zero-based, the same convention as Calendar.set, so no
        // adjustment is needed; month 0 formats as "01". The time of day stays at the current time
        // but is not printed.
        calendar.set(year, month, dayOfMonth);
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
        dateEdit.setText(sdf.format(calendar.getTime()));
    }
}
