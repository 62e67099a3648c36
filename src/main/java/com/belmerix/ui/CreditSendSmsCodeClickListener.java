/*
 * Click handler on the credit confirmation screen that only passes the activity to
 * DialogUtil.showDialog.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.util.DialogUtil;

class CreditSendSmsCodeClickListener implements View.OnClickListener {
    final ActivityTransferConfirmCredit activity;

    CreditSendSmsCodeClickListener(ActivityTransferConfirmCredit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogUtil.showDialog(activity);
    }
}
