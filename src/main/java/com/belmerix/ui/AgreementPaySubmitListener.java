/*
 * Runs the final checks on the agreement payment form and, when they pass, calls
 * activity.submitTransfer with the selected replier's map, the agreement account number, the
 * amount and the password. The checks run in the order amount, password, service type, and only
 * the first failure is reported.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

class AgreementPaySubmitListener implements View.OnClickListener {

    final ActivityCreditAgreementSure activity;
    private final EditText amountInput;
    private final EditText passwordInput;
    private final ArrayList replierList;
    private final Spinner payerSpinner;
    private final HashMap accountMap;

    AgreementPaySubmitListener(ActivityCreditAgreementSure activity, EditText amountInput, EditText passwordInput, ArrayList replierList,
            Spinner payerSpinner, HashMap accountMap) {
        this.activity = activity;
        this.amountInput = amountInput;
        this.passwordInput = passwordInput;
        this.replierList = replierList;
        this.payerSpinner = payerSpinner;
        this.accountMap = accountMap;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        try {
            // Only emptiness is checked before parsing, so text such as "abc" makes parseDouble
            // throw. The catch below turns that into the same no-amount message shown for an empty
            // or zero amount such as "0" or "0.00".
            if (!StringUtils.isEmpty(amountInput.getText().toString()) && Double.parseDouble(amountInput.getText().toString()) != 0.0d) {
                if (StringUtils.isEmpty(passwordInput.getText().toString())) {
                    DialogUtil.showMessage(activity, (int) R.string.M_MSG_PASSLENGTH_ERR);
                } else if ("0".equals(activity.serviceType)) {
                    DialogUtil.showToast(activity, "请选择一项业务类型");
                } else {
                    // replierList is indexed by the payer spinner position, so it must line up one
                    // for one with the spinner's items.
                    activity.submitTransfer((HashMap) replierList.get(payerSpinner.getSelectedItemPosition()), (String) accountMap.get("accountNo"), amountInput.getText().toString(), passwordInput.getText().toString());
                }
            } else {
                DialogUtil.showMessage(activity, (int) R.string.M_MSG_CREDIT_PAYBACK_NOAMOUNT);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            DialogUtil.showMessage(activity, (int) R.string.M_MSG_CREDIT_PAYBACK_NOAMOUNT);
        }
    }
}
