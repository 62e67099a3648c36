/*
 * Validates the SMS code and the query password fields when the button is clicked. Only when every
 * check passes does it hand the SMS code and password to the activity's submitConfirm. The checks
 * run in order and stop at the first failure, which is reported through DialogUtil.showMessage.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class ConfirmClickListener implements View.OnClickListener {
    final ActivityHelpPrivateCreditConfirm activity;
    private final EditText queryPwdConfirmEdit;
    private final EditText queryPwdEdit;
    private final EditText smsCodeEdit;

    ConfirmClickListener(ActivityHelpPrivateCreditConfirm activity, EditText smsCodeEdit, EditText queryPwdEdit, EditText queryPwdConfirmEdit) {
        this.activity = activity;
        this.smsCodeEdit = smsCodeEdit;
        this.queryPwdEdit = queryPwdEdit;
        this.queryPwdConfirmEdit = queryPwdConfirmEdit;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(this.smsCodeEdit.getText().toString())) {
            DialogUtil.showMessage(this.activity, "输入短信码为空");
        } else if (StringUtils.isEmpty(this.queryPwdEdit.getText().toString())) {
            DialogUtil.showMessage(this.activity, "输入查询密码为空");
        } else if (!this.queryPwdEdit.getText().toString().equals(this.queryPwdConfirmEdit.getText().toString())) {
            DialogUtil.showMessage(this.activity, "输入查询密码不一致");
        } else {
            this.activity.submitConfirm(this.smsCodeEdit.getText().toString(), this.queryPwdEdit.getText().toString());
        }
    }
}
