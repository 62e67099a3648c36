/*
 * Handles the confirm button of the risk-mismatch dialog raised by DetailBuyClickListener. Once
 * the user accepts, it opens the buy screen with the same extras the direct path uses. The five
 * fund strings are copied in from the owning listener. TACode, fundState, riskLevel and the
 * customer risk level are read from the detail screen at click time.
 */
package com.belmerix.ui;

import android.content.DialogInterface;
import android.content.Intent;

class DetailRiskConfirmListener
  implements DialogInterface.OnClickListener
{
  final DetailBuyClickListener owner;
  private final String fundName;
  private final String fundCode;
  private final String fundType;
  private final String fundCorp;
  private final String unitNetValue;

  DetailRiskConfirmListener(DetailBuyClickListener paramDetailBuyClickListener, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
  {
    this.owner = paramDetailBuyClickListener;
    this.fundName = paramString1;
    this.fundCode = paramString2;
    this.fundType = paramString3;
    this.fundCorp = paramString4;
    this.unitNetValue = paramString5;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Intent localIntent = new Intent(this.owner.detail, ActivityFundSupermarketBuy.class);
    localIntent.putExtra("TACode", this.owner.detail.getIntent().getStringExtra("TACode"));
    localIntent.putExtra("fundState", this.owner.detail.getIntent().getStringExtra("fundState"));
    localIntent.putExtra("fundName", this.fundName);
    localIntent.putExtra("fundCode", this.fundCode);
    localIntent.putExtra("fundType", this.fundType);
    localIntent.putExtra("fundCorp", this.fundCorp);
    localIntent.putExtra("unitNetValue", this.unitNetValue);
    localIntent.putExtra("riskLevel", this.owner.detail.getIntent().getStringExtra("riskLevel"));
    // These extras must stay in step with the direct launch in DetailBuyClickListener, because
    // BuySubmitClickListener and BuyResultCallback read them from the buy screen's intent.
    localIntent.putExtra("custRiskLevel", this.owner.detail.pendingFundName);
    this.owner.detail.startActivityForResult(localIntent, 10);
  }
}
