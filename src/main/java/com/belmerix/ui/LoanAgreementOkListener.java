/*
 * Runs when the user accepts the loan-use commitment dialog and opens the loan confirmation
 * screen. It copies the entered form values from the views captured at construction, and forwards
 * loan type, currency type and open node from the intent that started the entry activity. It takes
 * the payment-use extras either from the server response or from the activity's option table.
 * Every extra is a string, and the screen is started for a result with request code 10.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.net2.SmsResponse;

class LoanAgreementOkListener implements
        DialogInterface.OnClickListener {
    final LoanConfirmClickListener owner;
    private final TextView borrowName;
    private final TextView remainAvailableLoanAmt;
    private final EditText inputLoan;
    private final TextView endDate;
    private final TextView receiveAccount;
    /**
     * Source of payUse and payType, read only when the activity has no payUseOptions table.
     */
    private final SmsResponse loanInfo;
    private final Spinner spinnerType;
    private final CheckBox checkbox;
    private final EditText inputAmt;

    LoanAgreementOkListener(LoanConfirmClickListener owner,
                                       TextView borrowName,
                                       TextView remainAvailableLoanAmt, EditText inputLoan, TextView endDate,
                                       TextView receiveAccount, SmsResponse loanInfo, Spinner spinnerType, CheckBox checkbox, EditText inputAmt) {
        this.owner = owner;
        this.borrowName = borrowName;
        this.remainAvailableLoanAmt = remainAvailableLoanAmt;
        this.inputLoan = inputLoan;
        this.endDate = endDate;
        this.receiveAccount = receiveAccount;
        this.loanInfo = loanInfo;
        this.spinnerType = spinnerType;
        this.checkbox = checkbox;
        this.inputAmt = inputAmt;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Intent selfLoanConfirm = new Intent(
                owner.activity,
                ActivitySelfLoanLoanConfirm.class);
        selfLoanConfirm.putExtra("borrowName",
                borrowName.getText().toString());
        selfLoanConfirm.putExtra("remainAvailableLoanAmt",
                remainAvailableLoanAmt.getText().toString());
        // Only the loan amount is trimmed; the other text values are passed exactly as displayed.
        selfLoanConfirm.putExtra("loanAmt", inputLoan
                .getText().toString().trim());
        selfLoanConfirm.putExtra("endDate", endDate
                .getText().toString());
        selfLoanConfirm.putExtra("receiveAccount",
                receiveAccount.getText().toString());
        // Intent from prev
        selfLoanConfirm.putExtra("intentLoanType",
                owner.activity.getIntent().getExtras().getString(
                        "loanType"));
        // This and the neighbouring extras call getExtras() without a null check, so the entry
        // activity must have been started with loanType, currencyType and openNode extras, as
        // LoanEnterInfoItemClickListener does.
        selfLoanConfirm.putExtra("intentCurrencyType", owner.activity
                .getIntent().getExtras().getString("currencyType"));
        selfLoanConfirm.putExtra("intentOpenNode", owner.activity
                .getIntent().getExtras().getString("openNode"));
        // Fetch pay use
        if (owner.activity.payUseOptions == null) {
            // Without an option table the values come straight from the response's sequenceData. A
            // missing entry becomes "--", and payUseName and payUse receive the same value.
            String payUse = (String) loanInfo.sequenceData
                    .get("payUse");
            String payType = (String) loanInfo.sequenceData
                    .get("payType");
            if (payUse == null) {
                payUse = "--";
            }
            if (payType == null) {
                payType = "--";
            }
            selfLoanConfirm.putExtra("payUseName", payUse);
            selfLoanConfirm.putExtra("payType", payType);
            selfLoanConfirm.putExtra("payUse", payUse);
            // The report flag is "1" on this response branch and "0" on the spinner branch below.
            selfLoanConfirm.putExtra("payUseReportFlag", "1");
        } else {
            // The spinner's selected position picks the row of payUseOptions. Column 0 goes to
            // payUseName and column 1 to both payType and payUse, so position 2 reads
            // payUseOptions[2][0] and payUseOptions[2][1]. The spinner needs a selection, because
            // with none it reports position -1.
            selfLoanConfirm
                    .putExtra(
                            "payUseName",
                            owner.activity.payUseOptions[spinnerType
                                    .getSelectedItemPosition()][0]);
            selfLoanConfirm
                    .putExtra(
                            "payType",
                            owner.activity.payUseOptions[spinnerType
                                    .getSelectedItemPosition()][1]);
            selfLoanConfirm
                    .putExtra(
                            "payUse",
                            owner.activity.payUseOptions[spinnerType
                                    .getSelectedItemPosition()][1]);
            selfLoanConfirm.putExtra("payUseReportFlag", "0");
        }
        // Check use contribution
        selfLoanConfirm.putExtra("useAccumSlc",
                checkbox.isChecked() ? "1" : "0");
        // curUseAccum carries the typed contribution only when the box is checked, otherwise "0",
        // matching the useAccumSlc flag set just above.
        if (checkbox.isChecked()) {
            selfLoanConfirm.putExtra("curUseAccum", inputAmt
                    .getText().toString());
        } else {
            selfLoanConfirm.putExtra("curUseAccum", "0");
        }
        // Uses the same request code 10 as the other launches in these listeners.
        owner.activity.startActivityForResult(selfLoanConfirm,
                10);
    }
}
