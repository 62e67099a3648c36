/*
 * Opens the success screen once a deposit response arrives. It passes the account number from the
 * starting intent, the currency code with a display label, the amount and the interest from the
 * response. A null response only dismisses the loading dialog.
 */
package com.belmerix.ui;

import android.content.Intent;

import com.belmerix.model.AccountRecord;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.DictionaryStore;

class RegularDepositCallback implements SmsListener {
    final ActivityAccountInfoRegularly activity;
    private final String currency;
    private final String amount;

    RegularDepositCallback(ActivityAccountInfoRegularly activityAccountInfoRegularly, String currency2, String amount2) {
        this.activity = activityAccountInfoRegularly;
        this.currency = currency2;
        this.amount = amount2;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissLoading();
        if (response != null) {
            Intent intent = new Intent();
            intent.setClass(this.activity, ActivityAccountInfoSuccess.class);
            intent.putExtra("transferType", "regulary");
            intent.putExtra("accountNo", this.activity.getIntent().getExtras().getString("accountNo"));
            // The label is looked up in the dictionary under the currencyType key; when no entry
            // matches, a fixed default label is used instead.
            AccountRecord currencyType = DictionaryStore.findEntryByKey("FP0209|currencyType", this.currency);
            intent.putExtra("currencyTypeStr", currencyType == null ? "人民币" : currencyType.accountName);
            intent.putExtra("currencyType", this.currency);
            intent.putExtra("saveType", "活期");
            intent.putExtra("savePeriod", "--");
            intent.putExtra("amount", this.amount);
            // With no sequenceData the interest is sent as an empty string.
            intent.putExtra("interest", response.sequenceData == null ? "" : (String) response.sequenceData.get("interest"));
            this.activity.startActivityForResult(intent, 10);
        }
    }
}
