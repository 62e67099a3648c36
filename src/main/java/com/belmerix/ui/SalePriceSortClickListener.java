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
     * Toggles on sort, starting opposite to the time sort. Value 0 gives descending (D)
     * and sets it to 1; any other value gives ascending (A) and resets it to 0.
     */
    @Override
    public void onClick(View v) {
        activity.sField = "saleprice";
        if (activity.sort == 0) {
            activity.sOrder = "D";
            activity.sort = 1;
            activity.loadFlights(sortKey, sortField,activity.currentDate);
        } else {
            activity.sOrder = "A";
            activity.sort = 0;
            activity.loadFlights(sortKey, sortField,activity.currentDate);
        }

    }
}
