/*
 * Opens ActivityFundSupermarketRate from the fund detail screen. It forwards only the TACode and
 * fundCode extras that the detail screen itself received, so the rate screen gets the identifiers
 * FundListItemClickListener passed in.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class DetailRateClickListener
  implements View.OnClickListener
{
  final ActivityFundSupermarketDetail detail;

  DetailRateClickListener(ActivityFundSupermarketDetail paramActivityFundSupermarketDetail)
  {
    this.detail = paramActivityFundSupermarketDetail;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.detail, ActivityFundSupermarketRate.class);
    localIntent.putExtra("TACode", this.detail.getIntent().getStringExtra("TACode"));
    localIntent.putExtra("fundCode", this.detail.getIntent().getStringExtra("fundCode"));
    this.detail.startActivityForResult(localIntent, 10);
  }
}
