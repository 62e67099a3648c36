/*
 * Checks the credit confirmation form on click and calls submitTransfer only when both checks
 * pass. The dynamic password must be non-empty, and a ticked message checkbox also requires an
 * 11-character mobile entry.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class CreditConfirmSubmitListener implements View.OnClickListener {
    final ActivityTransferConfirmCredit activity;

    CreditConfirmSubmitListener(ActivityTransferConfirmCredit activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(StringUtils.isEmpty(activity.passwordEdit.getText().toString())){
            DialogUtil.showMessage(activity, "请输入动态密码");
        } else if(activity.messageCheckBox.isChecked() && activity.mobileEdit.getText().toString().length()!=11){
            DialogUtil.showMessage(activity, "请输入11位手机号");
        } else {
            activity.submitTransfer();
        }
    }
}
