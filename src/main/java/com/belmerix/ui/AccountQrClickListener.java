/*
 * Opens the QR-code screen for the account currently chosen on the account info screen, passing
 * its number and name as extras and waiting for a result under request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class AccountQrClickListener implements View.OnClickListener {
    final ActivityAccountInfo info;

    AccountQrClickListener(ActivityAccountInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.info, ActivityAccountQRCode.class);
        intent.putExtra("accountNo", this.info.selectedAccountNo);
        intent.putExtra("accountName", this.info.selectedAccountName);
        // The account type is always "CD".
        intent.putExtra("accountType", "CD");
        this.info.startActivityForResult(intent, 10);
    }
}
