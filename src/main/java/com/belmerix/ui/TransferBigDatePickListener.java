/*
 * Writes the date picked in the large-transfer dialog into dateView as yyyy-MM-dd text.
 */
package com.belmerix.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

class TransferBigDatePickListener implements DatePickerDialog.OnDateSetListener {
    private final TextView dateView;
    final TransferBigDateClickListener parent;

    TransferBigDatePickListener(TransferBigDateClickListener parent, TextView dateView) {
        this.parent = parent;
        this.dateView = dateView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        GregorianCalendar dateTime = new GregorianCalendar();

        // monthOfYear is zero-based, as Calendar expects, so it is passed through unchanged.
        // Example: month 11, day 31 renders as ....-12-31. The current time of day is ignored by
        // the format.
        dateTime.set(year, monthOfYear, dayOfMonth);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        dateView.setText(df.format(dateTime.getTime()));
    }
}
