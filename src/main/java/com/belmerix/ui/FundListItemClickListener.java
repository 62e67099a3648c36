/*
 * Handles taps on the fund list. Without a session token it shows a message. Otherwise it opens
 * the fund detail screen with the tapped fund's code, TACode, state and risk level. The detail
 * screen later forwards these extras to the buy and rate screens, so a record missing one of these
 * keys passes null down that chain.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

class FundListItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ActivityFundSupermarketList list;
  /**
   * Fund records in list order. The clicked position indexes this array directly, so it must match
   * the adapter's rows one to one.
   */
  private final HashMap[] fundMaps;

  FundListItemClickListener(ActivityFundSupermarketList paramActivityFundSupermarketList, HashMap[] paramArrayOfHashMap)
  {
    this.list = paramActivityFundSupermarketList;
    this.fundMaps = paramArrayOfHashMap;
  }

  @Override
  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if (StringUtils.isEmpty(UserInfo.sessionToken))
    {
      DialogUtil.showMessage(this.list, R.string.FUND_NO_FUNDNO);
    }
    else
    {
      Intent localIntent = new Intent(this.list, ActivityFundSupermarketDetail.class);
      Bundle localBundle = new Bundle();
      localBundle.putString("fundCode", (String)this.fundMaps[paramInt].get("fundCode"));
      localBundle.putString("TACode", (String)this.fundMaps[paramInt].get("TACode"));
      localBundle.putString("fundState", (String)this.fundMaps[paramInt].get("fundState"));
      localBundle.putString("riskLevel", (String)this.fundMaps[paramInt].get("riskLevel"));
      localIntent.putExtras(localBundle);
      this.list.startActivityForResult(localIntent, 10);
    }
  }
}
