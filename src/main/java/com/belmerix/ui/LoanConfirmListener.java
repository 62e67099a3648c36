/*
 * Handles the submit button of the loan confirmation screen. Once a verification code is entered,
 * it forwards the loan details from this activity's own intent, plus the code, to the loan result
 * screen. Several extras are renamed on the way: loanAmt becomes withdrawAmt and the
 * intent-prefixed keys lose their prefix, so the result screen reads different keys than this one.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;

class LoanConfirmListener implements View.OnClickListener {
    final ActivitySelfLoanLoanConfirm activity;
    private final EditText passwordEdit;

    LoanConfirmListener(ActivitySelfLoanLoanConfirm activity, EditText passwordEdit) {
        this.activity = activity;
        this.passwordEdit = passwordEdit;
    }

    @Override
    public void onClick(View v) {
        // Only an exactly empty string is rejected; text made of spaces passes through to the next
        // screen.
        if ("".equals(passwordEdit.getText().toString())) {
            DialogUtil.showMessage(activity, "请输入验证码");
        } else {
            Intent intent = new Intent(activity, ActivitySelfLoanLoanResult.class);
            intent.putExtra("withdrawAmt", activity.getIntent().getExtras().getString("loanAmt"));
            intent.putExtra("loanType", activity.getIntent().getExtras().getString("intentLoanType"));
            // The end date is converted with DateUtils.toCompactDate here rather than passed on as
            // received.
            intent.putExtra("endDate", DateUtils.toCompactDate(activity.getIntent().getExtras().getString("endDate")));
            intent.putExtra("payUse", activity.getIntent().getExtras().getString("payUse"));
            intent.putExtra("currencyType", activity.getIntent().getExtras().getString("intentCurrencyType"));
            intent.putExtra("creditAmtAvaiable", activity.getIntent().getExtras().getString("remainAvailableLoanAmt"));
            intent.putExtra("recAccount", activity.getIntent().getExtras().getString("receiveAccount"));
            intent.putExtra("password", passwordEdit.getText().toString());
            intent.putExtra("payType", activity.getIntent().getExtras().getString("payType"));
            intent.putExtra("openNode", activity.getIntent().getExtras().getString("intentOpenNode"));
            intent.putExtra("payUseReportFlag", activity.getIntent().getExtras().getString("payUseReportFlag"));
            intent.putExtra("borrowName", activity.getIntent().getExtras().getString("borrowName"));
            intent.putExtra("useAccumSlc", activity.getIntent().getExtras().getString("useAccumSlc"));
            intent.putExtra("curUseAccum", activity.getIntent().getExtras().getString("curUseAccum"));
            // The result screen sets result code 12 when its response arrives (see
            // LoanResultCallback), and this activity receives that result under request code 10.
            activity.startActivityForResult(intent, 10);
        }
    }
}
