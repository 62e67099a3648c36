/*
 * Opens a date picker for ActivityTransferAccount when its view is clicked. Each click creates a
 * new TransferAccountDatePickListener, which writes the chosen date into dateView.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.TextView;

import com.belmerix.util.ActivityHelper;

class TransferAccountDateClickListener implements View.OnClickListener {
    private final TextView dateView;
    final ActivityTransferAccount activity;

    TransferAccountDateClickListener(ActivityTransferAccount activity, TextView dateView) {
        this.activity = activity;
        this.dateView = dateView;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.showDatePicker(activity, new TransferAccountDatePickListener(this, dateView));
    }
}
