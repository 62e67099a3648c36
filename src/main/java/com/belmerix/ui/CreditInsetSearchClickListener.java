/*
 * Collects the search conditions and opens ActivityCreditInsetSearch with them as extras, using
 * request code 10. Each spinner's selected position indexes the string arrays passed in.
 * dateDisplayItems and dateValues share the date spinner's position, and currencyValues follows
 * the currency spinner.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.belmerix.util.StringUtils;

class CreditInsetSearchClickListener implements View.OnClickListener {

    final ActivityCreditInsetFactor activity;
    private final String[] dateDisplayItems;
    private final Spinner dateSpinner;
    private final String[] dateValues;
    private final String[] currencyValues;
    private final Spinner currencySpinner;

    CreditInsetSearchClickListener(ActivityCreditInsetFactor activity, String[] dateDisplayItems, Spinner dateSpinner, String[] dateValues, String[] currencyValues, Spinner currencySpinner) {
        this.activity = activity;
        this.dateDisplayItems = dateDisplayItems;
        this.dateSpinner = dateSpinner;
        this.dateValues = dateValues;
        this.currencyValues = currencyValues;
        this.currencySpinner = currencySpinner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, ActivityCreditInsetSearch.class);
        // getExtras() is called without a null check, so this screen must be opened with extras.
        // An empty "creditNo" means the card is taken from activity.creditNos at the card
        // spinner's position.
        intent.putExtra("creditNo", StringUtils.isEmpty(this.activity.getIntent().getExtras().getString("creditNo")) ? (String) this.activity.creditNos.get(this.activity.creditSpinner.getSelectedItemPosition()) : this.activity.getIntent().getExtras().getString("creditNo"));
        intent.putExtra("dateDisplay", this.dateDisplayItems[this.dateSpinner.getSelectedItemPosition()]);
        intent.putExtra("date", this.dateValues[this.dateSpinner.getSelectedItemPosition()]);
        intent.putExtra("currencyType", this.currencyValues[this.currencySpinner.getSelectedItemPosition()]);
        // The raw date spinner position is sent as well as the display text and the value.
        intent.putExtra("datePosition", this.dateSpinner.getSelectedItemPosition());
        this.activity.startActivityForResult(intent, 10);
    }
}
