/*
 * Confirm step of a batch transfer submission. It checks the dynamic password when the detail page
 * requires one, and otherwise sends the authorisation request with the order keys it was built
 * with.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class BatchTransferSubmitConfirmListener implements DialogInterface.OnClickListener {
    final BatchTransferSubmitClickListener submitClickListener;
    private final EditText passwordInput;
    private final String businessCode;
    private final String orderFlowNo;
    private final String orderState;

    BatchTransferSubmitConfirmListener(final BatchTransferSubmitClickListener cb, final EditText edit, final String businessCode, final String orderFlowNo, final String orderState) {
        this.submitClickListener = cb;
        this.passwordInput = edit;
        this.businessCode = businessCode;
        this.orderFlowNo = orderFlowNo;
        this.orderState = orderState;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        // The dialog is cancelled before validation, so any error message appears on its own and
        // the user must press submit again.
        dialog.cancel();
        final String dyPassWord = this.passwordInput.getText().toString();
        // A password is required only while the checkbox has set the page's enabled flag; with the
        // flag off, even empty text is sent as it is.
        if (this.submitClickListener.detailPage.enabled && StringUtils.isEmpty(dyPassWord)) {
            DialogUtil.showMessage(this.submitClickListener.detailPage, "请输入动态密码！");
        }
        else {
            // The amount is the comma-formatted tv_4 extra set by BatchTransferItemClickListener,
            // and the enabled flag is passed along with the order keys.
            this.submitClickListener.detailPage.sendAuthRequest(this.submitClickListener.detailPage.getIntent().getStringExtra("tv_4"), dyPassWord, this.businessCode, this.orderFlowNo, this.orderState, this.submitClickListener.detailPage.enabled);
        }
    }
}
