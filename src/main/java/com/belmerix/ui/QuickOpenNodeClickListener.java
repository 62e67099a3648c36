/*
 * Opens the quick-transfer branch list under request code 10; the chosen branch comes back to the
 * quick-transfer activity with result code 99.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class QuickOpenNodeClickListener implements View.OnClickListener {
    final ActivityTransferQuick activity;

    QuickOpenNodeClickListener(ActivityTransferQuick activityTransferQuick) {
        this.activity = activityTransferQuick;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivityForResult(new Intent(this.activity, ActivityTransferQuickOpenNodeList.class), 10);
    }
}
