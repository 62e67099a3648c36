/*
 * Handles OK on the order-accepted dialog by returning result code 11 with login_end set to "ls"
 * from the submit activity and closing it.
 */
package com.belmerix.ui;

import android.content.Intent;

class OrderAcceptedDialogClick implements android.content.DialogInterface.OnClickListener {

    final OrderSubmitSuccessCallback owner;

    OrderAcceptedDialogClick(OrderSubmitSuccessCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("login_end", "ls");
        owner.submit.setResult(11, intent);
        owner.submit.finish();
    }
}
