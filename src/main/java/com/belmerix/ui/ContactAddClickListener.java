/*
 * Opens the add-contact screen from the contact list, passing the activity's current contacts
 * under "listContact" and starting it for a result with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class ContactAddClickListener implements View.OnClickListener {
    final ActivityTicketContactPerInfo activity;

    ContactAddClickListener(ActivityTicketContactPerInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("listContact", activity.contacts);
        intent.setClass(activity, ActivityTicketAddContactPerInfo.class);
        activity.startActivityForResult(intent, 10);
    }
}
