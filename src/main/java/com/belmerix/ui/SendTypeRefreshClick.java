/*
 * Only forwards the click to ActivityCreditManagerSendType.submitServiceType; the clicked view is
 * not used.
 */
package com.belmerix.ui;

import android.view.View;

class SendTypeRefreshClick implements View.OnClickListener {
    final ActivityCreditManagerSendType sendTypeActivity;

    SendTypeRefreshClick(final ActivityCreditManagerSendType activity) {
        this.sendTypeActivity = activity;
    }

    public void onClick(final View v) {
        this.sendTypeActivity.submitServiceType();
    }
}
