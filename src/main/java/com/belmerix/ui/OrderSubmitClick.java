/*
 * Validates the payment fields on ActivityTicketOrderSubmit and then calls submitOrder with the
 * selected card type and the entered values. The checks run in a fixed order, and only the first
 * failure is shown. The card check code and expiry are required only when isCardLogon() is true;
 * the dynamic password is always required.
 */
package com.belmerix.ui;

import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;

class OrderSubmitClick implements android.view.View.OnClickListener {

    final ActivityTicketOrderSubmit submit;
    private final EditText cvvEdit;
    private final EditText expiryEdit;
    private final EditText passwordEdit;
    /**
     * cardTypes must line up with the spinner's items, because the selected position indexes
     * straight into it.
     */
    private final ArrayList cardTypes;
    private final Spinner typeSpinner;

    OrderSubmitClick(ActivityTicketOrderSubmit submit, EditText cvvEdit, EditText expiryEdit, EditText passwordEdit,
            ArrayList cardTypes, Spinner typeSpinner) {
        this.submit = submit;
        this.cvvEdit = cvvEdit;
        this.expiryEdit = expiryEdit;
        this.passwordEdit = passwordEdit;
        this.cardTypes = cardTypes;
        this.typeSpinner = typeSpinner;
    }

    @Override
    public void onClick(android.view.View view) {
        // Checks stop at the first empty field. For example, with card logon, an empty check code
        // and an empty password, only the check-code message appears.
        if (submit.isCardLogon() && com.belmerix.util.StringUtils.isEmpty(cvvEdit.getText().toString())) {
            com.belmerix.util.DialogUtil.showMessage(submit, "请输入卡校验码");
        } else if (submit.isCardLogon() && com.belmerix.util.StringUtils.isEmpty(expiryEdit.getText().toString())) {
            com.belmerix.util.DialogUtil.showMessage(submit, "请输入卡有效期");
        } else if (com.belmerix.util.StringUtils.isEmpty(passwordEdit.getText().toString())) {
            com.belmerix.util.DialogUtil.showMessage(submit, "请输入动态密码");
        } else {
            // A spinner item must be selected, since getSelectedItemPosition() returns -1
            // otherwise. The check code and expiry text are passed even without card logon, when
            // they may be empty.
            submit.submitOrder((String) cardTypes.get(typeSpinner.getSelectedItemPosition()), passwordEdit.getText().toString(),
                    cvvEdit.getText().toString(), expiryEdit.getText().toString());
        }
    }
}
