package com.belmerix.ui;

import android.content.DialogInterface;

class ExitDialogOkListener implements DialogInterface.OnClickListener {

    final DeleteAccountCallback dialog;

    ExitDialogOkListener(DeleteAccountCallback dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is cancelled first, then the activity held by the DeleteAccountCallback
        // reloads.
        dialogInterface.cancel();
        this.dialog.activity.updatePageLabel();
    }
}
