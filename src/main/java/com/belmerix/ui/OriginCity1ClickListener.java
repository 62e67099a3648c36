/*
 * Opens the city chooser with request code 10 and tags the request with "city" = "orgcity1", a tag
 * that differs from the ones the other city listeners send.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class OriginCity1ClickListener implements View.OnClickListener {
    final ActivityTicketCheck activity;

    OriginCity1ClickListener(ActivityTicketCheck activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("city", "orgcity1");
        intent.setClass(activity, ActivityTicketPlaneCityChoose.class);
        activity.startActivityForResult(intent, 10);
    }
}
