/*
 * Sends the cash request once the user confirms. It closes the dialog, then calls requestPayment
 * with the "payNo", "typeValue", "getNo" and "date" values from the activity's bundle. It also
 * passes the bundle amount after StringUtils.formatAmount, plus the text of both password fields.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belmerix.util.StringUtils;

class CreditCashOkListener implements DialogInterface.OnClickListener {

    final CreditCashConfirmListener confirmListener;
    private final EditText passwordInput;
    private final EditText tradePasswordInput;

    CreditCashOkListener(CreditCashConfirmListener confirmListener, EditText passwordInput, EditText tradePasswordInput) {
        this.confirmListener = confirmListener;
        this.passwordInput = passwordInput;
        this.tradePasswordInput = tradePasswordInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The activity is reached through the CreditCashConfirmListener that created this
        // listener.
        this.confirmListener.activity.requestPayment(this.confirmListener.activity.bundle.getString("payNo"), this.confirmListener.activity.bundle.getString("typeValue"), this.confirmListener.activity.bundle.getString("getNo"), this.passwordInput.getText().toString(), this.confirmListener.activity.bundle.getString("date"), StringUtils.formatAmount(this.confirmListener.activity.bundle.getString("amount")), this.tradePasswordInput.getText().toString());
    }
}
