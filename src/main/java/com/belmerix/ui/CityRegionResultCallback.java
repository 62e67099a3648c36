/*
 * Callback for the city-region query. It closes the progress dialog, then builds the city spinner
 * only when the response carries a cityRegionList; otherwise the spinner is left untouched.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

/** 城市列表查询结果回调 */
class CityRegionResultCallback implements SmsListener {
	final ActivityBranchSearch owner;

	CityRegionResultCallback(ActivityBranchSearch owner) {
		this.owner = owner;
	}

	@Override
	public void onSms(SmsResponse itemList) {
		DialogUtil.dismissProgress();
		if (itemList != null && itemList.detailMap != null
				&& itemList.detailMap.get("cityRegionList") != null) {
			owner.initCitySpinner((HashMap[]) itemList.detailMap
					.get("cityRegionList"));
		}
	}
}
