/*
 * Opens ActivityCreditOnlineFactor for a result with request code 10. It passes the full card list
 * and the position of the currently selected card.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class FactorClickListener implements android.view.View.OnClickListener {
    final ActivityCreditOnline activity;

    FactorClickListener(final ActivityCreditOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent();
        intent.setClass(activity, ActivityCreditOnlineFactor.class);
        intent.putExtra("creditNos", activity.accountNos);
        // pendingRefresh is true while the right tab is showing, so the right spinner holds the
        // selection then; otherwise the left spinner does.
        intent.putExtra("currentPosition",
                activity.pendingRefresh ? activity.creditNoRightSpinner.getSelectedItemPosition() : activity.creditNoSpinner.getSelectedItemPosition());
        activity.startActivityForResult(intent, 10);
    }
}
