/*
 * Handles the redemption list reply. Progress is dismissed, and a non-empty iList array then goes
 * to showConvertList. A null reply, a missing map or array, or an empty array shows the
 * CREDIT_ONLINE_NOCARD message instead.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

/**
 * 获取积分兑换列表回调
 */
class CreditIntegralConvertListCallback implements SmsListener
{
	CreditIntegralConvertListCallback(ActivityCreditIntegralConvert activity)
	{
		this.activity = activity;
	}

	final ActivityCreditIntegralConvert activity;

	@Override
	public void onSms(SmsResponse result)
	{
		// 对话框取消
		DialogUtil.dismissProgress();

		if (result != null &&
				result.detailMap != null &&
				result.detailMap.get("iList") != null &&
				((HashMap[])result.detailMap.get("iList")).length != 0)
		{
			activity.showConvertList(((HashMap[])result.detailMap.get("iList")));
		}
		else
		{
			DialogUtil.showMessageDialog(activity, R.string.CREDIT_ONLINE_NOCARD, true);
		}
	}
}
