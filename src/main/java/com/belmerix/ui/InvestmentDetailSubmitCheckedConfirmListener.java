/*
 * Confirm step of the general investment submit path. It sends the authorisation with the order
 * keys, including the typed dynamic password only when its checkbox is ticked.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;

class InvestmentDetailSubmitCheckedConfirmListener implements DialogInterface.OnClickListener {
    final InvestmentDetailSubmitClickListener submitClickListener;
    private final EditText passwordInput;
    private final CheckBox dynamicPasswordBox;
    private final String orderFlowNo;
    private final String orderState;
    private final String businessCode;

    InvestmentDetailSubmitCheckedConfirmListener(final InvestmentDetailSubmitClickListener cb, final EditText edit, final CheckBox checkBox, final String orderFlowNo, final String orderState, final String businessCode) {
        this.submitClickListener = cb;
        this.passwordInput = edit;
        this.dynamicPasswordBox = checkBox;
        this.orderFlowNo = orderFlowNo;
        this.orderState = orderState;
        this.businessCode = businessCode;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        final String dyPassWord = this.passwordInput.getText().toString();
        // The empty string stands for no password, so an unticked box sends empty text even when
        // something was typed.
        String pass = "";
        if (this.dynamicPasswordBox.isChecked()) {
            pass = dyPassWord;
        }
        // No emptiness check is made here because the click listener already refused a ticked box
        // with empty text before showing this dialog.
        this.submitClickListener.detailPage.submitAuth(this.orderFlowNo, this.orderState, this.businessCode, pass);
    }
}
