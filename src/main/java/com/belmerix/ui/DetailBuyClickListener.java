/*
 * Runs the checks before a purchase from the fund detail screen. First it tests whether the
 * customer's risk assessment has expired, then whether the fund's risk level exceeds the
 * customer's. Only when both checks pass does it open the buy screen directly. An expired
 * assessment either alerts or offers re-assessment through DetailQuestionnaireListener, depending
 * on user type. A risk mismatch asks for confirmation through DetailRiskConfirmListener, which
 * opens the same buy screen with the same extras.
 */
package com.belmerix.ui;

import com.belmerix.R;
import android.content.Intent;
import android.view.View;

import com.belmerix.model.UserInfo;
import com.belmerix.util.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class DetailBuyClickListener
  implements View.OnClickListener
{
  final ActivityFundSupermarketDetail detail;
  private final String fundName;
  private final String fundCode;
  private final String fundType;
  private final String fundCorp;
  private final String unitNetValue;

  DetailBuyClickListener(ActivityFundSupermarketDetail paramActivityFundSupermarketDetail, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    this.detail = paramActivityFundSupermarketDetail;
    this.fundName = paramString1;
    this.fundCode = paramString2;
    this.fundType = paramString3;
    this.fundCorp = paramString4;
    this.unitNetValue = paramString5;
  }

  /**
   * Today is formatted as yyyyMMdd and compared as an integer with startDate, so numeric order
   * matches calendar order. Because the test is >=, the stored day itself already counts as
   * expired.
   */
  @Override
  public void onClick(View paramView)
  {
    // The risk assessment has expired once today reaches the stored risk date
    if (Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date())) >= Integer.parseInt(this.detail.startDate))
    {
      // User type "01" only gets an alert, with no way to re-assess. Every other type gets a
      // dialog that can open the questionnaire.
      if ("01".equals(UserInfo.userType))
        DialogUtil.showAlert(this.detail, "您的基金风险评估期已过期，且" + this.detail.getString(R.string.FUND_NO_SIGNED_MB));
      else
        DialogUtil.showDialog(this.detail, "提示", "您的基金风险评估期已过期，您是否要进行重评估？", new DetailQuestionnaireListener(this));
      return;
    }
    // pendingFundName holds the customer risk level that FundDetailCallback stores, defaulting to
    // "10". Buying goes ahead directly only when this level is at least the fund's riskLevel
    // extra, compared as integers. For example, a customer level of 3 against a fund level of 4
    // needs confirmation first.
    if (Integer.parseInt(this.detail.pendingFundName) < Integer.parseInt(this.detail.getIntent().getStringExtra("riskLevel")))
    {
      DialogUtil.showConfirmDialog(this.detail, "提示", "本人已认可和理解产品的风险超过自身的风险承受能力，购买此产品纯属本人自愿，本人愿意承担全部风险。", new DetailRiskConfirmListener(this, this.fundName, this.fundCode, this.fundType, this.fundCorp, this.unitNetValue));
      return;
    }
    Intent localIntent = new Intent(this.detail, ActivityFundSupermarketBuy.class);
    localIntent.putExtra("TACode", this.detail.getIntent().getStringExtra("TACode"));
    localIntent.putExtra("fundState", this.detail.getIntent().getStringExtra("fundState"));
    localIntent.putExtra("fundName", this.fundName);
    localIntent.putExtra("fundCode", this.fundCode);
    localIntent.putExtra("fundType", this.fundType);
    localIntent.putExtra("fundCorp", this.fundCorp);
    localIntent.putExtra("unitNetValue", this.unitNetValue);
    localIntent.putExtra("riskLevel", this.detail.getIntent().getStringExtra("riskLevel"));
    // The customer risk level is passed on as custRiskLevel, which BuySubmitClickListener later
    // sends in its request.
    localIntent.putExtra("custRiskLevel", this.detail.pendingFundName);
    this.detail.startActivityForResult(localIntent, 10);
  }
}
