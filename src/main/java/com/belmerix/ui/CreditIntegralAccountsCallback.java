/*
 * Handles the card list reply. Each accountNo in the iAccountInfo array is appended, in array
 * order, to the activity's creditNos list, and initSpinner then builds the selector. A null reply,
 * a missing or null array, or an empty array dismisses progress and shows the no-card message.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

/**
 * 获取信用卡列表回调
 */
class CreditIntegralAccountsCallback implements SmsListener
{
	CreditIntegralAccountsCallback(ActivityCreditIntegral activity)
	{
		this.activity = activity;
	}

	final ActivityCreditIntegral activity;

	@Override
	public void onSms(SmsResponse result)
	{
		if (result != null &&
				result.detailMap != null &&
				result.detailMap.get("iAccountInfo") != null &&
				((HashMap[])result.detailMap.get("iAccountInfo")).length != 0)
		{
			// Entries are appended without clearing, so earlier ones stay, and a row without
			// accountNo adds null. Progress is not dismissed on this path.
			int l = ((HashMap[])result.detailMap.get("iAccountInfo")).length;

			for (int i = 0; i < l; i++)
			{
				activity.creditNos.add((String)(((HashMap[])result.detailMap.get("iAccountInfo"))[i].get("accountNo")));
			}

			// 加载首张信用卡信息
			activity.initSpinner();
		}
		else
		{
			DialogUtil.dismissProgress();
			
			// 无查询信用卡信息
			DialogUtil.showMessageDialog(activity, R.string.CREDIT_ONLINE_NOCARD, true);
		}
	}
}
