/*
 * Receives the reply to an early-repayment request made from the detail screen. It hides the
 * progress dialog first. If the reply carries sequence data, it shows a success dialog with two
 * labelled lines holding the repayAheadAmt and chargeFee values, each formatted with thousands
 * separators. OK on that dialog is handled by AheadRepaySuccessOkListener.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class AheadRepayResultCallback implements SmsListener {
    final ActivityCreditInstallmentAheadRepayDetail detail;

    AheadRepayResultCallback(ActivityCreditInstallmentAheadRepayDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        // A null reply, or one without sequence data, shows nothing further; the progress dialog
        // is already gone, so the user stays on the detail screen.
        if (response != null && response.sequenceData != null) {
            new AlertDialog.Builder(this.detail).setTitle(this.detail.getString(R.string.PROMPT)).setMessage(
                    new StringBuilder(String.valueOf(this.detail.getString(R.string.CREDIT_INSTALLMENT_EASY_REPAY_AHEAD_SUCCESS)))
                            .append("\n\u63d0\u524d\u8fd8\u6b3e\u91d1\u989d\uff1a")
                            .append(StringUtils.formatAmountWithCommas((String) response.sequenceData.get("repayAheadAmt")))
                            .append("\n\u624b\u7eed\u8d39\uff1a")
                            .append(StringUtils.formatAmountWithCommas((String) response.sequenceData.get("chargeFee")))
                            .toString()).setPositiveButton(this.detail.getString(R.string.OK),
                    new AheadRepaySuccessOkListener(this)).show();
        }
    }
}
