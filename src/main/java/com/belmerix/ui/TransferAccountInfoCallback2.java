/*
 * Handles the payer account response for ActivityTransferBig. An iAccountInfo array is loaded into
 * the activity and then queried; anything else raises an alert that the payer account list is
 * empty.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class TransferAccountInfoCallback2 implements SmsListener {
    final ActivityTransferBig activity;

    TransferAccountInfoCallback2(ActivityTransferBig activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        // The checks short-circuit left to right, so a null response, a null detailMap or a
        // missing key all reach the alert.
        if(response != null && response.detailMap!=null && response.detailMap.get("iAccountInfo")!=null){
            HashMap[] leftAccount =  (HashMap[])response.detailMap.get("iAccountInfo");
            activity.loadLeftAccounts(leftAccount);
            activity.queryLeftAccounts();
        }else{
            DialogUtil.showAlert(activity,"付款方账户为空，不能进行交易",true);
        }
    }
}
