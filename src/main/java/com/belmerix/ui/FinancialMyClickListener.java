/*
 * Opens ActivityFinancialMy from the financial menu, started for a result with request code 10
 * like the menu's other entries.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class FinancialMyClickListener implements View.OnClickListener
{
	/** 所属Activity。 */
    final ActivityFinancial activity;
    /**
     * 构造函数。
     * 
     * @param activity  ActivityFinancial
     */
    FinancialMyClickListener(final ActivityFinancial  activity)
    {
        // 保存参数
        this.activity=  activity;
       
    }
    
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
             ActivityFinancialMy.class);
     activity.startActivityForResult(
             intent, 10);
		
	}

}
