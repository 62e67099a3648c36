/*
 * Validates the confirmation form before submitting. A non-empty dynamic password is always
 * required, and an 11-character mobile number is also required while the SMS checkbox is ticked.
 */
package com.belmerix.ui;

import android.view.View;

import com.belmerix.util.DialogUtil;

class ConfirmSubmitListener2 implements View.OnClickListener {
    final ActivityTransferConfirm activity;

    ConfirmSubmitListener2(ActivityTransferConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if("".equals(activity.passwordEdit.getText().toString())){
            DialogUtil.showMessage(activity, "请输入动态密码");
        } else if(activity.smsCheckBox.isChecked() && activity.mobileNoEdit.getText().toString().length()!=11){
            DialogUtil.showMessage(activity, "请输入11位手机号");
        } else {
            activity.submitTransfer();
        }
    }
}
