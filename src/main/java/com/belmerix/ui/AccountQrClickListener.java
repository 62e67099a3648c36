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
        intent.putExtra("accountNo", this.info.extraText1);
        intent.putExtra("accountName", this.info.extraText2);
        // The account type is always "CD". The account number and name come from extraText1 and
        // extraText2.
        intent.putExtra("accountType", "CD");
        this.info.startActivityForResult(intent, 10);
    }
}
