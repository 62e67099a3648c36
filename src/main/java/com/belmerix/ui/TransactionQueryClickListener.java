/*
 * Starts a fund transaction query. Without a session token it shows the no-account message.
 * Otherwise it opens the result list with a query type and start date taken from two spinners.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class TransactionQueryClickListener
  implements View.OnClickListener
{
  final ActivityFundTransactionQuery query;
  private final Spinner fundSpinner;
  private final String[] beDates;
  private final Spinner dateSpinner;

  TransactionQueryClickListener(ActivityFundTransactionQuery paramActivityFundTransactionQuery, Spinner paramSpinner1, String[] paramArrayOfString, Spinner paramSpinner2)
  {
    this.query = paramActivityFundTransactionQuery;
    this.fundSpinner = paramSpinner1;
    this.beDates = paramArrayOfString;
    this.dateSpinner = paramSpinner2;
  }

  @Override
  public void onClick(View paramView)
  {
    if (StringUtils.isEmpty(UserInfo.sessionToken))
    {
      DialogUtil.showMessage(this.query, R.string.FUND_NO_FUNDNO, true);
    }
    else
    {
      Intent localIntent = new Intent(this.query, ActivityFundTransactionQueryList.class);
      // The fund spinner's position itself is sent as a string in actionFlag, so the spinner's
      // item order defines the flag values. For example, the third item gives "2".
      localIntent.putExtra("actionFlag", this.fundSpinner.getSelectedItemPosition() + "");
      // beDates is indexed by the date spinner position and must line up with that spinner's
      // items.
      localIntent.putExtra("beDate", this.beDates[this.dateSpinner.getSelectedItemPosition()]);
      this.query.startActivityForResult(localIntent, 10);
    }
  }
}
