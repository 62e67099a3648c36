/*
 * Handles the OK button of the dialog that TransferAccountResponseCallback shows when no payee
 * list came back. It opens ActivityTransferType with request code 10 and closes the transfer
 * activity.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.content.Intent;

class TransferAccountDialogOkListener implements DialogInterface.OnClickListener {
    final TransferAccountResponseCallback owner;
    TransferAccountDialogOkListener(TransferAccountResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.activity, ActivityTransferType.class);

        // Passes on currentType and currentSubType, which were filled from the reply's dayMax and
        // daySum, under those same keys.
        intent.putExtra("dayMax", owner.activity.currentType);
        intent.putExtra("daySum", owner.activity.currentSubType);

        owner.activity.startActivityForResult(intent, 10);
        owner.activity.finish();
    }
}
