/*
 * Shows a notice alert, taken from a string resource, with a single OK button that closes it. No
 * title is set, and nothing else happens on OK.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;

import com.belmerix.R;

class XpressNoticeClickListener implements View.OnClickListener {
    final ActivityCreditZunshangXpress activity;

    XpressNoticeClickListener(final ActivityCreditZunshangXpress activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        (new android.app.AlertDialog.Builder(activity)).setMessage(R.string.CREDIT_ZUNSHANG_XPRESS_NOTICE_INFO)
                .setPositiveButton(activity.getString(R.string.OK), new XpressNoticeOkListener(this)).show();
    }
}
