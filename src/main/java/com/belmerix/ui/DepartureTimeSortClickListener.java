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
     * pageIndex is a shared toggle on the activity. Value 0 sorts ascending (A) and sets it to 1;
     * any other value sorts descending (D) and resets it to 0, so the first click is ascending.
     */
    @Override
    public void onClick(View v) {
        activity.sortField = "deptime";
        if (activity.pageIndex == 0) {
            activity.sortOrder = "A";
            activity.pageIndex = 1;
            activity.queryFlights(sortKey, sortField, activity.currentDate);
        } else {
            activity.sortOrder = "D";
            activity.pageIndex = 0;
            activity.queryFlights(sortKey, sortField, activity.currentDate);
        }

    }
}
