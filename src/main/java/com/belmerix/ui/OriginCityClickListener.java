/*
 * Opens the city chooser with request code 10 and tags the request with "city" = "orgcity", a tag
 * that differs from the ones the other city listeners send.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class OriginCityClickListener implements View.OnClickListener {
    final ActivityTicketCheck activity;

    OriginCityClickListener(ActivityTicketCheck activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("city", "orgcity");
        intent.setClass(activity, ActivityTicketPlaneCityChoose.class);
        activity.startActivityForResult(intent, 10);
    }
}
