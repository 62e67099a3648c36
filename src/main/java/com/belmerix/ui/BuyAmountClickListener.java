/*
 * Checks the purchase amount typed on the buy screen. When the amount is a positive number, it
 * passes the submit button and a request built from that amount to ActivityHelper.bindResendSms.
 * Otherwise it shows the fund amount check message.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class BuyAmountClickListener
  implements View.OnClickListener
{
  final ActivityFundSupermarketBuy buyActivity;
  private final EditText amountInput;
  private final Button submitButton;

  BuyAmountClickListener(ActivityFundSupermarketBuy paramActivityFundSupermarketBuy, EditText paramEditText, Button paramButton)
  {
    this.buyActivity = paramActivityFundSupermarketBuy;
    this.amountInput = paramEditText;
    this.submitButton = paramButton;
  }

  @Override
  public void onClick(View paramView)
  {
    // The three tests short-circuit in order, so parseDouble runs only after isEmpty and isNumber
    // have passed. An input of "0" or "-5" gets past those two and is rejected by the last test.
    if ((StringUtils.isEmpty(this.amountInput.getText().toString())) || (!StringUtils.isNumber(this.amountInput.getText().toString())) || (Double.parseDouble(this.amountInput.getText().toString()) <= 0.0D))
      DialogUtil.showMessage(this.buyActivity, R.string.M_MSG_FUND_CHECK_04);
    else
      ActivityHelper.bindResendSms(this.buyActivity, this.submitButton, this.buyActivity.buildRequest(this.amountInput.getText().toString()));
  }
}
