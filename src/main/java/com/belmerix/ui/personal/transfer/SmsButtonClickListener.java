/*
 * Handles the SMS-password button of the limit screen. Once validateInput accepts the amount and
 * payment password, it passes the button and the S0090 request from buildQueryRequest to
 * ActivityHelper.bindResendSms.
 */
package com.belmerix.ui.personal.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belmerix.util.ActivityHelper;

import java.util.HashMap;

class SmsButtonClickListener implements View.OnClickListener {
    final ActivityTransferLimitSetting activity;
    private final EditText amountInput;
    private final EditText payPasswordInput;
    private final Button smsButton;
    private final HashMap limitInfo;

    SmsButtonClickListener(ActivityTransferLimitSetting activity, EditText amountInput, EditText payPasswordInput, Button smsButton, HashMap limitInfo) {
        this.activity = activity;
        this.amountInput = amountInput;
        this.payPasswordInput = payPasswordInput;
        this.smsButton = smsButton;
        this.limitInfo = limitInfo;
    }

    public void onClick(View view) {
        if (activity.validateInput(amountInput.getText().toString(), payPasswordInput.getText().toString())) {
            // The entered amount and the e-banking limit from the FP0317 reply feed the signed
            // message. Unlike the OK button, this path does not require the SMS password field.
            ActivityHelper.bindResendSms(activity, smsButton, activity.buildQueryRequest(amountInput.getText().toString(), (String) limitInfo.get("cstLimitAmt_eb")));
        }
    }
}
