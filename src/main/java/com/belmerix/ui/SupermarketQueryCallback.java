/*
 * Receives the supermarket parameter reply and hides the loading indicator. It passes the
 * iParamsList records to setupWheels. Nothing is set up when the response, its detailMap or that
 * entry is missing.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class SupermarketQueryCallback
  implements SmsListener
{
  final ActivityFundSupermarket supermarket;

  SupermarketQueryCallback(ActivityFundSupermarket paramActivityFundSupermarket)
  {
    this.supermarket = paramActivityFundSupermarket;
  }

  @Override
  public void onSms(SmsResponse paramSmsResponse)
  {
    DialogUtil.dismissLoading();
    if ((paramSmsResponse != null) && (paramSmsResponse.detailMap != null))
    {
      Object localObject = paramSmsResponse.detailMap.get("iParamsList");
      if (localObject != null)
        this.supermarket.setupWheels((HashMap[])paramSmsResponse.detailMap.get("iParamsList"));
    }
  }
}
