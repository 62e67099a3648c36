/*
 * Opens the repayment confirmation screen for paying owed interest, with repayType "1". Unlike
 * RepayAmountListener, it does no validation here. Both repayAmount and repayInterest are set from
 * the oweInterest extra, so the amount paid is the whole owed interest.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

import com.belmerix.application.NApplication;
import com.belmerix.net2.SmsResponse;

class RepayInterestListener implements View.OnClickListener {
    final ActivitySelfLoanRepay activity;
    private final SmsResponse loanInfo;

    RepayInterestListener(ActivitySelfLoanRepay activity, SmsResponse loanInfo) {
        this.activity = activity;
        this.loanInfo = loanInfo;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActivitySelfLoanRepayConfirm.class);
        intent.putExtra("loanAccount", activity.getIntent().getExtras().getString("accountNo"));
        // The deduction account comes from the loan info response and the customer name from the
        // login session map, as for principal repayment.
        intent.putExtra("repayAccount", (String) loanInfo.sequenceData.get("deductAccount"));
        intent.putExtra("repayAccountName", (String) NApplication.session.loginMap.get("session_customerNameCN"));
        intent.putExtra("endDate", activity.getIntent().getExtras().getString("endDate"));
        intent.putExtra("repayAmount", activity.getIntent().getExtras().getString("oweInterest"));
        intent.putExtra("repayInterest", activity.getIntent().getExtras().getString("oweInterest"));
        intent.putExtra("repayType", "1");
        intent.putExtra("currencyType", activity.getIntent().getExtras().getString("currencyType"));
        intent.putExtra("openNode", activity.getIntent().getExtras().getString("openNode"));
        intent.putExtra("productNo", activity.getIntent().getExtras().getString("productNo"));
        intent.putExtra("loanBalance", activity.getIntent().getExtras().getString("balance"));
        // Uses request code 10, as RepayAmountListener does, so the activity receives both
        // confirmation outcomes under the same code.
        activity.startActivityForResult(intent, 10);
    }
}
