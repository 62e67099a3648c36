/*
 * Validates the loan entry form, then launches the loan calculation screen with the form values as
 * extras. onClick checks the contribution count, the amount and due date (through the activity's
 * validateInput), and whether the due date falls within one month. That last case only warns, and
 * its confirm button calls startCalculate through ConfirmSubmitListener. startCalculate reads the
 * live widget values at call time, so the extras reflect whatever the form holds when the user
 * confirms.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.Date;

class LoanSubmitListener implements View.OnClickListener {
    final ActivitySelfLoanEnterInfo activity;
    private final CheckBox useContributionBox;
    private final EditText contributionEdit;
    private final EditText amountEdit;
    private final TextView dueDateView;
    private final TextView creditAvailableView;
    private final TextView receiveAccountView;
    /**
     * Loan info response; its pay-use values are used only when the activity has no payUseOptions.
     */
    private final SmsResponse loanInfo;
    private final Spinner payUseSpinner;

    LoanSubmitListener(ActivitySelfLoanEnterInfo activity, CheckBox useContributionBox,
                       EditText contributionEdit, EditText amountEdit, TextView dueDateView,
                       TextView creditAvailableView, TextView receiveAccountView,
                       SmsResponse loanInfo, Spinner payUseSpinner) {
        this.activity = activity;
        this.useContributionBox = useContributionBox;
        this.contributionEdit = contributionEdit;
        this.amountEdit = amountEdit;
        this.dueDateView = dueDateView;
        this.creditAvailableView = creditAvailableView;
        this.receiveAccountView = receiveAccountView;
        this.loanInfo = loanInfo;
        this.payUseSpinner = payUseSpinner;
    }

    /**
     * Builds and starts the calculation intent; called directly from onClick or from the confirm
     * dialog's positive button.
     */
    final void startCalculate() {
        Intent intent = new Intent(activity, ActivitySelfLoanCalculateResult.class);
        intent.putExtra("loanType", activity.getIntent().getExtras().getString("loanType"));
        intent.putExtra("withdrawAmt", amountEdit.getText().toString());
        // With the box unchecked, the contribution field is ignored and "0" is sent; useAccumSlc
        // below also becomes "0".
        if (useContributionBox.isChecked()) {
            intent.putExtra("curUseAccum", contributionEdit.getText().toString());
        } else {
            intent.putExtra("curUseAccum", "0");
        }
        intent.putExtra("endDate", DateUtils.toCompactDate(dueDateView.getText().toString()));
        intent.putExtra("useAccumSlc", useContributionBox.isChecked() ? "1" : "0");
        intent.putExtra("currencyType", activity.getIntent().getExtras().getString("currencyType"));
        intent.putExtra("creditAmtAvaiable", creditAvailableView.getText().toString());
        intent.putExtra("recAccount", receiveAccountView.getText().toString());
        intent.putExtra("openNode", activity.getIntent().getExtras().getString("openNode"));

        // Without payUseOptions, pay use and pay type come from the loan info response, falling
        // back to "--", and payUseReportFlag is "1". With options, the spinner position selects a
        // row: column 0 is the display name, column 1 is sent as both payType and payUse, and the
        // flag is "0".
        if (activity.payUseOptions == null) {
            String payUse = (String) loanInfo.sequenceData.get("payUse");
            String payType = (String) loanInfo.sequenceData.get("payType");
            intent.putExtra("payUseName", payUse == null ? "--" : payUse);
            intent.putExtra("payType", payType == null ? "--" : payType);
            intent.putExtra("payUse", payUse == null ? "--" : payUse);
            intent.putExtra("payUseReportFlag", "1");
        } else {
            intent.putExtra("payUseName", activity.payUseOptions[payUseSpinner.getSelectedItemPosition()][0]);
            intent.putExtra("payType", activity.payUseOptions[payUseSpinner.getSelectedItemPosition()][1]);
            intent.putExtra("payUse", activity.payUseOptions[payUseSpinner.getSelectedItemPosition()][1]);
            intent.putExtra("payUseReportFlag", "0");
        }
        activity.startActivityForResult(intent, 10);
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and stop at the first failure. A checked contribution box needs a
        // count of at least 1, then one no greater than activity.resultCode, the maximum loaded by
        // ContributionPointCallback. For example, with a maximum of 123, entering 0.5 or 150 is
        // rejected and 100 passes.
        if (useContributionBox.isChecked() &&
                (StringUtils.isEmpty(contributionEdit.getText().toString()) ||
                        Double.parseDouble(contributionEdit.getText().toString()) < 1)) {
            DialogUtil.showMessage(activity, "请输入使用贡献数");
        } else if (useContributionBox.isChecked() &&
                Double.parseDouble(contributionEdit.getText().toString()) > activity.resultCode) {
            DialogUtil.showMessage(activity, "您输入的贡献数超过本次贷款可使用的最高贡献数");
        } else if (activity.validateInput(amountEdit, dueDateView)) {
            // A due date earlier than one month from today triggers a confirmation. The comparison
            // is done on strings, so it depends on DateUtils.formatDate and the due date text
            // sharing the same fixed-width format.
            Date oneMonthLater = DateUtils.addMonths(new Date(), 1);
            String dateString = DateUtils.formatDate(oneMonthLater);
            if (dateString.compareTo(dueDateView.getText().toString()) > 0) {
                new AlertDialog.Builder(activity)
                        .setTitle("您设置的贷款到期日较短，是否确认提交?")
                        .setPositiveButton("确定", new ConfirmSubmitListener(this))
                        .setNegativeButton("取消", new CancelDismissListener2(this))
                        .show();
            } else {
                startCalculate();
            }
        }
    }
}
