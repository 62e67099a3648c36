/*
 * Receives the details reply for the easy-installment confirmation screen. After dismissing
 * progress it passes sequenceData to the static onDetailsLoaded, and it does nothing more when the
 * reply or its sequenceData is null.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class CreditInstallmentEasySureCallback implements SmsListener
{
	CreditInstallmentEasySureCallback(ActivityCreditInstallmentEasyOperaSure activity)
	{
		this.activity = activity;
	}

	final ActivityCreditInstallmentEasyOperaSure activity;

	@Override
	public void onSms(SmsResponse result)
	{
		DialogUtil.dismissProgress();
		
		if (result != null &&
				result.sequenceData != null)
		{
			ActivityCreditInstallmentEasyOperaSure.onDetailsLoaded(activity, result.sequenceData);
		}
	}
}
