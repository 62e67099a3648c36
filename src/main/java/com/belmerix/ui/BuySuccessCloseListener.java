/*
 * Closes the purchase success screen. It sets result code 12 before finish, so the activity that
 * started this screen for result receives 12.
 */
package com.belmerix.ui;

import android.view.View;

class BuySuccessCloseListener
  implements View.OnClickListener
{
  final ActivityFundSupermarketBuySuccess success;

  BuySuccessCloseListener(ActivityFundSupermarketBuySuccess paramActivityFundSupermarketBuySuccess)
  {
    this.success = paramActivityFundSupermarketBuySuccess;
  }

  @Override
  public void onClick(View paramView)
  {
    this.success.setResult(12);
    this.success.finish();
  }
}
