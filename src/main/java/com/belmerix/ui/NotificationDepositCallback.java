/*
 * Fills the notification-deposit screen's enterprise spinner from the reply's entCertInfor
 * entries. It then attaches a NotificationEnterpriseSelectListener, which writes the chosen
 * entry's certificate fields back to the activity.
 */
package com.belmerix.ui;

import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class NotificationDepositCallback implements SmsListener {
    final ActivityPBInvestmentNotificationDeposit deposit;

    NotificationDepositCallback(ActivityPBInvestmentNotificationDeposit deposit) {
        this.deposit = deposit;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissLoading();
        if (response != null && response.detailMap != null) {
            // With a detailMap but no entCertInfor, the spinner is left alone and no toast is
            // shown. Only a null reply or a null detailMap gives the no-result toast.
            if (response.detailMap.get("entCertInfor") != null) {
                Spinner spinner = (Spinner) deposit.findViewById(R.id.spinner_choseEnterprise);
                spinner.setAdapter(deposit.buildAdapter(response));
                spinner.setOnItemSelectedListener(new NotificationEnterpriseSelectListener(this, response));
            }
        } else {
            DialogUtil.showToast(deposit, R.string.M_MSG_LIST_NO_RESULT, true);
        }
    }
}
