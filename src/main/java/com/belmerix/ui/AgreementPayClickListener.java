/*
 * Checks the repayment amount and service type when the pay button is pressed. It then builds a
 * query request from the selected payer and the agreement account and passes it, with the button,
 * to ActivityHelper.bindResendSms. The payer spinner position indexes both activity.payAccounts
 * and replierList, so the two lists must keep the same order and length.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

class AgreementPayClickListener implements View.OnClickListener {

    final ActivityCreditAgreementSure activity;
    private final EditText amountInput;
    private final Button payButton;
    private final Spinner payerSpinner;
    private final ArrayList replierList;
    private final HashMap accountMap;

    AgreementPayClickListener(ActivityCreditAgreementSure activity, EditText amountInput, Button payButton, Spinner payerSpinner,
            ArrayList replierList, HashMap accountMap) {
        this.activity = activity;
        this.amountInput = amountInput;
        this.payButton = payButton;
        this.payerSpinner = payerSpinner;
        this.replierList = replierList;
        this.accountMap = accountMap;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        // An empty, unreadable or zero amount falls through to the no-amount message.
        if (StringUtils.isNumber(amountInput.getText().toString()) && Double.parseDouble(amountInput.getText().toString()) != 0.0d) {
            // "0" is what AgreementPayerSelectedListener stores when the payer has no fixed
            // service type and none has been picked yet, so the request is refused with a toast
            // asking the user to choose one.
            if ("0".equals(activity.serviceType)) {
                DialogUtil.showToast(activity, "请选择一项业务类型");
                return;
            }
            // Arguments are the payer account from payAccounts, the replier name from the matching
            // replierList map, and the "accountNo" entry of accountMap.
            ActivityHelper.bindResendSms(activity, payButton, activity.buildQueryRequest((String) activity.payAccounts.get(payerSpinner.getSelectedItemPosition()), (String) ((HashMap) replierList.get(payerSpinner.getSelectedItemPosition())).get("replierName"), (String) accountMap.get("accountNo")));
            return;
        }
        DialogUtil.showMessage(activity, (int) R.string.M_MSG_CREDIT_PAYBACK_NOAMOUNT);
    }
}
