/*
 * Close button for the account-info success screen: sets result code 12 on the activity and
 * finishes it, so the caller receives 12.
 */
package com.belmerix.ui;

import android.view.View;

class AccountInfoSuccessCloseListener implements View.OnClickListener {
    final ActivityAccountInfoSuccess activity;

    AccountInfoSuccessCloseListener(ActivityAccountInfoSuccess activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.setResult(12);
        this.activity.finish();
    }
}
