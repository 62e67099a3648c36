package com.belmerix.ui;

import android.content.DialogInterface;

import com.belmerix.view.PopupDialog;

import java.util.HashMap;

/**
 * OK button on the open-success alert. It closes the alert, then the form, then marks the opened
 * switch (RMB for type "1", foreign currency otherwise) as on, on screen and in the card's cached
 * state.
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
        // Checked only after a confirmed open, so the box reflects the service state. The cached
        // state changes too, or selecting the card again would show the switch off.
        boolean rmb = "1".equals(callback.type);
        (rmb ? callback.activity.rmbCheckBox : callback.activity.fcCheckBox).setChecked(true);
        ActivityCreditOnline activity = callback.activity;
        ((HashMap) activity.accountInfoMap.get(activity.accountNos.get(activity.creditNoSpinner.getSelectedItemPosition())))
                .put(rmb ? "netPayStateRMB" : "netPayStateFC", "1");
    }
}
