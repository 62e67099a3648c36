/*
 * Opens ActivityCreditManagerNotation from ActivityCreditManagerSendType with request code 10 and
 * no extras, the same target NotationClick opens from the email screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class SendTypeNotationClick implements View.OnClickListener {
    final ActivityCreditManagerSendType sendTypeActivity;

    SendTypeNotationClick(final ActivityCreditManagerSendType activity) {
        this.sendTypeActivity = activity;
    }

    public void onClick(final View v) {
        Intent intent = new Intent();
        intent.setClass(this.sendTypeActivity,
                ActivityCreditManagerNotation.class);
        this.sendTypeActivity.startActivityForResult(intent, 10);

    }
}
