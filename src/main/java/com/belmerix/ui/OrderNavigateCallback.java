/*
 * Handles the response to a request made from ActivityTicketOrderTrue. On success it opens
 * ActivityTicketOrderSubmit, forwarding the order context from the incoming intent together with
 * state the activity holds. A null response only dismisses the progress dialog.
 */
package com.belmerix.ui;

import android.content.Intent;

class OrderNavigateCallback implements com.belmerix.net2.SmsListener {

    final ActivityTicketOrderTrue orderTrue;

    OrderNavigateCallback(ActivityTicketOrderTrue atot) {
        this.orderTrue = atot;
    }

    @Override
    public void onSms(com.belmerix.net2.SmsResponse response) {
        com.belmerix.util.DialogUtil.dismissProgress();
        if (response != null) {
            Intent itent = new Intent();
            // map, map1, check, date and date1 are copied unchanged from the intent that started
            // ActivityTicketOrderTrue.
            itent.putExtra("map", orderTrue.getIntent().getSerializableExtra("map"));
            itent.putExtra("map1", orderTrue.getIntent().getSerializableExtra("map1"));
            itent.putExtra("check", orderTrue.getIntent().getStringExtra("check"));
            itent.putExtra("date", orderTrue.getIntent().getStringExtra("date"));
            itent.putExtra("date1", orderTrue.getIntent().getStringExtra("date1"));
            // The receiving screen must read these key names as written, including "allPrince".
            itent.putExtra("allPrince", orderTrue.totalPrice);
            itent.putExtra("allPeople", orderTrue.passengerCount);
            // extras holds the profileMap stored by PreOrderCallback, so that callback must run
            // first for it to be non-null.
            itent.putExtra("ticketOrder", orderTrue.extras);
            itent.putExtra("responseLoginInfo", response);
            // errorMessage is forwarded under the session-id key; OrderSessionCallback fills it.
            itent.putExtra("responseCommonInfoSessionIdStr", orderTrue.errorMessage);
            itent.setClass(orderTrue, com.belmerix.ui.ActivityTicketOrderSubmit.class);
            orderTrue.startActivityForResult(itent, 10);
        }
    }
}
