/*
 * Opens ActivityCreditCashTariff for a result with request code 10 when its view is clicked;
 * nothing is put in the intent.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class CreditCashTariffClickListener implements View.OnClickListener {

    final ActivityCreditCash activity;

    CreditCashTariffClickListener(ActivityCreditCash activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent tariffIntent = new Intent();
        tariffIntent.setClass(this.activity, ActivityCreditCashTariff.class);
        this.activity.startActivityForResult(tariffIntent, 10);
    }
}
