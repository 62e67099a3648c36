/*
 * Cancel handler of the general investment submit confirmation; its click does nothing, so no
 * request is sent and the page stays as it was.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class InvestmentDetailSubmitNoopCancelListener implements DialogInterface.OnClickListener {
    final InvestmentDetailSubmitClickListener submitClickListener;

    InvestmentDetailSubmitNoopCancelListener(final InvestmentDetailSubmitClickListener parent) {
        this.submitClickListener = parent;
    }

    public void onClick(final DialogInterface dialog, final int which) {
    }
}
