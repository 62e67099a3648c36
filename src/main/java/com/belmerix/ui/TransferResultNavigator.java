/*
 * Routes a completed transfer to its result screen. After hiding the progress dialog, it rejects a
 * missing response or sequenceData with a server error message. It then picks a result activity by
 * the activity's transferKind: "1", "2" and "3" map to fixed screens, and any other kind splits on
 * whether the intent's transferDate equals today. Each branch copies payer, payee, fee and amount
 * values from the launching intent and the response into a new intent, then starts it for result
 * with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.Date;

class TransferResultNavigator implements SmsListener {
    final ActivityTransferConfirm activity;

    TransferResultNavigator(ActivityTransferConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        // The progress dialog is dismissed before this guard, so it clears on failure as well.
        // Past this point, branches read sequenceData without further null checks.
        if (response == null || response.sequenceData == null) {
            DialogUtil.showMessage(activity, "服务器错误，请重新尝试操作");
            return;
        }
        // equals is called on transferKind, so it must be non-null. Kind "1" is the only fixed
        // branch that forwards both the balance and the order flow number from the response.
        if (activity.transferKind.equals("1")) {
            Intent whint = new Intent(activity,
                    ActivityTransferResultSIn.class);
            whint.putExtra("intentAccountPay", activity.getIntent()
                    .getStringExtra("intentAccountPay"));
            whint.putExtra("intentAccountReceipt", activity.getIntent()
                    .getStringExtra("intentAccountReceipt"));
            whint.putExtra("intentAccountReceiptName", activity.getIntent()
                    .getStringExtra("intentAccountReceiptName"));
            // The fee comes from the activity's fee field, not from the launching intent.
            whint.putExtra("intentFee", activity.fee);
            whint.putExtra("intentRecBankType", activity.getIntent()
                    .getStringExtra("intentRecBankType"));
            // The amount goes through StringUtils.formatAmount here, as in every branch except the
            // credit one.
            whint.putExtra("intentTransferAmt", StringUtils.formatAmount(activity.getIntent()
                    .getStringExtra("intentTransferAmt")));
            whint.putExtra("intentBalance", (String) response.sequenceData
                    .get("balance"));
            // The intent's transferDate extra is forwarded under the different key
            // intentTransferDate.
            whint.putExtra("intentTransferDate", activity.getIntent()
                    .getStringExtra("transferDate"));
            whint.putExtra("intentOrderFlowNo", (String) response.sequenceData
                    .get("orderFlowNo"));
            // Every branch uses request code 10, so a result handler cannot tell these screens
            // apart by code alone.
            activity.startActivityForResult(whint, 10);

        } else if (activity.transferKind.equals("2")) {
            Intent whint = new Intent(activity,
                    ActivityTransferResultSOut.class);
            whint.putExtra("intentAccountPay", activity.getIntent()
                    .getStringExtra("intentAccountPay"));
            whint.putExtra("intentAccountReceipt", activity.getIntent()
                    .getStringExtra("intentAccountReceipt"));
            whint.putExtra("intentAccountReceiptName", activity.getIntent()
                    .getStringExtra("intentAccountReceiptName"));
            whint.putExtra("intentFee", activity.fee);
            whint.putExtra("intentRecBankType", activity.getIntent()
                    .getStringExtra("intentRecBankType"));
            whint.putExtra("intentTransferAmt", StringUtils.formatAmount(activity.getIntent()
                    .getStringExtra("intentTransferAmt")));
            whint.putExtra("intentRecBankName", activity.getIntent()
                    .getStringExtra("intentRecAccountOpenBank"));
            whint.putExtra("intentBalance", (String) response.sequenceData
                    .get("balance"));
            whint.putExtra("intentTransferDate", activity.getIntent()
                    .getStringExtra("transferDate"));
            activity.startActivityForResult(whint, 10);
        } else if (activity.transferKind.equals("3")) {
            Intent whint = new Intent(activity,
                    ActivityTransferResultSQuick.class);
            whint.putExtra("intentAccountPay", activity.getIntent()
                    .getStringExtra("intentAccountPay"));
            whint.putExtra("intentAccountReceipt", activity.getIntent()
                    .getStringExtra("intentAccountReceipt"));
            whint.putExtra("intentAccountReceiptName", activity.getIntent()
                    .getStringExtra("intentAccountReceiptName"));
            whint.putExtra("intentFee", activity.fee);
            whint.putExtra("intentFlag", activity.transferKind);
            whint.putExtra("intentTransferAmt", StringUtils.formatAmount(activity.getIntent()
                    .getStringExtra("intentTransferAmt")));
            whint.putExtra("intentOrderFlowNo", (String) response.sequenceData
                    .get("orderFlowNo"));
            whint.putExtra("intentRecBankName", (String) response.sequenceData
                    .get("recBankName"));
            whint.putExtra("intentTransferDate", activity.getIntent()
                    .getStringExtra("transferDate"));
            activity.startActivityForResult(whint, 10);
        } else {
            // Other kinds compare today's yyyyMMdd string with the intent's transferDate. Any
            // mismatch, including a missing extra, goes to the order screen.
            String nowDateString = DateUtils.formatDatePattern(new Date(),
                    "yyyyMMdd");
            if (!nowDateString.equals(activity.getIntent().getStringExtra(
                    "transferDate"))) {
                // Non-same-day transfers open the order result screen. It gets recAccountOpenBank
                // and orderFlowNo from the response, plus the intent's recBankType.
                Intent whint = new Intent(activity,
                        ActivityTransferResultSOrder.class);
                whint.putExtra("intentAccountPay", activity.getIntent()
                        .getStringExtra("intentAccountPay"));
                whint.putExtra("intentAccountReceipt", activity.getIntent()
                        .getStringExtra("intentAccountReceipt"));
                whint.putExtra("intentAccountReceiptName", activity.getIntent()
                        .getStringExtra("intentAccountReceiptName"));
                whint.putExtra("intentFee", activity.fee);
                whint.putExtra("intentFlag", activity.transferKind);
                whint.putExtra("intentTransferAmt", StringUtils.formatAmount(activity.getIntent()
                        .getStringExtra("intentTransferAmt")));
                whint.putExtra("intentRecAccountOpenBank",
                        (String) response.sequenceData
                                .get("recAccountOpenBank"));
                whint.putExtra("intentTransferDate", activity.getIntent()
                        .getStringExtra("transferDate"));
                whint.putExtra("intentOrderFlowNo",
                        (String) response.sequenceData.get("orderFlowNo"));
                whint.putExtra("intentRecBankType",
                        activity.getIntent().getStringExtra("intentRecBankType"));
                activity.startActivityForResult(whint, 10);
            } else {
                // Same-day kind "6" reuses the quick result screen with the same extras as kind
                // "3". The one difference is that the bank name comes from the intent's
                // intentRecAccountOpenBank.
                if (activity.transferKind.equals("6")) {
                    Intent whint = new Intent(activity,
                            ActivityTransferResultSQuick.class);
                    whint.putExtra("intentAccountPay", activity.getIntent()
                            .getStringExtra("intentAccountPay"));
                    whint.putExtra("intentAccountReceipt", activity.getIntent()
                            .getStringExtra("intentAccountReceipt"));
                    whint.putExtra("intentAccountReceiptName", activity.getIntent()
                            .getStringExtra("intentAccountReceiptName"));
                    whint.putExtra("intentFee", activity.fee);
                    whint.putExtra("intentFlag", activity.transferKind);
                    whint.putExtra("intentTransferAmt", StringUtils.formatAmount(activity.getIntent()
                            .getStringExtra("intentTransferAmt")));
                    whint.putExtra("intentOrderFlowNo",
                            (String) response.sequenceData.get("orderFlowNo"));
                    whint.putExtra("intentRecBankName", activity.getIntent()
                            .getStringExtra("intentRecAccountOpenBank"));
                    whint.putExtra("intentTransferDate", activity.getIntent()
                            .getStringExtra("transferDate"));
                    activity.startActivityForResult(whint, 10);
                } else {
                    // Any other same-day kind lands on the credit result screen, which receives
                    // recBankType but no response fields.
                    Intent whint = new Intent(activity,
                            ActivityTransferResultSCredit.class);
                    whint.putExtra("intentAccountPay", activity.getIntent()
                            .getStringExtra("intentAccountPay"));
                    whint.putExtra("intentAccountReceipt", activity.getIntent()
                            .getStringExtra("intentAccountReceipt"));
                    whint.putExtra("intentAccountReceiptName", activity.getIntent()
                            .getStringExtra("intentAccountReceiptName"));
                    whint.putExtra("intentFee", activity.fee);
                    whint.putExtra("intentRecBankType", activity.getIntent()
                            .getStringExtra("intentRecBankType"));
                    // This amount is forwarded as the raw intent string, without formatAmount.
                    whint.putExtra("intentTransferAmt", activity.getIntent()
                            .getStringExtra("intentTransferAmt"));
                    whint.putExtra("intentTransferDate", activity.getIntent()
                            .getStringExtra("transferDate"));
                    activity.startActivityForResult(whint, 10);
                }
            }
        }
    }
}
