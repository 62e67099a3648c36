/*
 * Receives the flight query response. The progress dialog is dismissed first in every case, then a
 * non-null response is passed to the activity's showFlights, and a null response only closes the
 * dialog.
 */
package com.belmerix.ui;

import com.belmerix.net2.AccountListListener;
import com.belmerix.net2.AccountListResponse;
import com.belmerix.util.DialogUtil;

/**
 * 接收航班结果
 *
 */
class FlightResultCallback implements AccountListListener {
    final ActivityTicketFlightChoice activity;

    FlightResultCallback(ActivityTicketFlightChoice activity) {
        this.activity = activity;
    }

    @Override
    public void onAccountList(AccountListResponse accountListResponse) {
        DialogUtil.dismissProgress();
        if (null != accountListResponse) {
            activity.showFlights(accountListResponse);
        }
    }
}
