/*
 * Receives the credit-card lookup reply and closes the progress dialog. It passes the
 * iCreditCardDetailInfo array to the activity's spinner setup. If the reply, its detail map or
 * that entry is null, it shows the no-card message instead.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

/**
 * 获得账户协议
 * 
 */
class CreditAgreementCallback implements SmsListener {
	final ActivityCreditAgreement activity;
	
	CreditAgreementCallback(ActivityCreditAgreement activity) {
		this.activity = activity;
	}
	
	public void onSms(SmsResponse response) {
		DialogUtil.closeProgressDialog();
		if (response !=null && response.detailMap != null && response.detailMap.get("iCreditCardDetailInfo") != null) {
			activity.showAccountSpinner((HashMap[])response.detailMap.get("iCreditCardDetailInfo"));
		} else {
			DialogUtil.showMessageDialog(activity, R.string.M_NO_CREDIT_CARD_SEARCH, true);
		}
	}
}
