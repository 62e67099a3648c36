/*
 * Receives the reply to an early repayment sent from the easy-repay screen, hiding the progress
 * dialog first. If the reply has sequence data, it shows a success message followed by two
 * labelled lines with the repayAheadAmt and chargeFee values, formatted with thousands separators.
 * OK goes to EasyAheadRepaySuccessOkListener.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class EasyAheadRepayResultCallback implements SmsListener {
    final ActivityCreditInstallmentEasyAheadRepay repay;

    EasyAheadRepayResultCallback(ActivityCreditInstallmentEasyAheadRepay repay) {
        this.repay = repay;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        // Null replies and replies without sequence data show nothing, leaving the user on the
        // same screen.
        if (response != null && response.sequenceData != null) {
            new AlertDialog.Builder(this.repay).setTitle(this.repay.getString(R.string.PROMPT)).setMessage(
                    new StringBuilder(
                            String.valueOf(this.repay.getString(R.string.CREDIT_INSTALLMENT_EASY_REPAY_AHEAD_SUCCESS)))
                            .append("\n\u63d0\u524d\u8fd8\u6b3e\u91d1\u989d\uff1a")
                            .append(StringUtils.formatAmountWithCommas((String) response.sequenceData.get("repayAheadAmt")))
                            .append("\n\u624b\u7eed\u8d39\uff1a")
                            .append(StringUtils.formatAmountWithCommas((String) response.sequenceData.get("chargeFee")))
                            .toString()).setPositiveButton(this.repay.getString(R.string.OK),
                    new EasyAheadRepaySuccessOkListener(this)).show();
        }
    }
}
