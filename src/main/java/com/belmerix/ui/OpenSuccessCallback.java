/*
 * Handles the reply to a form submission. It dismisses the loading indicator, and on a non-null
 * reply it shows a success alert. The alert's OK button closes the form popup and marks the opened
 * switch as on.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.view.PopupDialog;

class OpenSuccessCallback implements SmsListener {
    final ActivityCreditOnline activity;
    private final PopupDialog popupDialog;
    /** "1" RMB, "2" foreign currency, as sent in cardType. */
    final String type;

    OpenSuccessCallback(final ActivityCreditOnline activity, final PopupDialog popupDialog, final String type) {
        this.activity = activity;
        this.popupDialog = popupDialog;
        this.type = type;
    }

    @Override
    public void onSms(final SmsResponse smsResponse) {
        DialogUtil.dismissLoading();

        // A null reply leaves the form popup open and the switch box unchanged.
        if (smsResponse != null) {
            (new android.app.AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.PROMPT))
                    .setMessage(activity.getString(R.string.CREDIT_ONLINE_OPEN_SUCCESS)).setPositiveButton(activity.getString(R.string.OK), new OpenSuccessDismissListener(this,
                            popupDialog)).show();
        }
    }
}
