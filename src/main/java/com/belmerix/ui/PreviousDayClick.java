package com.belmerix.ui;

import android.widget.EditText;

/**
 * Steps currentDate back one day, but never to a day before today.
 */
class PreviousDayClick implements android.view.View.OnClickListener {

    final ActivityTicketFlightChoice1 flightChoice;

    PreviousDayClick(ActivityTicketFlightChoice1 choice) {
        this.flightChoice = choice;
    }

    @Override
    public void onClick(android.view.View view) {
        // currentDate must be in yyyy-MM-dd for this parse.
        java.util.Date selected = com.belmerix.util.DateUtils.parseDate(flightChoice.currentDate, "yyyy-MM-dd");
        java.util.Date prev = com.belmerix.util.DateUtils.addDays(selected, -1);
        java.util.Date today = com.belmerix.util.DateUtils.getTodayStart();

        // prev is rejected only when today's start is after it, so stepping back to today itself
        // is allowed. When rejected, currentDate and tv_date stay unchanged.
        if (com.belmerix.util.DateUtils.isAfter(prev, today)) {
            com.belmerix.util.DialogUtil.showMessage(flightChoice, "日期已过！");
        } else {
            flightChoice.currentDate = com.belmerix.util.DateUtils.formatDatePattern(prev, "yyyy-MM-dd");
            ((EditText) flightChoice.findViewById(com.belmerix.R.id.tv_date)).setText(flightChoice.currentDate);
        }
    }
}
