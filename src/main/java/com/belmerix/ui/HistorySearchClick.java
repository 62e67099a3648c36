/*
 * Opens ActivityCreditMyHistorySearch with request code 10. It passes the card number and date
 * chosen in the two spinners, and forwards currentPayDate and currencyType unchanged from the
 * intent that started ActivityCreditMyHistoryFactor.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import java.util.ArrayList;

class HistorySearchClick implements View.OnClickListener {
    final ActivityCreditMyHistoryFactor historyActivity;

    /**
     * Indexed by creditSpinner's selected position, so it must list the card numbers in the same
     * order and count as that spinner's entries.
     */
    private final ArrayList creditNos;

    private final Spinner creditSpinner;

    /**
     * Indexed by dateSpinner's selected position in the same way, so the array must match that
     * spinner's entries.
     */
    private final String[] dates;

    private final Spinner dateSpinner;

    HistorySearchClick(final ActivityCreditMyHistoryFactor historyActivity,
                       final ArrayList creditNos, final Spinner creditSpinner,
                       final String[] dates, final Spinner dateSpinner) {
        this.historyActivity = historyActivity;
        this.creditNos = creditNos;
        this.creditSpinner = creditSpinner;
        this.dates = dates;
        this.dateSpinner = dateSpinner;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent();
        intent.setClass(this.historyActivity,
                ActivityCreditMyHistorySearch.class);
        intent.putExtra("creditNo",
                (String) creditNos.get(creditSpinner.getSelectedItemPosition()));
        // Requires that the starting intent carried extras; getExtras() returning null would throw
        // here.
        intent.putExtra("currentPayDate", historyActivity.getIntent()
                .getExtras().getString("currentPayDate"));
        intent.putExtra("date", dates[dateSpinner.getSelectedItemPosition()]);
        intent
                .putExtra("currencyType", historyActivity.getIntent()
                        .getExtras().getString("currencyType"));
        this.historyActivity.startActivityForResult(intent, 10);
    }
}
