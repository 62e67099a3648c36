/*
 * Checks the limit amount typed for a card. Amounts from 1 to 100000 inclusive go to the activity
 * as a limit-change request, and any other amount shows an error message. The soft keyboard is
 * hidden first.
 */
package com.belmerix.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;

class AmountConfirmClickListener implements View.OnClickListener {
    final ActivityCreditOnline activity;
    private final EditText etCreditAmount;
    private final String creditNo;

    AmountConfirmClickListener(final ActivityCreditOnline activity, final EditText etCreditAmount,
                               final String creditNo) {
        this.activity = activity;
        this.etCreditAmount = etCreditAmount;
        this.creditNo = creditNo;
    }

    @Override
    public void onClick(final View view) {
        // If no view has focus, getCurrentFocus returns null and the exception is swallowed, so
        // validation still runs.
        try {
            ((InputMethodManager) activity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
        } catch (Exception exception) {
        }
        Double amount = 0.0;
        // Empty or unparsable text keeps 0.0. For example, "abc" gives 0.0, which fails the range
        // check.
        try {
            amount = Double.parseDouble(etCreditAmount.getText().toString());
        } catch (Exception exception) {
        }
        if (amount < 1.0 || amount > 100000.0) {
            DialogUtil.showResMessage(activity, R.string.CREDIT_ONLINE_OPEN_ERRAMOUNT);
        } else {
            // The raw text is sent, not the parsed double.
            activity.requestLimitChange(creditNo, etCreditAmount.getText().toString());
        }
    }
}
