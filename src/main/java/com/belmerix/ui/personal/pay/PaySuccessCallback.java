/*
 * Receives the payment-submission reply for the confirmation activity. After closing the progress
 * dialog, it returns silently when the reply or its sequenceData is null. Otherwise it shows an
 * alert saying the payment was accepted and that Shanghai payments need payee confirmation taking
 * up to one to two days. The alert's OK button is PaySuccessOkListener.
 */
package com.belmerix.ui.personal.pay;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class PaySuccessCallback implements SmsListener {
    final ActivityPayInTimeShengFuTongConfirm activity;

    PaySuccessCallback(ActivityPayInTimeShengFuTongConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        if (response == null || response.sequenceData == null) {
            return;
        } else {
            (new AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.PROMPT)).setMessage("您的缴费已受理，请及时查询账户余额并及时核对收款单位的扣款情况。上海地区缴费需收款单位确认，最长可能需要1-2日。").setPositiveButton(activity.getString(R.string.OK), new PaySuccessOkListener(this)).show();
            return;
        }
    }
}
