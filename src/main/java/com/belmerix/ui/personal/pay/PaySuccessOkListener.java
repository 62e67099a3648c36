/*
 * Handles OK on the payment-accepted alert. It dismisses the dialog and finishes the confirmation
 * activity with result code 12 and finish set to "1", where AccountListItemClickListener sends
 * "0".
 */
package com.belmerix.ui.personal.pay;

import android.content.DialogInterface;
import android.content.Intent;

class PaySuccessOkListener implements android.content.DialogInterface.OnClickListener {
    final PaySuccessCallback parent;

    PaySuccessOkListener(PaySuccessCallback parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("finish", "1");
        parent.activity.setResult(12, intent);
        parent.activity.finish();
    }
}
