/*
 * Handles the payee-list reply for ActivityTransferBig. It closes the progress dialog, then binds
 * the records when iRecAccountInfo is a non-empty array. Otherwise it shows a message dialog
 * instead.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class TransferBigAccountInfoCallback implements SmsListener {

    final ActivityTransferBig activity;

    TransferBigAccountInfoCallback(ActivityTransferBig activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();

        if (response != null && response.detailMap != null && response.detailMap.get("iRecAccountInfo") != null && ((HashMap[]) response.detailMap.get("iRecAccountInfo")).length != 0) {
            activity.bindAccountInfo(response);
        } else {
            DialogUtil.showMessageDialog(activity, "您尚未设置收款人名册！您可以使用UKey登陆【网上银行-客户服务】 设置大额转账名册，名册转账限额可高至500万元！", true);

        }
    }
}
