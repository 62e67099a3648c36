/*
 * Handles the reply to a product-appointment cancellation. It closes the progress dialog and, for
 * any non-null reply, shows a success prompt whose button is handled by
 * AppointmentCancelOkListener.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class AppointmentCancelCallback implements SmsListener
{
	/** 所属Activity。 */
	final ActivityFinancialAppointmentProductsCancel cancel;
    /**
     * 构造函数。
     * 
     * @param cancelL     所属Activity
     */
    AppointmentCancelCallback(final ActivityFinancialAppointmentProductsCancel  cancelL)
    {
        // 保存参数
        this.cancel=  cancelL;
       
    }
	@Override
	public void onSms(SmsResponse aheadRepayResult) {

        // 消除对话框
        DialogUtil.dismissProgress();

        // 操作成功后显示提示信息
        if (aheadRepayResult == null)
        {
            // A null reply stops here and leaves the cancel screen open.
            return;
        }

        DialogUtil.showDialog(cancel, cancel.getString(R.string.PROMPT), "理财产品撤销成功", new AppointmentCancelOkListener(this));
       
	}

}
