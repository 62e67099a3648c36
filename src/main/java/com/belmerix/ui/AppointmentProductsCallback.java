/*
 * Receives the appointment-product query reply, closes the progress dialog and passes the whole
 * reply to the products screen's showAppointmentProducts.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class AppointmentProductsCallback implements SmsListener
{
	/** 所属Activity。 */
    final ActivityFinancialAppointmentProducts products;
    /**
     * 构造函数。
     * 
     * @param productsL    所属Activity
     */
    AppointmentProductsCallback(final ActivityFinancialAppointmentProducts  productsL)
    {
        // 保存参数
        this.products=  productsL;
       
    }
	@Override
	public void onSms(SmsResponse queryResult) {
		DialogUtil.dismissProgress();
        // Only null is filtered here; sequence data is not checked before the hand-off.
        if(queryResult == null)
        {
            return;
        }

        // 显示信息
        this.products.showAppointmentProducts(queryResult);
	}

}
