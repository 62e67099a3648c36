/*
 * Handles the reply to the card-list request. It always hides the loading dialog first, then
 * either hands the iCreditCardsInfo array to ActivityCreditManager.showCards or shows the no-card
 * message.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class CardListCallback implements SmsListener {
    final ActivityCreditManager manager;

    CardListCallback(final ActivityCreditManager activity) {
        this.manager = activity;
    }

    @Override
    public void onSms(final SmsResponse response) {
        DialogUtil.dismissLoading();
        // A null reply, a missing detail map and a missing card entry are all treated alike as no
        // cards.
        if (response == null || response.detailMap == null
                || response.detailMap.get("iCreditCardsInfo") == null) {
            DialogUtil.showMessage(this.manager, R.string.CREDIT_MANAGER_NOCARD,
                    true);
        } else {
            // The entry must be a HashMap array, or this cast throws ClassCastException.
            final HashMap[] accountMaps = (HashMap[]) response.detailMap
                    .get("iCreditCardsInfo");
            this.manager.showCards(accountMaps);
        }
    }
}
