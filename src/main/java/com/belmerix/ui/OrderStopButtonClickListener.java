/*
 * Asks for confirmation before cancelling a booking. A click opens a dialog whose positive button
 * goes to OrderStopConfirmListener and whose negative button goes to OrderStopDismissListener;
 * each is given this listener so it can reach stopActivity.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.view.View;

import com.belmerix.R;

class OrderStopButtonClickListener implements View.OnClickListener {
    final ActivityTransferResultQueryOrderStop stopActivity;

    OrderStopButtonClickListener(ActivityTransferResultQueryOrderStop ctx) {
        stopActivity = ctx;
    }

    public void onClick(View v) {
        // Nothing is sent here; requestStop runs only from the positive button.
        new AlertDialog.Builder(stopActivity)
                .setTitle(stopActivity.getString(R.string.PROMPT)).setMessage("您是否确认取消预约?")
                .setPositiveButton("确定", new OrderStopConfirmListener(OrderStopButtonClickListener.this))
                .setNegativeButton("取消", new OrderStopDismissListener(OrderStopButtonClickListener.this))
                .show();
    }
}
