/*
 * Receives the fund detail reply. After hiding the loading indicator, it stores the customer risk
 * level and risk date on the detail screen, then fills the view from the first detail record.
 * DetailBuyClickListener compares these stored values later, so they must be set before the buy
 * button is used.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

class FundDetailCallback
  implements SmsListener
{
  final ActivityFundSupermarketDetail detail;

  FundDetailCallback(ActivityFundSupermarketDetail paramActivityFundSupermarketDetail)
  {
    this.detail = paramActivityFundSupermarketDetail;
  }

  @Override
  public void onSms(SmsResponse paramSmsResponse)
  {
    DialogUtil.dismissLoading();
    if ((paramSmsResponse != null) && (paramSmsResponse.detailMap != null))
    {
      Object localObject = paramSmsResponse.detailMap.get("iFundDetailInfo");
      if (localObject != null)
      {
        // custRiskLevel and riskDate are read from sequenceData, while the record shown comes from
        // detailMap.
        this.detail.pendingFundName = ((String)paramSmsResponse.sequenceData.get("custRiskLevel"));
        // Fall back to level "10" when no customer risk level is returned
        this.detail.pendingFundName = StringUtils.isEmpty(this.detail.pendingFundName) ? "10" : this.detail.pendingFundName;
        String str2 = (String)paramSmsResponse.sequenceData.get("riskDate");
        this.detail.startDate = str2;
        // Only index 0 of the iFundDetailInfo array is displayed.
        this.detail.fillDetail(((HashMap[])paramSmsResponse.detailMap.get("iFundDetailInfo"))[0]);
      }
    }
  }
}
