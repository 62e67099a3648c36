package com.belmerix.ui;

import android.view.View;
import android.widget.TextView;

import com.belmerix.util.ActivityHelper;

/**
 * Opens a date picker for ActivityTransferBig when its view is clicked. Each click creates a new
 * TransferBigDatePickListener, which writes the chosen date into dateView.
 */
class TransferBigDateClickListener implements View.OnClickListener {
    private final TextView dateView;
    final ActivityTransferBig activity;

    TransferBigDateClickListener(ActivityTransferBig activity, TextView dateView) {
        this.activity = activity;
        this.dateView = dateView;
    }

    @Override
    public void onClick(View v) {
        ActivityHelper.showDatePicker(activity, new TransferBigDatePickListener(this, dateView));
    }
}
