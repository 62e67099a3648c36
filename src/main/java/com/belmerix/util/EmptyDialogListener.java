/*
 * Does nothing on click; the AlertDialog's button still dismisses the dialog.
 */
package com.belmerix.util;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
