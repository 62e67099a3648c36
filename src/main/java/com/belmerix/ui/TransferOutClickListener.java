/*
 * Opens the outbound transfer screen for result with request code 10, forwarding the dayMax and
 * daySum strings from the transfer-type screen's Intent; a missing extra is forwarded as null.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class TransferOutClickListener implements View.OnClickListener {
    final ActivityTransferType activity;

    TransferOutClickListener(ActivityTransferType activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ActivityTransferOut.class);
        intent.putExtra("dayMax", this.activity.getIntent().getStringExtra("dayMax"));
        intent.putExtra("daySum", this.activity.getIntent().getStringExtra("daySum"));
        this.activity.startActivityForResult(intent, 10);
    }
}
