/*
 * Shows the text of the NOTICE_INFO string resource in an alert dialog. Its single positive button
 * closes the dialog through NoticeDialogCloseListener.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;

import com.belmerix.R;

class NoticeClickListener implements View.OnClickListener {
    final ActivityTicketCheck activity;

    NoticeClickListener(ActivityTicketCheck activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle("须知")
                .setMessage(activity.getString(R.string.NOTICE_INFO))
                .setPositiveButton("返回", new NoticeDialogCloseListener(this))
                .show();
    }
}
