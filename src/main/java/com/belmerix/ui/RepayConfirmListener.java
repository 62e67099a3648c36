/*
 * Submit handler for the repayment confirmation screen. After a verification code is entered, it
 * copies the repayment details from this activity's intent, under the same keys, plus the code
 * into an intent for the repayment result screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;

class RepayConfirmListener implements View.OnClickListener {
    final ActivitySelfLoanRepayConfirm activity;
    private final EditText passwordEdit;

    RepayConfirmListener(ActivitySelfLoanRepayConfirm activity, EditText passwordEdit) {
        this.activity = activity;
        this.passwordEdit = passwordEdit;
    }

    @Override
    public void onClick(View v) {
        // Only an exactly empty string is refused; no trimming is done.
        if ("".equals(passwordEdit.getText().toString())) {
            DialogUtil.showMessage(activity, "请输入验证码");
        } else {
            // repayAccountName, repayInterest, productNo and loanBalance, which the confirm screen
            // receives from RepayAmountListener and RepayInterestListener, are not forwarded.
            Intent intent = new Intent(activity, ActivitySelfLoanRepayResult.class);
            intent.putExtra("password", passwordEdit.getText().toString());
            intent.putExtra("loanAccount", activity.getIntent().getExtras().getString("loanAccount"));
            intent.putExtra("repayAmount", activity.getIntent().getExtras().getString("repayAmount"));
            intent.putExtra("repayType", activity.getIntent().getExtras().getString("repayType"));
            intent.putExtra("repayAccount", activity.getIntent().getExtras().getString("repayAccount"));
            intent.putExtra("endDate", activity.getIntent().getExtras().getString("endDate"));
            intent.putExtra("currencyType", activity.getIntent().getExtras().getString("currencyType"));
            intent.putExtra("openNode", activity.getIntent().getExtras().getString("openNode"));
            intent.putExtra("loanAccount", activity.getIntent().getExtras().getString("loanAccount"));
            // The result screen sets result code 12 once its response arrives (see
            // RepayResultCallback).
            activity.startActivityForResult(intent, 10);
        }
    }
}
