/*
 * Click handler that asks the QR-code activity to save the code for the "accountNo" string in the
 * extras of the Intent that started it.
 */
package com.belmerix.ui;

import android.view.View;

class AccountQRCodeListener implements View.OnClickListener {
    final ActivityAccountQRCode activity;

    AccountQRCodeListener(ActivityAccountQRCode activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.saveQrCode(this.activity.getIntent().getExtras().getString("accountNo"));
    }
}
