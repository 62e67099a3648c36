/*
 * Handles the reply to the easy-installment submission. The progress indicator is dismissed first.
 * A non-null reply then shows a success dialog whose OK button, through
 * CreditInstallmentEasySuccessDismissListener, closes the screen, while a null reply shows nothing
 * further.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class CreditInstallmentEasySuccessCallback implements SmsListener
{
	CreditInstallmentEasySuccessCallback(ActivityCreditInstallmentEasyOperaSure activity)
	{
		this.activity = activity;
	}

	final ActivityCreditInstallmentEasyOperaSure activity;

	@Override
	public void onSms(SmsResponse result)
	{
		DialogUtil.dismissProgress();

		if (result != null)
		{
			new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.PROMPT))
											 .setMessage(activity.getString(R.string.CREDIT_INSTALLMENT_EASY_SUCCESS))
											 .setPositiveButton(activity.getString(R.string.OK), new CreditInstallmentEasySuccessDismissListener(this))
											 .show();
		}
	}


}
