/*
 * Stores the points reply for one card in the static ActivityCreditIntegral.creditInfos map, keyed
 * by the card number given at construction, and replaces any earlier entry. Unlike
 * CreditIntegralInfoCallback, it redraws nothing. A null reply or null sequenceData shows the
 * no-info message.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

/**
 * 切换积分信息
 */
class CreditIntegralFactorInfoCallback implements SmsListener
{
	CreditIntegralFactorInfoCallback(ActivityCreditIntegralFactor activity, String creditNo)
	{
		this.activity = activity;
		this.creditNo = creditNo;
	}

	final ActivityCreditIntegralFactor activity;
	private final String creditNo;

	@Override
	public void onSms(SmsResponse result)
	{
		DialogUtil.dismissProgress();
		
		if (result != null &&
				result.sequenceData != null)
		{
			ActivityCreditIntegral.creditInfos.put(this.creditNo, result.sequenceData);
		}
		else
		{
			// 无积分信息，请稍后再试
			DialogUtil.showMessageDialog(activity, R.string.CREDIT_INTEGRAL_NOINFO, false);
		}
	}
}
