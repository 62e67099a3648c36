/*
 * Validates the ActivityTransferBig form on click; when every check passes, it launches
 * ActivityTransferConfirm with the selected payer and payee details. Checks run in a fixed order,
 * and the first failure shows a message and returns. The order is: empty amount, non-numeric
 * amount, date before today, credit-card minimum, zero amount, amount above daySum, and date
 * beyond one month. Payer values come from the activity's leftItems at the left wheel's position;
 * payee values come from recAccounts at the right wheel's position.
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

class TransferSubmitListener implements View.OnClickListener {
    final ActivityTransferBig activity;
    private final EditText amountInput;
    private final TextView dateView;
    private final TextView bankTypeView;
    private final SmsResponse accountInfo;
    private final HashMap[] recAccounts;
    TransferSubmitListener(ActivityTransferBig activity, EditText amountInput, TextView dateView,TextView bankTypeView, SmsResponse accountInfo,HashMap[] recAccounts) {
        this.activity = activity;
        this.amountInput = amountInput;
        this.dateView = dateView;
        this.accountInfo=accountInfo;
        this.recAccounts=recAccounts;
        this.bankTypeView=bankTypeView;
    }

    @Override
    public void onClick(View view) {
        if(StringUtils.isEmpty(amountInput.getText().toString())){
            DialogUtil.showMessage(activity, "请输入转账金额");
            return;
        }
        if (!StringUtils.isNumber(amountInput.getText().toString())) {
            DialogUtil.showMessage(activity, "请输入正确的金额");
            return;
        }
        //转账日期不能比今日小
        String nowDate = DateUtils.formatDate(new Date());

        // Both sides come from DateUtils.formatDate text, so this comparison relies on that format
        // sorting in date order.
        if(nowDate.compareTo(dateView.getText().toString())>0){
            DialogUtil.showMessage(activity, "转账日期不能小于当前日期");
            return;
        }
        // This check matches the displayed label, not the type code; the wheel listener sets that
        // label through getTransferTypeName.
        if((bankTypeView.getText().toString()).equals("行内信用卡")){//行内信用卡-还款金额限制
            // Parsing relies on isNumber having accepted the text above.
            double amt = Double.parseDouble(amountInput.getText().toString());
            double min=5;
            if(amt<min){
                DialogUtil.showMessage(activity, "行内还款最低金额5元");
                return ;
            }
        }
        // Because this runs after the credit-card check, a zero amount for that type gets the
        // 5-yuan minimum message instead of this one.
        if(Double.parseDouble(amountInput.getText().toString())==0){
            DialogUtil.showMessage(activity, "请输入正确的金额");
            return;
        }
        // daySum is parsed on every click, so the account response must hold a numeric daySum.
        // Example: with daySum "5000", 5000.01 is rejected and 5000 is accepted.
        if(Double.parseDouble(amountInput.getText().toString())>Double.parseDouble((String) accountInfo.sequenceData.get("daySum"))){
            DialogUtil.showMessage(activity, "转账金额不能超过可使用额度");
            return ;
        }
        // The upper bound is today plus one month, compared as text in the same way; a date equal
        // to that bound is accepted.
        String maxDate = DateUtils.formatDate(DateUtils.addMonths(new Date(), 1));
        if(maxDate.compareTo(dateView.getText().toString())<0){
            DialogUtil.showMessage(activity, "预约转账时间为一个月之内");
            return;
        }
        Intent int01 = new Intent(activity, ActivityTransferConfirm.class);
        // Each leftItems entry must hold title, openNode and currencyType, since each is read with
        // toString().
        String payerAccount = ((HashMap)activity.leftItems.get(activity.leftWheel.getCurrentItem())).get("title").toString();
        int01.putExtra("intentAccountPay", payerAccount);
        int01.putExtra("intentOpenNode", ((HashMap)activity.leftItems.get(activity.leftWheel.getCurrentItem())).get("openNode").toString());
        int01.putExtra("intentcurrencyType", ((HashMap)activity.leftItems.get(activity.leftWheel.getCurrentItem())).get("currencyType").toString());
        // The right wheel's position indexes recAccounts directly, so the wheel's items must match
        // the array in length and order.
        String payeeAccount = (String)recAccounts[activity.rightWheel.getCurrentItem()].get("recAccount");
        int01.putExtra("intentAccountReceipt", payeeAccount);
        String payeeName = (String)recAccounts[activity.rightWheel.getCurrentItem()].get("recAccountName");
        int01.putExtra("intentAccountReceiptName",payeeName);

        String recBankType = (String)recAccounts[activity.rightWheel.getCurrentItem()].get("recBankType");
        int01.putExtra("intentRecBankType", recBankType);
        // This variable holds the entered amount, which is sent as intentTransferAmt.
        String transferFee = amountInput.getText().toString();
        int01.putExtra("intentTransferAmt", transferFee);
        // intentTransferDate is sent empty. The chosen date travels in the transferDate extra,
        // which TransferResultNavigator compares with today's yyyyMMdd string and forwards.
        int01.putExtra("intentTransferDate","");
        int01.putExtra("intentRecCity", (String)recAccounts[activity.rightWheel.getCurrentItem()].get("recCity"));
        int01.putExtra("intentRecAccountOpenBank", (String)recAccounts[activity.rightWheel.getCurrentItem()].get("recAccountOpenBank"));
        int01.putExtra("intentUnionBankNo", (String)recAccounts[activity.rightWheel.getCurrentItem()].get("unionBankNo"));
        int01.putExtra("transferDate", DateUtils.toCompactDate(dateView.getText().toString()));
        int01.putExtra("mobileNo", (String)recAccounts[activity.rightWheel.getCurrentItem()].get("mobileNo"));

        int01.putExtra("intentAccountReceiptType", activity.businessCode);
        String recProvince = (String)recAccounts[activity.rightWheel.getCurrentItem()].get("recProvince");
        int01.putExtra("intentRecProvince",recProvince);
        int01.putExtra("isMaxFlag", "1");
        activity.startActivityForResult(int01,10);
        // The amount field is cleared right after launching, so returning to this screen shows an
        // empty amount.
        amountInput.setText("");
    }
}
