/*
 * Handles the positive button of the dialog built by PayConfirmClickListener. It dismisses the
 * dialog, then calls submitPayment on that listener's activity with the account chosen in the
 * spinner, several entries of the order-info map and the typed password.
 */
package com.belmerix.ui.personal.pay;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashMap;

class ConfirmDialogOkListener implements android.content.DialogInterface.OnClickListener {
    final PayConfirmClickListener parent;
    private final ArrayList accounts;
    private final Spinner accountSpinner;
    private final HashMap orderInfo;
    private final EditText passwordInput;

    ConfirmDialogOkListener(PayConfirmClickListener parent, ArrayList accounts, Spinner accountSpinner, HashMap orderInfo, EditText passwordInput) {
        this.parent = parent;
        this.accounts = accounts;
        this.accountSpinner = accountSpinner;
        this.orderInfo = orderInfo;
        this.passwordInput = passwordInput;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The spinner's selected position indexes accounts, so both must list accounts in the same
        // order. The amount entry fills two consecutive parameters. The password text is read at
        // click time, not when the dialog was built.
        parent.activity.submitPayment((String) accounts.get(accountSpinner.getSelectedItemPosition()), (String) orderInfo.get("amount"), (String) orderInfo.get("amount"), passwordInput.getText().toString(), (String) orderInfo.get("balance"), (String) orderInfo.get("orderFlowNo"), (String) orderInfo.get("orderId"));
    }
}
