/*
 * Opens ActivityCreditManagerNotation from the email screen with request code 10 and no extras;
 * SendTypeNotationClick opens the same screen from the send-type screen.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class NotationClick implements View.OnClickListener {
    final ActivityCreditManagerEmail emailActivity;

    NotationClick(final ActivityCreditManagerEmail activity) {
        this.emailActivity = activity;
    }

    public void onClick(final View v) {
        Intent intent = new Intent();
        intent.setClass(this.emailActivity, ActivityCreditManagerNotation.class);
        this.emailActivity.startActivityForResult(intent, 10);
    }

}
