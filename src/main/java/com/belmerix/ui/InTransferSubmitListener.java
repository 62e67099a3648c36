/*
 * Validates the in-bank transfer form on submit and, when every check passes, starts
 * ActivityTransferConfirmIn with the form values and a compact transfer date. Checks run top to
 * bottom, and the first failure shows a toast and returns, so later checks assume the earlier ones
 * passed. Beyond the amount rules, the chosen date must fall between today and one month from
 * today, both ends included.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.Date;

class InTransferSubmitListener implements View.OnClickListener {
    private final EditText amountInput;
    final ActivityTransferIn activity;
    private final TextView dateInput;
    private final CheckBox saveCheck;

    InTransferSubmitListener(ActivityTransferIn activityTransferIn, EditText editText, TextView textView, CheckBox checkBox) {
        this.activity = activityTransferIn;
        this.amountInput = editText;
        this.dateInput = textView;
        this.saveCheck = checkBox;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Computed on every click, before validation, as the formatted date one month ahead; it is
        // the upper bound for the second date check.
        String monthDate = DateUtils.formatDate(DateUtils.addMonths(new Date(), 1));
        if ("".equals(this.activity.receiptAccountEdit.getText().toString())) {
            DialogUtil.showToast(this.activity, "请输入收款账号");
        } else if ("".equals(this.activity.receiptNameEdit.getText().toString())) {
            DialogUtil.showToast(this.activity, "请输入收款姓名");
        } else if ("".equals(this.amountInput.getText().toString())) {
            DialogUtil.showToast(this.activity, "请输入金额");
        } else if (!StringUtils.isNumber(this.amountInput.getText().toString())) {
            DialogUtil.showToast(this.activity, "请输入正确的金额");
        } else if (Double.parseDouble(this.amountInput.getText().toString()) > 1000000.0d) {
            DialogUtil.showToast(this.activity, "溢出金额");
        } else if (Double.parseDouble(this.amountInput.getText().toString()) == 0.0d) {
            DialogUtil.showToast(this.activity, "请输入正确的金额");
        } else if (DateUtils.formatDate(new Date()).compareTo(this.dateInput.getText().toString()) > 0) {
            DialogUtil.showToast(this.activity, "转账日期不能小于当前日期");
        } else if (monthDate.compareTo(this.dateInput.getText().toString()) < 0) {
            DialogUtil.showToast(this.activity, "预约转账时间为一个月之内");
        } else {
            Intent intent = new Intent(this.activity, ActivityTransferConfirmIn.class);
            intent.putExtra("intentAccountPay", this.activity.accountNos[this.activity.payAccountSpinner.getSelectedItemPosition()]);
            intent.putExtra("intentAccountReceipt", this.activity.receiptAccountEdit.getText().toString());
            intent.putExtra("intentTransferAmt", this.amountInput.getText().toString());
            intent.putExtra("intentFlag", "1");
            intent.putExtra("intentOpenNode", (String) this.activity.accountInfos[this.activity.payAccountSpinner.getSelectedItemPosition()].get("openNode"));
            intent.putExtra("intentRecCity", "");
            intent.putExtra("intentAccountReceiptName", this.activity.receiptNameEdit.getText().toString());
            // Flag "1" minus one gives bank type "0".
            intent.putExtra("intentRecBankType", new StringBuilder(String.valueOf(Integer.parseInt("1") - 1)).toString());
            // The displayed date goes through toCompactDate rather than being passed as shown.
            intent.putExtra("transferDate", DateUtils.toCompactDate(this.dateInput.getText().toString()));
            intent.putExtra("addPayBook", this.saveCheck.isChecked());
            intent.putExtra("mobileNo", this.activity.mobileNo);
            this.activity.startActivityForResult(intent, 10);
        }
    }
}
