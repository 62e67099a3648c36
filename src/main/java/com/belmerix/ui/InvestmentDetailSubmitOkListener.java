/*
 * OK handler of the investment success dialog. It sets result code 12 and finishes the detail
 * page, handing control back to the page that started it.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

class InvestmentDetailSubmitOkListener implements DialogInterface.OnClickListener {
    final InvestmentDetailSubmitCallback submitCallback;

    InvestmentDetailSubmitOkListener(final InvestmentDetailSubmitCallback cb) {
        this.submitCallback = cb;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        this.submitCallback.detailPage.setResult(12);
        this.submitCallback.detailPage.finish();
    }
}
