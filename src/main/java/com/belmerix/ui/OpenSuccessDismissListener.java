package com.belmerix.ui;

import android.content.DialogInterface;

import com.belmerix.view.PopupDialog;

/**
 * OK button on the open-success alert. It closes the alert, then the form, then marks the RMB
 * switch as on.
 */
class OpenSuccessDismissListener implements android.content.DialogInterface.OnClickListener {
    final OpenSuccessCallback callback;
    private final PopupDialog popupDialog;

    OpenSuccessDismissListener(final OpenSuccessCallback callback, final PopupDialog popupDialog) {
        this.callback = callback;
        this.popupDialog = popupDialog;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int arg0) {
        dialog.dismiss();
        popupDialog.dismiss();
        // Checked only after a confirmed open, so the box reflects the service state.
        callback.activity.rmbCheckBox.setChecked(true);
    }
}
