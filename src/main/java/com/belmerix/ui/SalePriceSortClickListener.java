package com.belmerix.ui;

import android.view.View;

/**
 * 票房价排序
 *
 */
class SalePriceSortClickListener implements View.OnClickListener {
    final ActivityTicketFlightChoice activity;
    private final String sortKey;
    private final String sortField;

    SalePriceSortClickListener(ActivityTicketFlightChoice activity,
                               String sortKey, String sortField) {
        this.activity = activity;
        this.sortKey = sortKey;
        this.sortField = sortField;
    }

    /**
     * Toggles on sortDirection, starting opposite to the time sort. Value 0 gives descending (D)
     * and sets it to 1; any other value gives ascending (A) and resets it to 0.
     */
    @Override
    public void onClick(View v) {
        activity.sortField = "saleprice";
        if (activity.sortDirection == 0) {
            activity.sortOrder = "D";
            activity.sortDirection = 1;
            activity.queryFlights(sortKey, sortField,activity.currentDate);
        } else {
            activity.sortOrder = "A";
            activity.sortDirection = 0;
            activity.queryFlights(sortKey, sortField,activity.currentDate);
        }

    }
}
