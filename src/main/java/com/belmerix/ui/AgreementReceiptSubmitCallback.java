/*
 * Closes the loading dialog when the agreement receipt submission replies. For any non-null
 * response it says the request was submitted and where to check that the money arrived.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class AgreementReceiptSubmitCallback implements SmsListener {

    final ActivityCreditAgreementSure activity;

    AgreementReceiptSubmitCallback(ActivityCreditAgreementSure activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissLoading();
        if (response != null) {
            DialogUtil.showMessage(activity, "协议收款请求已提交，请至“账户管理”或“我的信用卡”查看到账情况。", true);
        }
    }
}
