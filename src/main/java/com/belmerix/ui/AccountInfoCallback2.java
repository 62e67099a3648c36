/*
 * Handles the SMS reply for a current-account operation by opening the success screen with the
 * details of the operation. The constructor captures the rate, currency code, save-type code and
 * amount from the caller. onSms also reads the calling activity's saveType field and its launch
 * extras at the moment the reply arrives. Nothing is launched when the reply is null.
 */
package com.belmerix.ui;

import android.content.Intent;

import com.belmerix.model.AccountRecord;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.DictionaryStore;

class AccountInfoCallback2 implements SmsListener {
	final ActivityAccountInfoCurrent activity;
	private final String executeRate;
	private final String currencyCode;
	private final String saveTypeCode;
	private final String amount;

	AccountInfoCallback2(ActivityAccountInfoCurrent activity, String executeRate, String currencyCode, String saveTypeCode, String amount) {
		this.activity = activity;
		this.executeRate = executeRate;
		this.currencyCode = currencyCode;
		this.saveTypeCode = saveTypeCode;
		this.amount = amount;
	}

	@Override
	public void onSms(SmsResponse smsResponse) {
		// The progress dialog is dismissed before the null check, so it closes even when the reply
		// is null and no screen opens.
		DialogUtil.dismissProgress();
		if (smsResponse != null) {
			Intent intent = new Intent();
			intent.setClass(this.activity, ActivityAccountInfoSuccess.class);
			intent.putExtra("transferType", "current");
			// The launching intent must carry extras; if getExtras() returns null, this line
			// throws.
			intent.putExtra("accountNo",this.activity.getIntent().getExtras().getString("accountNo"));
			intent.putExtra("executeRate", this.executeRate);
			// The currency code is looked up in the dictionary; an unknown code falls back to the
			// fixed renminbi label.
			AccountRecord currencyRecord = DictionaryStore.findEntryByKey("FP0209|currencyType", this.currencyCode);
			intent.putExtra("currencyTypeStr", (currencyRecord == null) ? "人民币" : currencyRecord.accountName);
			// Save types "24" and "25" have no period, so "--" is sent and the constructor's
			// save-type code is passed through unchanged.
			if (("24".equals(this.activity.saveType)) || ("25".equals(this.activity.saveType))) {
				intent.putExtra("savePeriod", "--");
				intent.putExtra("saveType", this.saveTypeCode);
			} else if (this.activity.saveType.length() > 3) {
				String saveTypeCode = this.activity.saveType.substring(3);
				if ("201".equals(saveTypeCode))
					intent.putExtra("saveType", "整存整取");
				else if ("202".equals(saveTypeCode)) {
					intent.putExtra("saveType", "零存整取");
				}
				// If the period key is not found in the dictionary, "--" is shown instead.
				AccountRecord savePeriodRecord = DictionaryStore.findEntryByKey("FP0209|savingPeriod", this.activity.saveType
						.substring(0, 3));
				intent.putExtra("savePeriod", (savePeriodRecord == null) ? "--" : savePeriodRecord.accountName);
			}
			intent.putExtra("amount", this.amount);
			// Interest is always sent as an empty string.
			intent.putExtra("interest", "");
			// Request code 10 routes the result back to the activity's onActivityResult.
			this.activity.startActivityForResult(intent, 10);
		}
	}
}
