/*
 * Shows a confirmation alert with OK and Cancel buttons. OK runs the activity's queryDetail, and
 * Cancel only closes the alert.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;

import com.belmerix.R;

class ReplenishClickListener implements View.OnClickListener {
    final ActivityCreditMyHistorySearch activity;

    ReplenishClickListener(final ActivityCreditMyHistorySearch activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View arg0) {
        (new android.app.AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.PROMPT))
                .setMessage("\u662F\u5426\u8865\u5BC4\u8D26\u5355?")
                .setPositiveButton(activity.getString(R.string.OK), new ReplenishConfirmListener(this))
                .setNegativeButton(activity.getString(R.string.CANCEL), new ReplenishCancelListener(this)).show();
    }
}
