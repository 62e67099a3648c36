/*
 * Negative-button handler for a dialog on ActivityAccountInfoRegularly. It only cancels the
 * dialog, and the stored activity reference is never used.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

/**
 * 取消监听
 */
class RegularlyCancelListener implements DialogInterface.OnClickListener {
    final ActivityAccountInfoRegularly regularly;

    RegularlyCancelListener(ActivityAccountInfoRegularly ctx) {
        regularly = ctx;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        // 取消操作 什么都不做
        dialog.cancel();
    }
}
