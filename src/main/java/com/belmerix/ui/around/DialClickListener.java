/*
 * Click handler that asks, in a non-cancelable dialog, whether to call a branch's phone number.
 * Confirming passes the number to DialConfirmListener; declining just closes the dialog.
 */
package com.belmerix.ui.around;

import android.app.AlertDialog;
import android.view.View;

class DialClickListener implements View.OnClickListener {
    final BranchInfoView view;
    private final String phone;

    DialClickListener(BranchInfoView baseActivity, String s) {
        view = baseActivity;
        phone = s;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(view).setTitle("温馨提示").setMessage(
                "是否拨打该网点电话？").setPositiveButton("确定",
                new DialConfirmListener(this, phone))
                .setNegativeButton("取消", new DialCancelListener(this))
                .setCancelable(false).show();
    }
}
