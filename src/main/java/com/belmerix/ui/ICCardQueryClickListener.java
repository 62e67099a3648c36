/*
 * Opens ActivityICCardQueryDetail for the card number this activity was started with, using the
 * date option chosen in the spinner, a fixed tranType of "1" and request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

class ICCardQueryClickListener implements View.OnClickListener {
    final ActivityICCardInfo activity;
    private final String[] dateOptions;
    private final Spinner dateSpinner;

    ICCardQueryClickListener(ActivityICCardInfo activity, String[] dateOptions, Spinner dateSpinner) {
        this.activity = activity;
        this.dateOptions = dateOptions;
        this.dateSpinner = dateSpinner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ActivityICCardQueryDetail.class);
        // The starting Intent must carry extras, because getExtras() is dereferenced directly.
        intent.putExtra("cardNo", this.activity.getIntent().getExtras().getString("cardNo"));
        // The spinner position indexes dateOptions directly, so the array must match the spinner's
        // items in order and length.
        intent.putExtra("beDate", this.dateOptions[this.dateSpinner.getSelectedItemPosition()]);
        intent.putExtra("tranType", "1");
        this.activity.startActivityForResult(intent, 10);
    }
}
