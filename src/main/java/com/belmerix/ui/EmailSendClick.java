/*
 * Opens ActivityCreditManagerEmail with request code 10, passing the card number fixed at
 * construction and the manager's sendTypeText.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class EmailSendClick implements View.OnClickListener {
    final ActivityCreditManager manager;

    private final String creditNo;

    EmailSendClick(final ActivityCreditManager manager, final String creditNo) {
        this.manager = manager;
        this.creditNo = creditNo;
    }

    public void onClick(final View v) {
        Intent intent = new Intent();
        intent.setClass(this.manager, ActivityCreditManagerEmail.class);
        intent.putExtra("creditNo", this.creditNo);
        intent.putExtra("sendType", this.manager.sendTypeText);
        // sendTypeText is read when the click happens, not at construction, so later changes on
        // the manager are passed on.
        this.manager.startActivityForResult(intent, 10);

    }
}
