/*
 * Handles the confirm button of the loan entry screen. It checks the contribution amount first,
 * then the loan fields through the activity's validateInput. Only then does it build the
 * commitment dialog, whose accept button is a LoanAgreementOkListener carrying every captured
 * view. If today advanced by DateUtils.addMonths(…, 1) formats greater than the endDate text, a
 * warning dialog comes first, and its confirm button shows the commitment dialog.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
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

class LoanConfirmClickListener implements View.OnClickListener {
    final ActivitySelfLoanEnterInfo activity;
    private final CheckBox checkbox;
    private final EditText inputAmt;
    private final EditText inputLoan;
    private final TextView endDate;
    private final TextView borrowName;
    private final TextView remainAvailableLoanAmt;
    private final TextView receiveAccount;
    private final SmsResponse loanInfo;
    private final Spinner spinnerType;

    LoanConfirmClickListener(ActivitySelfLoanEnterInfo activity,
        CheckBox checkbox, EditText inputAmt, EditText inputLoan,
        TextView endDate, TextView borrowName, TextView remainAvailableLoanAmt,
        TextView receiveAccount, SmsResponse loanInfo, Spinner spinnerType) {
        this.activity = activity;
        this.checkbox = checkbox;
        this.inputAmt = inputAmt;
        this.inputLoan = inputLoan;
        this.endDate = endDate;
        this.borrowName = borrowName;
        this.remainAvailableLoanAmt = remainAvailableLoanAmt;
        this.receiveAccount = receiveAccount;
        this.loanInfo = loanInfo;
        this.spinnerType = spinnerType;
    }

    @Override
    public void onClick(View v) {
        // 判断是否使用贡献数
        if (checkbox.isChecked()
                && (StringUtils.isEmpty(inputAmt.getText().toString()) || (Double
                .parseDouble(inputAmt.getText().toString()) < 1))) {
            // Reached when the box is checked and the amount is empty or below 1, such as "0.5".
            // isEmpty is tested first, so parseDouble is not given empty text, but non-numeric
            // text still makes it throw.
            DialogUtil.showMessage(activity, "请输入使用贡献数");
        } else if (checkbox.isChecked()
                && (Double.parseDouble(inputAmt.getText().toString()) > activity.resultCode)) {
            // The activity's resultCode field acts as the upper limit, so an amount of 500 against
            // a resultCode of 300 lands here.
            DialogUtil.showMessage(activity, "您输入的贡献数超过本次贷款可使用的最高贡献数");
        } else if (activity.validateInput(inputLoan,
                endDate)) {
            // The commitment text plus a fixed signature line becomes the dialog message; creating
            // the Builder does not show anything yet.
            String message = "根据中国人民银行,中国银监会9月29日颁发的《关于完善差别化住房信贷政策有关问题的通知》（银发（2010）275号）要求，个人消费性贷款禁止用于购买住房。请您承诺按照原约定用途使用贷款，保证该贷款不用于购买住房!";
            // 承诺函
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(
                "\u300a\u5ba2\u6237\u8d37\u6b3e\u7528\u9014\u627f\u8bfa\u300b").setMessage(
                message + "\n                       _______示例机构").setPositiveButton("我已知晓并同意",
                new LoanAgreementOkListener(this, borrowName,
                        remainAvailableLoanAmt, inputLoan, endDate, receiveAccount, loanInfo, spinnerType, checkbox,
                        inputAmt)).setNegativeButton("不同意", new LoanAgreementCancelListener(this));
            // Check deadline date
            Date nowDate = new Date();
            // The two dates are compared as strings. This orders them correctly only when
            // formatDate produces the same zero-padded year-first layout as the endDate text.
            nowDate = DateUtils.addMonths(nowDate, 1);
            if (DateUtils.formatDate(nowDate).compareTo(
                    endDate.getText().toString()) > 0) {
                // Prompt dialog
                new AlertDialog.Builder(activity).setTitle(
                        "您设置的贷款到期日较短，是否确认提交?").setPositiveButton("确定",
                        new LoanDeadlineConfirmListener(this,
                                builder)).setNegativeButton("取消",
                        new DialogDismissListener3(this)).show();
            } else {
                // The end date is far enough away, so the commitment dialog appears directly
                // without the warning.
                builder.show();
            }
        }
    }
}
