/*
 * Cancel handler of the payment notice dialog for the business codes handled specially by
 * InvestmentDetailSubmitClickListener; its click does nothing.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class InvestmentDetailSubmitCancelListener implements DialogInterface.OnClickListener {
    final InvestmentDetailSubmitClickListener submitClickListener;

    InvestmentDetailSubmitCancelListener(final InvestmentDetailSubmitClickListener parent) {
        this.submitClickListener = parent;
    }

    public void onClick(final DialogInterface dialog, final int which) {
    }
}
