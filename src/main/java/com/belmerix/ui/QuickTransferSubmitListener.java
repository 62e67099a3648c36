/*
 * Validates the quick-transfer form on submit and, when all checks pass, opens
 * ActivityTransferConfirmQuick with the payer, payee, amount, chosen branch and pay-book choice.
 * Checks run in order, and the first failure shows a toast and ends the click. There is no
 * transfer date, and the receiving city is sent as an empty string.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class QuickTransferSubmitListener implements View.OnClickListener {
    final ActivityTransferQuick activity;
    private final EditText editText;
    private final CheckBox payBook;

    QuickTransferSubmitListener(ActivityTransferQuick activityTransferQuick, EditText editText, CheckBox checkBox) {
        this.activity = activityTransferQuick;
        this.editText = editText;
        this.payBook = checkBox;
    }

    @Override
    public void onClick(View v) {
        if ("".equals(this.activity.receiptAccountEdit.getText().toString())) {
            DialogUtil.showToast(this.activity, "\u8bf7\u8f93\u5165\u6536\u6b3e\u8d26\u53f7");
        } else if ("".equals(this.activity.receiptNameEdit.getText().toString())) {
            DialogUtil.showToast(this.activity, "\u8bf7\u8f93\u5165\u6536\u6b3e\u59d3\u540d");
        } else if ("".equals(this.activity.etUnionBankNo.getText().toString())) {
            DialogUtil.showToast(this.activity, "\u8bf7\u9009\u62e9\u5f00\u6237\u7f51\u70b9");
        } else if ("".equals(this.editText.getText().toString())) {
            DialogUtil.showToast(this.activity, "\u8bf7\u8f93\u5165\u91d1\u989d");
        } else if (!StringUtils.isNumber(this.editText.getText().toString())) {
            DialogUtil.showToast(this.activity, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u91d1\u989d");
        } else if (Double.parseDouble(this.editText.getText().toString()) > 1000000.0d) {
            DialogUtil.showToast(this.activity, "\u6ea2\u51fa\u91d1\u989d");
        } else if (Double.parseDouble(this.editText.getText().toString()) == 0.0d) {
            DialogUtil.showToast(this.activity, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u91d1\u989d");
        } else {
            Intent intent = new Intent(this.activity, ActivityTransferConfirmQuick.class);
            // accountNos and accountInfos follow the pay-account spinner's order. With no
            // selection the position is -1, and indexing throws.
            intent.putExtra("intentAccountPay", this.activity.accountNos[this.activity.payAccountSpinner.getSelectedItemPosition()]);
            intent.putExtra("intentAccountReceipt", this.activity.receiptAccountEdit.getText().toString());
            intent.putExtra("intentTransferAmt", this.editText.getText().toString());
            intent.putExtra("intentFlag", "3");
            intent.putExtra("intentOpenNode", (String) this.activity.accountInfos[this.activity.payAccountSpinner.getSelectedItemPosition()].get("openNode"));
            intent.putExtra("intentUnionBankNo", this.activity.unionBankNo);
            intent.putExtra("intentRecAccountOpenBank", this.activity.etUnionBankNo.getText().toString());
            intent.putExtra("intentRecCity", "");
            intent.putExtra("intentAccountReceiptName", this.activity.receiptNameEdit.getText().toString());
            // Flag "3" minus one gives bank type "2".
            intent.putExtra("intentRecBankType", new StringBuilder(String.valueOf(Integer.parseInt("3") - 1)).toString());
            intent.putExtra("addPayBook", this.payBook.isChecked());
            intent.putExtra("mobileNo", this.activity.mobileNo);
            this.activity.startActivityForResult(intent, 10);
        }
    }
}
