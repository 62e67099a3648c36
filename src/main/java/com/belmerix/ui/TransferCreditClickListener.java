/*
 * Opens the credit transfer screen for result with request code 10, forwarding the dayMax and
 * daySum strings from the Intent that started the transfer-type screen; a missing extra is
 * forwarded as null.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class TransferCreditClickListener implements View.OnClickListener {
    final ActivityTransferType activity;

    TransferCreditClickListener(ActivityTransferType activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ActivityTransferCredit.class);
        intent.putExtra("dayMax", this.activity.getIntent().getStringExtra("dayMax"));
        intent.putExtra("daySum", this.activity.getIntent().getStringExtra("daySum"));
        this.activity.startActivityForResult(intent, 10);
    }
}
