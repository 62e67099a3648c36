/*
 * On every spinner selection, resets the owning listener's activity to page 1 and rebuilds its
 * pager, so a changed selection always starts from the first page.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

class QueryRefreshListener
  implements AdapterView.OnItemSelectedListener
{
  final AccountTimeTabClickListener owner;

  QueryRefreshListener(AccountTimeTabClickListener paramAccountTimeTabClickListener)
  {
    this.owner = paramAccountTimeTabClickListener;
  }

  @Override
  public void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The page is reset before initPager, so the rebuilt pager starts from page 1.
    this.owner.activity.currentPage = 1;
    this.owner.activity.initPager();
  }

  @Override
  public void onNothingSelected(AdapterView paramAdapterView)
  {
  }
}
