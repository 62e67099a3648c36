/*
 * Close button of the shake payee list: it only finishes the list activity, without setting a
 * result code.
 */
package com.belmerix.ui;

import android.view.View;

class ShakeListCloseListener implements View.OnClickListener {
    final ActivityTransferShakeList activity;

    ShakeListCloseListener(ActivityTransferShakeList activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
