/*
 * Handles the button on the no-results alert by clearing the list activity's bank-name filter and
 * its search box, so the next search starts without the old keyword.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class EmptyResultDialogListener implements DialogInterface.OnClickListener {
    final OpenNodePageCallback page;

    EmptyResultDialogListener(OpenNodePageCallback openNodePageCallback) {
        this.page = openNodePageCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.page.activity.bankName = "";
        this.page.activity.searchInput.setText("");
    }
}
