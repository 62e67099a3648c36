package com.belmerix.ui;

import android.view.View;

/**
 * 起飞时间排序
 *
 */
class DepartureTimeSortClickListener implements View.OnClickListener {
    final ActivityTicketFlightChoice activity;
    private final String sortKey;
    private final String sortField;

    DepartureTimeSortClickListener(ActivityTicketFlightChoice activity,
                                   String sortKey, String sortField) {
        this.activity = activity;
        this.sortKey = sortKey;
        this.sortField = sortField;
    }

    /**
     * page is a shared toggle on the activity. Value 0 sorts ascending (A) and sets it to 1;
     * any other value sorts descending (D) and resets it to 0, so the first click is ascending.
     */
    @Override
    public void onClick(View v) {
        activity.sField = "deptime";
        if (activity.page == 0) {
            activity.sOrder = "A";
            activity.page = 1;
            activity.loadFlights(sortKey, sortField, activity.currentDate);
        } else {
            activity.sOrder = "D";
            activity.page = 0;
            activity.loadFlights(sortKey, sortField, activity.currentDate);
        }

    }
}
