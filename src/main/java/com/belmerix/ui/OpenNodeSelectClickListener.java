/*
 * Opens the branch selection screen for an outward transfer under request code 10, so the result
 * comes back to the transfer-out activity.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class OpenNodeSelectClickListener implements View.OnClickListener {
    final ActivityTransferOut activity;

    OpenNodeSelectClickListener(ActivityTransferOut activityTransferOut) {
        this.activity = activityTransferOut;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ActivityTransferOutOpenNodeSelect.class);
        this.activity.startActivityForResult(intent, 10);
    }
}
