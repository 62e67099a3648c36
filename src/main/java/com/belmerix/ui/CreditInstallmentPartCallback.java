/*
 * Handles the bill-info reply for the partial installment screen. Progress is dismissed, and
 * sequenceData then goes to showBillInfo. When the reply or its sequenceData is null, the
 * no-bill-info message is shown instead.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class CreditInstallmentPartCallback implements SmsListener
{
	CreditInstallmentPartCallback(ActivityCreditInstallmentPart activity)
	{
		this.activity = activity;
	}

	final ActivityCreditInstallmentPart activity;

	@Override
	public void onSms(SmsResponse result)
	{
		// 对话框取消
		DialogUtil.dismissProgress();

		if (result != null &&
				result.sequenceData != null)
		{
			activity.showBillInfo(result.sequenceData);
		}
		else
		{
			// 无账单信息，请稍后再试
			DialogUtil.showMessageDialog(activity, R.string.CREDIT_INSTALLMENT_PART_NOINFO, true);
		}
	}
}
