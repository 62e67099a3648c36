/*
 * Turns the search form into a launch of ActivityFundSupermarketList. The typed text goes as
 * content. Each wheel's selection is mapped to a value through its parallel list and sent as
 * companyNo and key.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belmerix.view.wheel.WheelView;

import java.util.ArrayList;

class SupermarketSearchClickListener
  implements View.OnClickListener
{
  final ActivityFundSupermarket supermarket;
  private final EditText amountInput;
  private final WheelView companyWheel;
  /**
   * Parallel to companyWheel's items, so a wheel index selects the matching company number.
   */
  private final ArrayList companyNos;
  private final WheelView keyWheel;
  private final ArrayList keyNames;

  SupermarketSearchClickListener(ActivityFundSupermarket paramActivityFundSupermarket, EditText paramEditText, WheelView paramWheelView1, ArrayList paramArrayList1, WheelView paramWheelView2, ArrayList paramArrayList2)
  {
    this.supermarket = paramActivityFundSupermarket;
    this.amountInput = paramEditText;
    this.companyWheel = paramWheelView1;
    this.companyNos = paramArrayList1;
    this.keyWheel = paramWheelView2;
    this.keyNames = paramArrayList2;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.supermarket, ActivityFundSupermarketList.class);
    String str = this.amountInput.getText().toString();
    // The first wheel entry means "no filter"
    String str1 = "";
    // For example, wheel item 2 sends companyNos.get(2), while item 0 leaves the empty string.
    if (this.companyWheel.getCurrentItem() != 0)
      str1 = (String)this.companyNos.get(this.companyWheel.getCurrentItem());
    localIntent.putExtra("companyNo", str1);
    String str2 = "";
    if (this.keyWheel.getCurrentItem() != 0)
      str2 = (String)this.keyNames.get(this.keyWheel.getCurrentItem());
    localIntent.putExtra("key", str2);
    // The text is sent as typed and may be empty. The list screen receives all three extras in
    // every case.
    localIntent.putExtra("content", str);
    this.supermarket.startActivityForResult(localIntent, 10);
  }
}
