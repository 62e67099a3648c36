/*
 * Handles the back button by returning result code 12 with login_end set to "lb" from the submit
 * activity and closing it.
 */
package com.belmerix.ui;

import android.content.Intent;

class OrderSubmitBackClick implements android.view.View.OnClickListener {

    final ActivityTicketOrderSubmit submit;

    OrderSubmitBackClick(ActivityTicketOrderSubmit submit) {
        this.submit = submit;
    }

    @Override
    public void onClick(android.view.View view) {
        Intent intent = new Intent();
        intent.putExtra("login_end", "lb");
        submit.setResult(12, intent);
        submit.finish();
    }
}
