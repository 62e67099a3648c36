/*
 * Handles the reply to the buy submission. After hiding the loading indicator, it either opens the
 * success screen or shows a failure alert. The success screen receives the fund details the buy
 * screen got in its own intent, plus the amount captured when the request was sent.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class BuyResultCallback
  implements SmsListener
{
  final BuySubmitClickListener owner;
  /**
   * Holds the amount text exactly as entered at submit time. It reaches the success screen
   * unformatted, unlike the formatted value in the request.
   */
  private final String amount;

  BuyResultCallback(BuySubmitClickListener paramBuySubmitClickListener, String paramString)
  {
    this.owner = paramBuySubmitClickListener;
    this.amount = paramString;
  }

  @Override
  public void onSms(SmsResponse paramSmsResponse)
  {
    // Loading is dismissed before the branch, so it closes on success, on failure and on a null
    // response.
    DialogUtil.dismissLoading();
    // Order state "90" marks a successful purchase
    if ((paramSmsResponse != null) && (paramSmsResponse.sequenceData != null) && ("90".equals(paramSmsResponse.sequenceData.get("orderState"))))
    {
      Intent localIntent = new Intent(this.owner.buyActivity, ActivityFundSupermarketBuySuccess.class);
      Bundle localBundle = new Bundle();
      localBundle.putString("fundName", this.owner.buyActivity.getIntent().getStringExtra("fundName"));
      localBundle.putString("fundCode", this.owner.buyActivity.getIntent().getStringExtra("fundCode"));
      localBundle.putString("fundType", this.owner.buyActivity.getIntent().getStringExtra("fundType"));
      localBundle.putString("unitNetValue", this.owner.buyActivity.getIntent().getStringExtra("unitNetValue"));
      localBundle.putString("fundCorp", this.owner.buyActivity.getIntent().getStringExtra("fundCorp"));
      localBundle.putString("fundState", this.owner.buyActivity.getIntent().getStringExtra("fundState"));
      localBundle.putString("amount", this.amount);
      localIntent.putExtras(localBundle);
      // Request code 10 is the same code every startActivityForResult call in these listeners
      // uses.
      this.owner.buyActivity.startActivityForResult(localIntent, 10);
    }
    else
    {
      DialogUtil.showAlert(this.owner.buyActivity, "购买失败");
    }
  }
}
