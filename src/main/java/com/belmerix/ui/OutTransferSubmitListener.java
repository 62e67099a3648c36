/*
 * Validates the outward transfer form on submit and, if every check passes, starts
 * ActivityTransferConfirmOut. The intent carries the payee, amount, chosen branch, province, city
 * and a compact transfer date. Checks run in order, and the first failure shows a toast and ends
 * the click. On top of the checks the in-bank form makes, this one requires a branch to be picked,
 * since the branch field's text is sent as the receiving bank.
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

class OutTransferSubmitListener implements View.OnClickListener {
    final ActivityTransferOut activity;
    private final EditText editText;
    private final TextView effectiveDate;
    private final CheckBox payBook;

    OutTransferSubmitListener(ActivityTransferOut activityTransferOut, EditText editText, TextView textView, CheckBox checkBox) {
        this.activity = activityTransferOut;
        this.editText = editText;
        this.effectiveDate = textView;
        this.payBook = checkBox;
    }

    @Override
    public void onClick(View v) {
        // Upper date bound, computed on each click as the formatted date one month ahead.
        String monthDate = DateUtils.formatDate(DateUtils.addMonths(new Date(), 1));
        if ("".equals(this.activity.receiptAccountEdit.getText().toString())) {
            DialogUtil.showToast(this.activity, "请输入收款账号");
        } else if ("".equals(this.activity.receiptNameEdit.getText().toString())) {
            DialogUtil.showToast(this.activity, "请输入收款姓名");
        } else if ("".equals(this.activity.etUnionBankNo.getText().toString())) {
            DialogUtil.showToast(this.activity, "请选择开户网点");
        } else if ("".equals(this.editText.getText().toString())) {
            DialogUtil.showToast(this.activity, "请输入金额");
        } else if (!StringUtils.isNumber(this.editText.getText().toString())) {
            DialogUtil.showToast(this.activity, "请输入正确的金额");
        } else if (Double.parseDouble(this.editText.getText().toString()) > 1000000.0d) {
            DialogUtil.showToast(this.activity, "溢出金额");
        } else if (Double.parseDouble(this.editText.getText().toString()) == 0.0d) {
            DialogUtil.showToast(this.activity, "请输入正确的金额");
        } else if (DateUtils.formatDate(new Date()).compareTo(this.effectiveDate.getText().toString()) > 0) {
            DialogUtil.showToast(this.activity, "转账日期不能小于当前日期");
        } else if (monthDate.compareTo(this.effectiveDate.getText().toString()) < 0) {
            DialogUtil.showToast(this.activity, "预约转账时间为一个月之内");
        } else {
            Intent intent = new Intent(this.activity, ActivityTransferConfirmOut.class);
            // Both account arrays follow the pay-account spinner's order; -1 from an empty
            // selection would make the indexing throw.
            intent.putExtra("intentAccountPay", this.activity.accountNos[this.activity.payAccountSpinner.getSelectedItemPosition()]);
            intent.putExtra("intentAccountReceipt", this.activity.receiptAccountEdit.getText().toString());
            intent.putExtra("intentTransferAmt", this.editText.getText().toString());
            intent.putExtra("intentFlag", "2");
            intent.putExtra("intentOpenNode", (String) this.activity.accountInfos[this.activity.payAccountSpinner.getSelectedItemPosition()].get("openNode"));
            intent.putExtra("intentUnionBankNo", this.activity.unionBankNo);
            intent.putExtra("intentRecAccountOpenBank", this.activity.etUnionBankNo.getText().toString());
            intent.putExtra("intentRecProvince", this.activity.province);
            intent.putExtra("intentRecCity", this.activity.city);
            intent.putExtra("intentAccountReceiptName", this.activity.receiptNameEdit.getText().toString());
            // Flag "2" minus one gives bank type "1".
            intent.putExtra("intentRecBankType", new StringBuilder(String.valueOf(Integer.parseInt("2") - 1)).toString());
            intent.putExtra("transferDate", DateUtils.toCompactDate(this.effectiveDate.getText().toString()));
            intent.putExtra("addPayBook", this.payBook.isChecked());
            intent.putExtra("mobileNo", this.activity.mobileNo);
            this.activity.startActivityForResult(intent, 10);
        }
    }
}
