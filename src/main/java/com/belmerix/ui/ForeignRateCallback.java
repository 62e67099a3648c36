/*
 * Receives the spot-rate reply and closes the progress dialog. Only when the iRateColl array and
 * sequenceData are both present does it pass the rates and the nowTime string to the activity.
 * Otherwise the screen is left unchanged.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

/**
 * 获得即期汇率
 * 
 */
class ForeignRateCallback implements SmsListener {
	final ActivityCommonRateForeign activity;
	
	ForeignRateCallback(ActivityCommonRateForeign activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.closeProgressDialog();			
		if (response != null && response.detailMap != null && response.detailMap.get("iRateColl") != null && response.sequenceData != null) {
			// 显示即期汇率
			activity.showRates((HashMap[]) response.detailMap.get("iRateColl"), (String) response.sequenceData.get("nowTime"));				
		}
	}	
}
