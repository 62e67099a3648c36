/*
 * Checks that the birth date, mobile number and home phone are all filled in, then calls
 * submitCredit with the three texts in that order. The checks stop at the first empty field, whose
 * message is shown with DialogUtil.showMessage, so the user sees one problem at a time.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class CreditFormClickListener implements View.OnClickListener {
    final ActivityHelpPrivateCredit activity;
    private final EditText birthDateEdit;
    private final EditText mobileEdit;
    private final EditText phoneEdit;

    CreditFormClickListener(ActivityHelpPrivateCredit activity, EditText birthDateEdit, EditText mobileEdit, EditText phoneEdit) {
        this.activity = activity;
        this.birthDateEdit = birthDateEdit;
        this.mobileEdit = mobileEdit;
        this.phoneEdit = phoneEdit;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(this.birthDateEdit.getText().toString())) {
            DialogUtil.showMessage(this.activity, "请输入出生年月日");
        } else if (StringUtils.isEmpty(this.mobileEdit.getText().toString())) {
            DialogUtil.showMessage(this.activity, "请输入手机号码");
        } else if (StringUtils.isEmpty(this.phoneEdit.getText().toString())) {
            DialogUtil.showMessage(this.activity, "请输入家庭电话");
        } else {
            // Only presence is checked here, and no format is checked for the date or the numbers.
            this.activity.submitCredit(this.birthDateEdit.getText().toString(), this.mobileEdit.getText().toString(), this.phoneEdit.getText().toString());
        }
    }
}
