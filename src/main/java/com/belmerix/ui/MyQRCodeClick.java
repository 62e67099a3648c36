/*
 * Opens ActivityAccountQRCode with request code 10. It passes the card number and name text that
 * AccountSelectListener last stored on ActivityCreditMy, plus the fixed account type CR, the same
 * extras as drawer row 6.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class MyQRCodeClick implements View.OnClickListener {
    final ActivityCreditMy myActivity;

    MyQRCodeClick(final ActivityCreditMy activity) {
        this.myActivity = activity;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(this.myActivity,
                ActivityAccountQRCode.class);
        intent.putExtra("accountNo", myActivity.cardNoText);
        intent.putExtra("accountName", myActivity.dateText);
        intent.putExtra("accountType", "CR");
        this.myActivity.startActivityForResult(intent, 10);
    }
}
