/*
 * Validates a principal repayment amount and opens the repayment confirmation screen with
 * repayType "0". The outstanding balance comes from this activity's intent extras, the card
 * balance and deduction account from the loan info response, and the account holder name from the
 * login session map.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belmerix.application.NApplication;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class RepayAmountListener implements View.OnClickListener {
    final ActivitySelfLoanRepay activity;
    private final EditText amountEdit;
    private final SmsResponse loanInfo;

    RepayAmountListener(ActivitySelfLoanRepay activity, EditText amountEdit, SmsResponse loanInfo) {
        this.activity = activity;
        this.amountEdit = amountEdit;
        this.loanInfo = loanInfo;
    }

    @Override
    public void onClick(View v) {
        // Stays 0.0 when the balance extra is empty or cannot be parsed, because the exception is
        // swallowed.
        Double balance = 0.0;
        try {
            if (StringUtils.isNotEmpty(activity.getIntent().getExtras().getString("balance"))) {
                balance = Double.parseDouble(activity.getIntent().getExtras().getString("balance"));
            }
        } catch (Exception e) {
            // Ignore
        }
        // Checks run in order: non-empty amount, no owed interest, amount within the card balance
        // when that balance is known, then the 500 rules. A balance under 500 must be repaid
        // exactly in full, so balance 320 with input 300 is rejected. A balance over 500 needs at
        // least 500, so balance 1200 with input 300 is rejected. A balance of exactly 500 meets
        // neither rule.
        if (StringUtils.isEmpty(amountEdit.getText().toString())) {
            DialogUtil.showMessage(activity, "请输入金额！");
        } else if (!"0.00".equals(activity.getIntent().getExtras().getString("oweInterest"))) {
            DialogUtil.showMessage(activity, "为了您的利益，请先归还欠息！");
        } else if (StringUtils.isNotEmpty((String) loanInfo.sequenceData.get("cardBalance")) &&
                Double.parseDouble(amountEdit.getText().toString()) >
                        Double.parseDouble((String) loanInfo.sequenceData.get("cardBalance"))) {
            DialogUtil.showMessage(activity, "归还金额输入错误！");
        } else if (balance < 500.0 && balance.doubleValue() != Double.parseDouble(amountEdit.getText().toString())) {
            DialogUtil.showMessage(activity, "欠款少于500请一次性还清！");
        } else if (balance > 500.0 && Double.parseDouble(amountEdit.getText().toString()) < 500.0) {
            DialogUtil.showMessage(activity, "还贷的起点金额为500元！");
        } else {
            // Loan balance and owed interest are passed on as the strings received, not as the
            // parsed balance.
            Intent intent = new Intent(activity, ActivitySelfLoanRepayConfirm.class);
            intent.putExtra("repayAmount", amountEdit.getText().toString());
            intent.putExtra("loanAccount", activity.getIntent().getExtras().getString("accountNo"));
            intent.putExtra("repayAccount", (String) loanInfo.sequenceData.get("deductAccount"));
            intent.putExtra("repayAccountName", (String) NApplication.session.loginMap.get("session_customerNameCN"));
            intent.putExtra("endDate", activity.getIntent().getExtras().getString("endDate"));
            intent.putExtra("repayInterest", activity.getIntent().getExtras().getString("oweInterest"));
            intent.putExtra("repayType", "0");
            intent.putExtra("currencyType", activity.getIntent().getExtras().getString("currencyType"));
            intent.putExtra("openNode", activity.getIntent().getExtras().getString("openNode"));
            intent.putExtra("productNo", activity.getIntent().getExtras().getString("productNo"));
            intent.putExtra("loanBalance", activity.getIntent().getExtras().getString("balance"));
            activity.startActivityForResult(intent, 10);
        }
    }
}
