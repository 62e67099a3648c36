/*
 * Hides the loading dialog and shows the success message for any non-null reply. A null reply only
 * closes the loading dialog, with no message to the user.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class EmailSendCallback implements SmsListener {
    final ActivityCreditManagerEmail emailActivity;

    EmailSendCallback(final ActivityCreditManagerEmail activity) {
        this.emailActivity = activity;
    }

    @Override
    public void onSms(final SmsResponse response) {

        DialogUtil.dismissLoading();
        if (response != null) {
            DialogUtil.showMessage(this.emailActivity,
                    R.string.CREDIT_MANAGER_EAMIL_SUCCESS, true);
        }
    }
}
