/*
 * Handles the OK button of the limit screen. It requires the SMS password field to be non-empty
 * and reuses validateInput for the amount and payment password. It then calls submitLimit and
 * clears both password fields.
 */
package com.belmerix.ui.personal.transfer;

import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

class LimitConfirmClickListener implements View.OnClickListener {
    final ActivityTransferLimitSetting activity;
    private final EditText smsPasswordInput;
    private final EditText amountInput;
    private final EditText payPasswordInput;
    private final HashMap limitInfo;

    LimitConfirmClickListener(ActivityTransferLimitSetting activity, EditText smsPasswordInput, EditText amountInput, EditText payPasswordInput, HashMap limitInfo) {
        this.activity = activity;
        this.smsPasswordInput = smsPasswordInput;
        this.amountInput = amountInput;
        this.payPasswordInput = payPasswordInput;
        this.limitInfo = limitInfo;
    }

    public void onClick(View view) {
        // Checked before validateInput, so an empty SMS password is reported first.
        if (StringUtils.isEmpty(smsPasswordInput.getText().toString())) {
            DialogUtil.showTip(activity, "请输入动态密码");
            return;
        }
        if (!activity.validateInput(amountInput.getText().toString(), payPasswordInput.getText().toString())) {
            return;
        } else {
            // The first argument is the e-banking limit from the FP0317 reply, which submitLimit
            // uses only when useSecurityLimit is set. The password fields are cleared only after a
            // submission starts, so failed validation keeps what was typed.
            activity.submitLimit((String) limitInfo.get("cstLimitAmt_eb"), amountInput.getText().toString(), smsPasswordInput.getText().toString(), payPasswordInput.getText().toString());
            smsPasswordInput.setText("");
            payPasswordInput.setText("");
            return;
        }
    }
}
