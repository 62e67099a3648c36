/*
 * Validates the credit-transfer form when its submit button is clicked and, if every check passes,
 * opens ActivityTransferConfirmCredit with the form values as intent extras. Checks run in a fixed
 * order, and the first failure shows a toast and ends the click, so at most one message appears.
 * The receipt fields, account arrays, spinner and mobile number are read straight from the owning
 * activity; only the amount box and pay-book checkbox are held here.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class CreditTransferSubmitListener implements View.OnClickListener {
    final ActivityTransferCredit activity;
    private final EditText editText;
    private final CheckBox payBook;

    CreditTransferSubmitListener(ActivityTransferCredit activityTransferCredit, EditText editText, CheckBox checkBox) {
        this.activity = activityTransferCredit;
        this.editText = editText;
        this.payBook = checkBox;
    }

    @Override
    public void onClick(View v) {
        if ("".equals(this.activity.receiptAccountEdit.getText().toString())) {
            DialogUtil.showToast(this.activity, "\u8bf7\u8f93\u5165\u6536\u6b3e\u8d26\u53f7");
        } else if ("".equals(this.activity.receiptNameEdit.getText().toString())) {
            DialogUtil.showToast(this.activity, "\u8bf7\u8f93\u5165\u6536\u6b3e\u59d3\u540d");
        } else if ("".equals(this.editText.getText().toString())) {
            DialogUtil.showToast(this.activity, "\u8bf7\u8f93\u5165\u91d1\u989d");
        } else if (!StringUtils.isNumber(this.editText.getText().toString())) {
            DialogUtil.showToast(this.activity, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u91d1\u989d");
        } else if (Double.parseDouble(this.editText.getText().toString()) > 1000000.0d) {
            DialogUtil.showToast(this.activity, "\u6ea2\u51fa\u91d1\u989d");
        } else if (Double.parseDouble(this.editText.getText().toString()) < 5.0d) {
            DialogUtil.showToast(this.activity, "\u884c\u5185\u8fd8\u6b3e\u6700\u4f4e\u91d1\u989d5\u5143");
        } else {
            Intent intent = new Intent(this.activity, ActivityTransferConfirmCredit.class);
            // accountNos and accountInfos are indexed by the pay-account spinner position, so both
            // arrays must follow the spinner's order. A spinner with no selection reports -1, and
            // the lookup throws.
            intent.putExtra("intentAccountPay", this.activity.accountNos[this.activity.payAccountSpinner.getSelectedItemPosition()]);
            intent.putExtra("intentAccountReceipt", this.activity.receiptAccountEdit.getText().toString());
            intent.putExtra("intentTransferAmt", this.editText.getText().toString());
            intent.putExtra("intentFlag", "4");
            intent.putExtra("intentOpenNode", (String) this.activity.accountInfos[this.activity.payAccountSpinner.getSelectedItemPosition()].get("openNode"));
            intent.putExtra("intentRecCity", "");
            intent.putExtra("intentAccountReceiptName", this.activity.receiptNameEdit.getText().toString());
            // Works out to the flag minus one: parseInt("4") is 4, minus 1 gives "3".
            intent.putExtra("intentRecBankType", new StringBuilder(String.valueOf(Integer.parseInt("4") - 1)).toString());
            intent.putExtra("addPayBook", this.payBook.isChecked());
            intent.putExtra("mobileNo", this.activity.mobileNo);
            this.activity.startActivityForResult(intent, 10);
        }
    }
}
