/*
 * Opens the large-amount transfer screen with request code 10; unlike the other transfer-type
 * buttons, it passes no dayMax or daySum extras.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class TransferBigClickListener implements View.OnClickListener {
    final ActivityTransferType activity;

    TransferBigClickListener(ActivityTransferType activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ActivityTransferBig.class);
        this.activity.startActivityForResult(intent, 10);
    }
}
