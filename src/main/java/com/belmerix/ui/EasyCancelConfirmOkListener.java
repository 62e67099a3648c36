/*
 * Handles OK on the easy installment-cancel prompt by closing the dialog and calling submitCancel
 * with the openDate, creditLimitAmt, byStaPayCreditAmt and byStaPayUseableAmt values from the
 * cancel map, in that order.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

import java.util.HashMap;

class EasyCancelConfirmOkListener implements android.content.DialogInterface.OnClickListener {
    final EasyCancelConfirmClickListener parent;
    private final HashMap cancelInfo;

    EasyCancelConfirmOkListener(EasyCancelConfirmClickListener parent, HashMap cancelInfo) {
        this.parent = parent;
        this.cancelInfo = cancelInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        // A key missing from the map is passed on as null, since HashMap.get returns null for
        // absent keys.
        this.parent.cancel.submitCancel((String) this.cancelInfo.get("openDate"),
                (String) this.cancelInfo.get("creditLimitAmt"), (String) this.cancelInfo.get("byStaPayCreditAmt"),
                (String) this.cancelInfo.get("byStaPayUseableAmt"));
    }
}
