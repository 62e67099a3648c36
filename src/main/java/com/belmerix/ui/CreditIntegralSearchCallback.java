/*
 * Handles the points-detail search reply. Progress is dismissed, and the iCreditPointDetailInfo
 * array then goes to showSearchResult; when the reply, map or array is missing, the no-result
 * message is shown.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class CreditIntegralSearchCallback implements SmsListener
{
	CreditIntegralSearchCallback(ActivityCreditIntegralSearch activity)
	{
		this.activity = activity;
	}

	final ActivityCreditIntegralSearch activity;

	@Override
	public void onSms(SmsResponse result)
	{
		// 对话框取消
		DialogUtil.dismissProgress();

		// Unlike the list callbacks, there is no length check here, so an empty array still
		// reaches showSearchResult.
		if (result != null &&
				result.detailMap != null &&
				result.detailMap.get("iCreditPointDetailInfo") != null)
		{
			activity.showSearchResult(((HashMap[])result.detailMap.get("iCreditPointDetailInfo")));
		}
		else
		{
			// 无积分信息
			DialogUtil.showMessageDialog(activity, R.string.M_MSG_LIST_NO_RESULT, true);
		}
	}
}
