/*
 * Shows the two detail views for any spinner choice except the first. For position 0 it hides both
 * with GONE, so the first option has a shorter form.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

class TransactionQuerySpinnerListener
  implements AdapterView.OnItemSelectedListener
{
  final ActivityFundTransactionQuery query;
  private final View detailsA;
  private final View detailsB;

  TransactionQuerySpinnerListener(ActivityFundTransactionQuery paramActivityFundTransactionQuery, View paramView1, View paramView2)
  {
    this.query = paramActivityFundTransactionQuery;
    this.detailsA = paramView1;
    this.detailsB = paramView2;
  }

  @Override
  public void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // For example, selecting position 0 removes both views from the layout, while position 1 or
    // later brings them back.
    if (paramInt != 0)
    {
      // Hidden views take no layout space.
      this.detailsA.setVisibility(View.VISIBLE);
      this.detailsB.setVisibility(View.VISIBLE);
    }
    else
    {
      this.detailsA.setVisibility(View.GONE);
      this.detailsB.setVisibility(View.GONE);
    }
  }

  @Override
  public void onNothingSelected(AdapterView paramAdapterView)
  {
  }
}
