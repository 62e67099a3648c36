/*
 * Handles the reply to the order submission sent from the pay-login screen. When a reply arrives,
 * it starts the order-submit screen with the login result, the session values held by the activity
 * and the booking extras this screen received. It waits for a result with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class OrderSubmitCallback2 implements SmsListener {
	final ActivityTicketPayLogin activity;

	OrderSubmitCallback2(ActivityTicketPayLogin activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse res) {
		// The progress dialog is dismissed before the null check, so it closes even when no reply
		// came.
		DialogUtil.dismissProgress();
		if (res != null) {
			Intent intent = new Intent();
			// A non-null reply must also carry sequenceData, because "logonPath" is read from it
			// without a check.
			intent.putExtra("logonType", (String) res.sequenceData
					.get("logonPath"));
			// sessionId is the value LoginResponseHandler stored from the earlier reply.
			intent.putExtra("responseCommonInfoSessionIdStr",
					this.activity.sessionId);
			intent.putExtra(
					"responseShakeHandsSessionIdStr",
					this.activity.accountNo);
			// The "responseCommonInfo" extra is passed on under the new name "ticketOrder". The
			// remaining booking extras keep their names.
			intent.putExtra("ticketOrder", this.activity.getIntent()
					.getSerializableExtra("responseCommonInfo"));

			intent.putExtra("responseLoginInfo", res);
			intent.putExtra("map", this.activity.getIntent()
					.getSerializableExtra("map"));
			intent.putExtra("map1", this.activity.getIntent()
					.getSerializableExtra("map1"));
			intent.putExtra("check", this.activity.getIntent()
					.getStringExtra("check"));
			intent.putExtra("date", this.activity.getIntent()
					.getStringExtra("date"));
			intent.putExtra("date1", this.activity.getIntent()
					.getStringExtra("date1"));
			intent.putExtra("allPrince", this.activity.getIntent()
					.getStringExtra("allPrince"));
			intent.putExtra("allPeople", this.activity.getIntent()
					.getStringExtra("allPeople"));
			intent.setClass(this.activity, ActivityTicketOrderSubmit.class);
			this.activity.startActivityForResult(intent, 10);
		}
	}
}
