/*
 * Hands the date field to the flight-choice activity's bindDatePicker on click, so the picker
 * logic lives in the activity and this listener only carries the target EditText.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

class DatePickerClickListener implements View.OnClickListener {
    final ActivityTicketFlightChoice activity;
    private final EditText dateEdit;

    DatePickerClickListener(ActivityTicketFlightChoice activity, EditText dateEdit) {
        this.activity = activity;
        this.dateEdit = dateEdit;
    }

    @Override
    public void onClick(View v) {
        activity.bindDatePicker(activity, dateEdit);
    }
}
