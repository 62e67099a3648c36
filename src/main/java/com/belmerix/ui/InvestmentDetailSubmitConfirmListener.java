/*
 * Confirm step after the payment notice for the specially handled business codes. It submits only
 * when the dynamic password field has text, whatever the checkbox state, and otherwise shows a
 * prompt asking for it.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class InvestmentDetailSubmitConfirmListener implements DialogInterface.OnClickListener {
    final InvestmentDetailSubmitClickListener submitClickListener;
    private final EditText passwordInput;
    private final String orderFlowNo;
    private final String orderState;
    private final String businessCode;

    InvestmentDetailSubmitConfirmListener(final InvestmentDetailSubmitClickListener cb, final EditText edit, final String orderFlowNo, final String orderState, final String businessCode) {
        this.submitClickListener = cb;
        this.passwordInput = edit;
        this.orderFlowNo = orderFlowNo;
        this.orderState = orderState;
        this.businessCode = businessCode;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        final String dyPassWord = this.passwordInput.getText().toString();
        // The text is read at confirm time, and no checkbox is consulted here, so any text that
        // isNotEmpty rejects is refused.
        if (StringUtils.isNotEmpty(dyPassWord)) {
            this.submitClickListener.detailPage.submitAuth(this.orderFlowNo, this.orderState, this.businessCode, dyPassWord);
        }
        else {
            DialogUtil.showMessage(this.submitClickListener.detailPage, "请输入动态密码！");
        }
    }
}
