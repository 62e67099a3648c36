/*
 * Handles the reply to the installment submission. The progress indicator is dismissed first. A
 * non-null reply then shows a success dialog whose OK button, through
 * CreditInstallmentOperaSuccessDismissListener, sets result 12 and closes the screen, while a null
 * reply shows no message.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class CreditInstallmentOperaSureSuccessCallback implements SmsListener
{
	CreditInstallmentOperaSureSuccessCallback(ActivityCreditInstallmentOperaSure activity)
	{
		this.activity = activity;
	}

	final ActivityCreditInstallmentOperaSure activity;

	@Override
	public void onSms(SmsResponse result)
	{
		DialogUtil.dismissProgress();
		
		if (result != null)
		{
			new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.PROMPT))
											 .setMessage(activity.getString(R.string.CREDIT_INSTALLMENT_OPERA_SURE_SUCCESS))
											 .setPositiveButton(activity.getString(R.string.OK), new CreditInstallmentOperaSuccessDismissListener(this))
											 .show();
		}
	}
}
