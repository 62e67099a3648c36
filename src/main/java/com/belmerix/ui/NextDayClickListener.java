/*
 * Moves the flight list's current date forward one day. The activity's currentDate string is
 * parsed as yyyy-MM-dd, one day is added, and the result is written back to currentDate and shown
 * in the tv_date view.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.DateUtils;

import java.util.Date;

class NextDayClickListener implements View.OnClickListener {
    final ActivityTicketFlightChoice activity;

    NextDayClickListener(ActivityTicketFlightChoice activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Date date = DateUtils.addDays(DateUtils.parseDate(activity.currentDate, "yyyy-MM-dd"), 1);
        activity.currentDate = DateUtils.formatDatePattern(date, "yyyy-MM-dd");
        ((EditText) activity.findViewById(R.id.tv_date)).setText(activity.currentDate);
    }
}
