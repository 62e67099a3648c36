/*
 * Opens the appointment products screen from the financial menu with request code 10, so the
 * menu's onActivityResult sees that code when the products screen returns.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class FinancialAppointmentClickListener implements View.OnClickListener
{
	/** 所属Activity。 */
    final ActivityFinancial activity;
    /**
     * 构造函数。
     * 
     * @param activity  ActivityFinancial
     */
    FinancialAppointmentClickListener(final ActivityFinancial  activity)
    {
        // 保存参数
        this.activity=  activity;
       
    }
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
                ActivityFinancialAppointmentProducts.class);
        activity.startActivityForResult(
                intent, 10);
	}

}
