/*
 * Validates the withdrawal password, the new query password and its confirmation on click, then
 * calls submitDeposit with the withdrawal password and the query password. The first failing check
 * shows its message through DialogUtil.showMessage and stops there, so submitDeposit runs only
 * when every field passes.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class DepositFormClickListener implements View.OnClickListener {
    final ActivityHelpPrivateDeposit activity;
    private final EditText queryPwdConfirmEdit;
    private final EditText queryPwdEdit;
    private final EditText withdrawPwdEdit;

    DepositFormClickListener(ActivityHelpPrivateDeposit activity, EditText withdrawPwdEdit, EditText queryPwdEdit, EditText queryPwdConfirmEdit) {
        this.activity = activity;
        this.withdrawPwdEdit = withdrawPwdEdit;
        this.queryPwdEdit = queryPwdEdit;
        this.queryPwdConfirmEdit = queryPwdConfirmEdit;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(this.withdrawPwdEdit.getText().toString())) {
            DialogUtil.showMessage(this.activity, "输入取款密码为空");
        } else if (StringUtils.isEmpty(this.queryPwdEdit.getText().toString())) {
            DialogUtil.showMessage(this.activity, "输入查询密码为空");
        } else if (!this.queryPwdEdit.getText().toString().equals(this.queryPwdConfirmEdit.getText().toString())) {
            DialogUtil.showMessage(this.activity, "输入查询密码不一致");
        } else {
            this.activity.submitDeposit(this.withdrawPwdEdit.getText().toString(), this.queryPwdEdit.getText().toString());
        }
    }
}
