/*
 * Positive button of a confirmation dialog for a regular deposit withdrawal. It cancels the dialog
 * and passes the captured params entries and account number to submitRegularWithdraw.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

import java.util.HashMap;

class RegularlyConfirmListener implements DialogInterface.OnClickListener {
    final ActivityAccountInfoRegularly activity;
    private final HashMap params;
    private final String accountNo;

    RegularlyConfirmListener(ActivityAccountInfoRegularly activity, HashMap params, String accountNo) {
        this.activity = activity;
        this.params = params;
        this.accountNo = accountNo;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        String depositType = (String) params.get("depositType");
        // depositType.substring(3) drops the first three characters, so depositType must be
        // present and at least three long; e.g. a five-character value passes on its last two.
        activity.submitRegularWithdraw((String) params.get("currencyType"), (String) params.get("cashFlag"), accountNo, (String) params.get("subAccountNo"), (String) params.get("interestEndDate"), (String) params.get("openDate"), depositType.substring(3));
    }
}
