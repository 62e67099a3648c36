/*
 * Hides the loading dialog and, for a non-null reply, shows the password success message and then
 * clears the password inputs through the manager.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class ManagerPassCallback implements SmsListener {
    final ActivityCreditManager managerActivity;

    ManagerPassCallback(final ActivityCreditManager activity) {
        this.managerActivity = activity;
    }

    @Override
    public void onSms(final SmsResponse response) {
        DialogUtil.dismissLoading();
        if (response != null) {
            DialogUtil.showMessage(this.managerActivity,
                    R.string.CREDIT_MANAGER_PASS_SUCCESS);
            // Cleared only when a reply arrives, so a null reply leaves the typed values in place.
            this.managerActivity.clearPasswordInputs();
        }
    }
}
