/*
 * Handles the reply to a request that closes an online-payment switch. It dismisses the loading
 * indicator, and on a non-null reply it shows a success message and unchecks the matching box.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class CloseResultCallback implements SmsListener {
    final ActivityCreditOnline activity;
    private final String switchType;

    CloseResultCallback(final ActivityCreditOnline activity, final String switchType) {
        this.activity = activity;
        this.switchType = switchType;
    }

    @Override
    public void onSms(final SmsResponse smsResponse) {
        DialogUtil.dismissLoading();

        if (smsResponse != null) {
            DialogUtil.showResMessage(activity, R.string.CREDIT_ONLINE_CLOSE_SUCCESS);
            // Type "1" is the RMB switch, and any other value is treated as foreign currency. The
            // cache entry is found through the spinner's current selection, so that must still be
            // the closed card.
            if ("1".equals(switchType)) {
                activity.rmbCheckBox.setChecked(false);
            } else {
                activity.fcCheckBox.setChecked(false);
            }
            // The cached state changes too, or selecting the card again would show the switch on.
            ((HashMap) activity.accountInfoMap.get(activity.accountNos.get(activity.creditNoSpinner.getSelectedItemPosition())))
                    .put("1".equals(switchType) ? "netPayStateRMB" : "netPayStateFC", "0");
        }
    }
}
