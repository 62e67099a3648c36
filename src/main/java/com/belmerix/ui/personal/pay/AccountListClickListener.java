/*
 * Opens the ActivityPayInTimeAccountList screen when the bound view is clicked, using request code
 * 10, so its result comes back to ActivityPayInTime.onActivityResult.
 */
package com.belmerix.ui.personal.pay;

import android.content.Intent;
import android.view.View;

class AccountListClickListener implements View.OnClickListener {
  AccountListClickListener(ActivityPayInTime activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent();
    intent.setClass(this.activity,
        ActivityPayInTimeAccountList.class);
    this.activity.startActivityForResult(intent, 10);
  }

  final ActivityPayInTime activity;
}
