/*
 * Starts a screen for the selected card according to the action spinner. Position 0 starts
 * ActivityCreditZunshangXpressApply, 1 starts ActivityCreditZunshangXpressAheadRepay and 2 starts
 * ActivityCreditZunshangXpressSearch. Each gets the card's accountNo as cardNo and is started for
 * a result with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import java.util.HashMap;

class XpressOptionClickListener implements android.view.View.OnClickListener {
    final ActivityCreditZunshangXpress activity;
    private final Spinner actionSpinner;
    private final Spinner cardSpinner;
    /**
     * Indexed by the card spinner's position, so the array must list cards in the spinner's order.
     */
    private final HashMap[] cardMaps;

    XpressOptionClickListener(final ActivityCreditZunshangXpress activity, final Spinner actionSpinner,
                              final Spinner cardSpinner, final HashMap[] cardMaps) {
        this.activity = activity;
        this.actionSpinner = actionSpinner;
        this.cardSpinner = cardSpinner;
        this.cardMaps = cardMaps;
    }

    @Override
    public void onClick(final View view) {
        int actionPos = actionSpinner.getSelectedItemPosition();
        int cardPos = cardSpinner.getSelectedItemPosition();
        Intent intent;
        // Any other action position starts nothing.
        switch (actionPos) {
            case 0:
                intent = new Intent();
                intent.setClass(activity, ActivityCreditZunshangXpressApply.class);
                intent.putExtra("cardNo", (String) cardMaps[cardPos].get("accountNo"));
                activity.startActivityForResult(intent, 10);
                break;

            case 1:
                intent = new Intent();
                intent.setClass(activity, ActivityCreditZunshangXpressAheadRepay.class);
                intent.putExtra("cardNo", (String) cardMaps[cardPos].get("accountNo"));
                activity.startActivityForResult(intent, 10);
                break;

            case 2:
                intent = new Intent();
                intent.setClass(activity, ActivityCreditZunshangXpressSearch.class);
                intent.putExtra("cardNo", (String) cardMaps[cardPos].get("accountNo"));
                activity.startActivityForResult(intent, 10);
                break;
        }
    }
}
