/*
 * Hides the loading dialog, then either passes the iCreditCardDetailInfo map array to
 * ActivityCreditMy.bindGallery or shows the no-card message.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class MyCardDetailCallback implements SmsListener {
    final ActivityCreditMy myActivity;

    MyCardDetailCallback(final ActivityCreditMy myActivity) {
        this.myActivity = myActivity;
    }

    @Override
    public void onSms(final SmsResponse response) {
        DialogUtil.dismissLoading();
        // A null reply, a missing detail map and a missing detail entry all lead to the same
        // message.
        if (response == null
                || response.detailMap == null
                || response.detailMap.get("iCreditCardDetailInfo") == null) {
            DialogUtil.showMessage(this.myActivity,
                    R.string.M_NO_CREDIT_CARD_SEARCH, true);
        } else {
            final HashMap[] accountMaps = (HashMap[]) response.detailMap
                    .get("iCreditCardDetailInfo");
            this.myActivity.bindGallery(accountMaps);
        }

    }

}
