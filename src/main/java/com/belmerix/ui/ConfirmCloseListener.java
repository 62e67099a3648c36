/*
 * Positive button of a close confirmation. It passes the stored card number and switch type to the
 * activity's requestClose and ignores which button index was clicked.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class ConfirmCloseListener implements DialogInterface.OnClickListener {
    final ActivityCreditOnline activity;
    private final String creditNo;
    private final String switchType;

    ConfirmCloseListener(final ActivityCreditOnline activity, final String creditNo, final String switchType) {
        this.activity = activity;
        this.creditNo = creditNo;
        this.switchType = switchType;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        activity.requestClose(creditNo, switchType);
    }
}
