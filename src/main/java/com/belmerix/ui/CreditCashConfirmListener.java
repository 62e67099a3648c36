/*
 * Checks the two password fields on the cash confirmation screen and, when both are filled, asks
 * the user to confirm in an alert dialog. The OK button's CreditCashOkListener sends the request,
 * while the Cancel button's DialogDismissListener only closes the dialog.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class CreditCashConfirmListener implements View.OnClickListener {

    final ActivityCreditCashSure activity;
    private final EditText passwordInput;
    private final EditText tradePasswordInput;

    CreditCashConfirmListener(ActivityCreditCashSure activity, EditText passwordInput, EditText tradePasswordInput) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.tradePasswordInput = tradePasswordInput;
    }

    @Override
    public void onClick(View view) {
        // The card password is checked before the trade password, so when both are empty only the
        // card-password message appears.
        if (StringUtils.isEmpty(this.passwordInput.getText().toString())) {
            DialogUtil.showMessage(this.activity, (int) R.string.M_MSG_CREDIT_CASH_SURE_NOCREDIT_PASS);
        } else if (StringUtils.isEmpty(this.tradePasswordInput.getText().toString())) {
            DialogUtil.showMessage(this.activity, (int) R.string.M_MSG_PASSLENGTH_ERR);
        } else {
            // The EditText views are passed on rather than their text, so the values used are
            // whatever the fields hold when OK is pressed.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.NOTIFY)).setMessage(this.activity.getString(R.string.M_MSG_CREDIT_CASH_SURE_ASK)).setPositiveButton(this.activity.getString(R.string.OK), new CreditCashOkListener(this, this.passwordInput, this.tradePasswordInput));
            dialog.setNegativeButton(this.activity.getString(R.string.CANCEL), new DialogDismissListener(this)).show();
        }
    }
}
