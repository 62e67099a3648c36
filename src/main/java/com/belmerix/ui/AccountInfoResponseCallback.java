/*
 * Handles the reply to an account lookup by hiding the loading indicator first. It then either
 * shows a no-account message or passes the iAccountInfo array to setupQueryForm on the query
 * screen.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class AccountInfoResponseCallback implements SmsListener {
    final ActivityTransferResultQuery resultQuery;

    AccountInfoResponseCallback(ActivityTransferResultQuery ctx) {
        resultQuery = ctx;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.hideLoading();
        // Each failure ends in the same message and return: a null response, a null detailMap, an
        // absent key or a zero-length array. The cast assumes the stored value is a HashMap array.
        if (response == null || response.detailMap == null ||
                response.detailMap.get("iAccountInfo") == null ||
                ((HashMap[]) response.detailMap.get("iAccountInfo")).length <= 0) {
            DialogUtil.showMessage(resultQuery, "没有账号", true);
            return;
        }

        resultQuery.setupQueryForm((HashMap[]) response.detailMap.get("iAccountInfo"));
    }
}
