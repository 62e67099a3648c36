/*
 * Handles OK on the installment-cancel prompt. It closes the dialog, then passes the plan number,
 * month count and amount from the cancel map to the cancel screen's request.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

import com.belmerix.util.StringUtils;

import java.util.HashMap;

class CancelConfirmOkListener implements android.content.DialogInterface.OnClickListener {
    final CancelConfirmClickListener parent;
    private final HashMap cancelInfo;

    CancelConfirmOkListener(CancelConfirmClickListener parent, HashMap cancelInfo) {
        this.parent = parent;
        this.cancelInfo = cancelInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        String creditPlanNo = (String) this.cancelInfo.get("creditPlanNo");
        // When StringUtils.isEmpty reports creditPlanNo empty, the fixed code "0036" is sent
        // instead, so requestCancel always receives a non-empty plan number.
        if (StringUtils.isEmpty(creditPlanNo)) {
            creditPlanNo = "0036";
        }
        this.parent.cancel.requestCancel(creditPlanNo, (String) this.cancelInfo.get("divMonths"),
                (String) this.cancelInfo.get("dispartPaySum"));
    }
}
