/*
 * Handles the OK button of a confirmation dialog by passing the values captured at construction to
 * the owning activity's submitTransfer.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class ConfirmDialogOkClick implements DialogInterface.OnClickListener {

    final ExecuteRateDialogCallback owner;
    private final String productType;
    private final String accountNo;
    private final String currency;
    private final String term;
    private final String amount;
    private final String bankCode;
    private final String product;
    private final com.belmerix.net2.SmsResponse response;

    ConfirmDialogOkClick(ExecuteRateDialogCallback callback, String ptype, String account, String currency_code,
            String term_val, String amount_val, String bank_code, String prod_code, com.belmerix.net2.SmsResponse response) {
        this.owner = callback;
        this.productType = ptype;
        this.accountNo = account;
        this.currency = currency_code;
        this.term = term_val;
        this.amount = amount_val;
        this.bankCode = bank_code;
        this.product = prod_code;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The dialog is cancelled before submitting. The last argument is the literal "--" when
        // product is "24" or "25"; otherwise it is the "executeRate" entry of the response's
        // sequenceData. A null product fails both equals checks and takes the response path.
        owner.activity.submitTransfer(productType, accountNo, currency, term, amount, bankCode, "24".equals(product) || "25".equals(product) ? "--"
                : (String) response.sequenceData.get("executeRate"));
    }
}
