/*
 * Handles a points reply for one card. Progress is dismissed first. sequenceData is then cached in
 * the static creditInfos map under creditNo, and showPoints redraws that card. A null reply or
 * null sequenceData shows the no-info message.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

/**
 * 更新积分信息
 */
class CreditIntegralInfoCallback implements SmsListener
{
	/**
	 * 更新积分信息
	 */
	CreditIntegralInfoCallback(ActivityCreditIntegral activity, String creditNo)
	{
		this.activity = activity;
		this.creditNo = creditNo;
	}

	final ActivityCreditIntegral activity;
	private final String creditNo;

	@Override
	public void onSms(SmsResponse result)
	{
		DialogUtil.dismissProgress();
		
		if (result != null &&
				result.sequenceData != null)
		{
			// The cache is filled before showPoints, which is given only the card number.
			ActivityCreditIntegral.creditInfos.put(this.creditNo, result.sequenceData);

			activity.showPoints(this.creditNo);
		}
		else
		{
			// 积分信息无法查询
			DialogUtil.showMessage(activity, R.string.CREDIT_INTEGRAL_NOINFO);
		}
	}
}
