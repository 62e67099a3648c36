/*
 * Click handler that starts the online chat screen for a result under request code 10, keeping the
 * customer service screen beneath it.
 */
package com.belmerix.ui.personal.customerservice;

import android.content.Intent;
import android.view.View;

class OnlineChatClickListener implements View.OnClickListener {
    final ActivityCustomerService activity;

    OnlineChatClickListener(ActivityCustomerService activity1) {
        activity = activity1;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                ActivityCustomerServiceOnline.class);
        activity.startActivityForResult(intent, 10);
    }
}
