/*
 * Handles the profile response for ActivityTicketOrderTrue and chooses the next step by login
 * state. A logged-in user goes on to requestPayment. Anyone else is sent to ActivityTicketPayLogin
 * with the order context. A null profile or profileMap is ignored.
 */
package com.belmerix.ui;

import android.content.Intent;

class PreOrderCallback implements com.belmerix.net2.ProfileListener {

    final ActivityTicketOrderTrue orderTrue;

    PreOrderCallback(ActivityTicketOrderTrue atot) {
        this.orderTrue = atot;
    }

    @Override
    public void onProfile(com.belmerix.net2.ProfileResponse profile) {
        if ((profile != null) && (profile.profileMap != null)) {
            // extras is stored before branching, so both requestPayment and, later,
            // OrderNavigateCallback (as ticketOrder) see this profile map.
            orderTrue.extras = profile.profileMap;
            if (com.belmerix.model.UserInfo.isLoggedIn()) {
                // Progress is not dismissed on this path, so it stays visible while requestPayment
                // proceeds.
                orderTrue.requestPayment(profile);
            } else {
                com.belmerix.util.DialogUtil.dismissProgress();
                Intent itent = new Intent();
                // The login screen gets the same order context that OrderNavigateCallback
                // forwards, with the profile under responseCommonInfo.
                itent.putExtra("responseCommonInfo", orderTrue.extras);
                itent.putExtra("map", orderTrue.getIntent().getSerializableExtra("map"));
                itent.putExtra("map1", orderTrue.getIntent().getSerializableExtra("map1"));
                itent.putExtra("check", orderTrue.getIntent().getStringExtra("check"));
                itent.putExtra("date", orderTrue.getIntent().getStringExtra("date"));
                itent.putExtra("date1", orderTrue.getIntent().getStringExtra("date1"));
                itent.putExtra("allPrince", orderTrue.totalPrice);
                itent.putExtra("allPeople", orderTrue.passengerCount);
                itent.setClass(orderTrue, com.belmerix.ui.ActivityTicketPayLogin.class);
                orderTrue.startActivityForResult(itent, 10);
            }
        }
    }
}
