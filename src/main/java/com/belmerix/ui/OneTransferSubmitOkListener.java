/*
 * OK handler of the single transfer success dialog; it cancels the dialog, then calls the list
 * page's initPager.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class OneTransferSubmitOkListener implements DialogInterface.OnClickListener {
    final OneTransferSubmitCallback submitCallback;

    OneTransferSubmitOkListener(final OneTransferSubmitCallback cb) {
        this.submitCallback = cb;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
        this.submitCallback.oneTransferPage.initPager();
    }
}
