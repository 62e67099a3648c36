/*
 * Validates the transfer form in ActivityTransferAccount and, if every check passes, starts
 * ActivityTransferConfirm with request code 10. The checks run in a fixed order, and the first
 * failure shows a message and returns. They are: empty amount, a date before today, under 5 for
 * the 行内信用卡 type, zero amount, an amount above the reply's daySum, and a date more than a month
 * ahead. Payer fields come from the activity's left wheel; payee fields come from receiptRecords
 * at the right wheel's position.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.Date;
import java.util.HashMap;

class TransferConfirmClickListener implements View.OnClickListener {
    private final SmsResponse response;
    private final EditText amountEdit;
    private final TextView dateView;
    private final TextView typeView;
    private final HashMap[] receiptRecords;
    final ActivityTransferAccount activity;

    TransferConfirmClickListener(ActivityTransferAccount activity,
                                 EditText amountEdit, TextView dateView, TextView typeView,
                                 SmsResponse response, HashMap[] receiptRecords) {
        this.activity = activity;
        this.amountEdit = amountEdit;
        this.dateView = dateView;
        this.typeView = typeView;
        this.response = response;
        this.receiptRecords = receiptRecords;
    }

    @Override
    public void onClick(View v) {

        // This emptiness check must come first, because every later check parses the amount with
        // Double.parseDouble.
        if (StringUtils.isEmpty(amountEdit.getText().toString())) {
            DialogUtil.showMessage(activity, "请输入转账金额");
            return;
        }

        // Dates are compared as text. A positive result means today's formatted date sorts after
        // the chosen one, so a past date is refused and today itself passes.
        if (DateUtils.formatDate(new Date()).compareTo(dateView.getText().toString()) > 0) {
            DialogUtil.showMessage(activity, "转账日期不能小于当前日期");
            return;
        }

        // Example: type 行内信用卡 with amount "4.5" is refused here; "5" passes on to the next check.
        if (typeView.getText().toString().equals("行内信用卡")
                && Double.parseDouble(amountEdit.getText().toString()) < 5) {
            DialogUtil.showMessage(activity, "行内还款最低金额5元");
            return;
        }

        // Example: "0" and "0.00" both parse to 0 and are refused.
        if (Double.parseDouble(amountEdit.getText().toString()) == 0) {
            DialogUtil.showMessage(activity, "请输入正确的金额");
            return;
        }

        // The limit is daySum from the reply's sequenceData, the same value kept as the activity's
        // currentSubType. Example: with daySum "1000", the amount "1000.01" is refused and "1000"
        // passes.
        if (Double.parseDouble(amountEdit.getText().toString()) > Double.parseDouble((String) response.sequenceData.get("daySum"))) {
            DialogUtil.showMessage(activity, "转账金额不能超过可使用额度");
            return;
        }

        // This is the upper bound: a chosen date that sorts after today plus one month is refused,
        // while the date exactly one month ahead passes.
        if (DateUtils.formatDate(DateUtils.addMonths(new Date(), 1)).
                compareTo(dateView.getText().toString()) < 0) {
            DialogUtil.showMessage(activity, "预约转账时间为一个月之内");
            return;
        }

        Intent intent = new Intent(activity,
                ActivityTransferConfirm.class);
        // The three payer extras all read the same leftItems entry, at the left wheel's current
        // position.
        intent.putExtra("intentAccountPay", ((HashMap) activity.leftItems.get(activity.leftWheel.getCurrentItem()))
                .get("title").toString());
        intent.putExtra("intentOpenNode", ((HashMap) activity.leftItems.get(activity.leftWheel.getCurrentItem()))
                .get("openNode").toString());
        intent.putExtra("intentcurrencyType", ((HashMap) activity.leftItems.get(activity.leftWheel.getCurrentItem()))
                .get("currencyType").toString());
        intent.putExtra("intentAccountReceipt", (String) receiptRecords[activity.rightWheel.getCurrentItem()].get("recAccount"));
        intent.putExtra("intentAccountReceiptName", (String) receiptRecords[activity.rightWheel.getCurrentItem()].get("recAccountName"));
        intent.putExtra("intentRecBankType", (String) receiptRecords[activity.rightWheel.getCurrentItem()].get("recBankType"));
        intent.putExtra("intentTransferAmt", amountEdit.getText().toString());
        // intentTransferDate is sent empty; the chosen date travels as transferDate, converted by
        // DateUtils.toCompactDate.
        intent.putExtra("intentTransferDate", "");
        intent.putExtra("intentRecCity", (String) receiptRecords[activity.rightWheel.getCurrentItem()].get("recCity"));
        intent.putExtra("intentRecAccountOpenBank", (String) receiptRecords[activity.rightWheel.getCurrentItem()].get("recAccountOpenBank"));
        intent.putExtra("intentUnionBankNo", (String) receiptRecords[activity.rightWheel.getCurrentItem()].get("unionBankNo"));
        intent.putExtra("transferDate", DateUtils.toCompactDate(dateView.getText().toString()));
        intent.putExtra("mobileNo", (String) receiptRecords[activity.rightWheel.getCurrentItem()].get("mobileNo"));
        // businessCode is the "62" or "63" value set by TransferAccountRadioListener.
        intent.putExtra("intentAccountReceiptType", activity.businessCode);
        intent.putExtra("intentRecProvince", (String) receiptRecords[activity.rightWheel.getCurrentItem()].get("recProvince"));
        activity.startActivityForResult(intent, 10);
    }
}
