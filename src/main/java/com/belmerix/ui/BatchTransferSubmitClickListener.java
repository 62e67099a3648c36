/*
 * Handles the submit button on the batch transfer detail page by asking for confirmation first. It
 * carries the password field and the order keys given at construction into the confirm listener,
 * which validates and sends only when the user confirms.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.belmerix.R;

class BatchTransferSubmitClickListener implements View.OnClickListener {
    final ActivityPBReviewBatchTransferDetail detailPage;
    private final EditText passwordInput;
    private final String businessCode;
    private final String orderFlowNo;
    private final String orderState;

    BatchTransferSubmitClickListener(final ActivityPBReviewBatchTransferDetail activity, final EditText edit, final String businessCode, final String orderFlowNo, final String orderState) {
        this.detailPage = activity;
        this.passwordInput = edit;
        this.businessCode = businessCode;
        this.orderFlowNo = orderFlowNo;
        this.orderState = orderState;
    }

    public void onClick(final View v) {
        // The password field itself is passed, not its text, so its content is read only when
        // confirm is pressed.
        new AlertDialog.Builder(this.detailPage).setTitle(this.detailPage.getString(R.string.PROMPT)).setMessage("是否确认提交？").setNegativeButton(this.detailPage.getString(R.string.CANCEL), new BatchTransferSubmitCancelListener(this)).setPositiveButton(this.detailPage.getString(R.string.OK), new BatchTransferSubmitConfirmListener(this, this.passwordInput, this.businessCode, this.orderFlowNo, this.orderState)).show();
    }
}
