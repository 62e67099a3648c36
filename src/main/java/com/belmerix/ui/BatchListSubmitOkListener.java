/*
 * OK handler of the batch submission success dialog. It calls initPager on the batch list page,
 * reached through the callback that created it.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class BatchListSubmitOkListener implements DialogInterface.OnClickListener {
    final BatchListSubmitCallback batchListCallback;

    BatchListSubmitOkListener(final BatchListSubmitCallback cb) {
        this.batchListCallback = cb;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        this.batchListCallback.batchListPage.initPager();
    }
}
