/*
 * Receives the details reply for the installment confirmation screen. After dismissing progress it
 * hands sequenceData to the static onDetailsLoaded, and it does nothing more when the reply or its
 * sequenceData is null.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class CreditInstallmentOperaSureCallback implements SmsListener
{
	CreditInstallmentOperaSureCallback(ActivityCreditInstallmentOperaSure activity)
	{
		this.activity = activity;
	}

	final ActivityCreditInstallmentOperaSure activity;

	@Override
	public void onSms(SmsResponse result)
	{
		DialogUtil.dismissProgress();
		
		if (result != null &&
				result.sequenceData != null)
		{
			ActivityCreditInstallmentOperaSure.onDetailsLoaded(activity, result.sequenceData);
		}
	}
}
