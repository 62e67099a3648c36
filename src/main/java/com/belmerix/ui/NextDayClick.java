/*
 * Moves the flight search date in ActivityTicketFlightChoice1 forward one day and shows it in the
 * tv_date field.
 */
package com.belmerix.ui;

import android.widget.EditText;

class NextDayClick implements android.view.View.OnClickListener {

    final ActivityTicketFlightChoice1 flightChoice;

    NextDayClick(ActivityTicketFlightChoice1 choice) {
        this.flightChoice = choice;
    }

    @Override
    public void onClick(android.view.View view) {
        // currentDate must be a yyyy-MM-dd string, because it is parsed with that pattern here.
        java.util.Date selected = com.belmerix.util.DateUtils.parseDate(flightChoice.currentDate, "yyyy-MM-dd");
        java.util.Date next = com.belmerix.util.DateUtils.addDays(selected, 1);
        // currentDate is updated before the field, so the toggle handlers that read currentDate
        // and any watcher that reads the field both see the new day.
        flightChoice.currentDate = com.belmerix.util.DateUtils.formatDatePattern(next, "yyyy-MM-dd");
        ((EditText) flightChoice.findViewById(com.belmerix.R.id.tv_date)).setText(flightChoice.currentDate);
    }
}
