/*
 * Routes the booking-query reply from the private menu. A reply without detailMap opens
 * ActivityNoCard. A reply with detailMap opens ActivityNoCardCancel, filled with fields from the
 * first bookingBussIColl record. A null reply only dismisses the progress dialog.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class PrivateMenuCallback implements SmsListener {
	final ActivityPrivateMenu menu;

	PrivateMenuCallback(ActivityPrivateMenu menu) {
		this.menu = menu;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		if (null != response) {
			Intent intent = new Intent();
			if (null == response.detailMap) {
				intent.setClass(menu, ActivityNoCard.class);
				menu.startActivityForResult(intent, 10);
				// Returning here stops the cancel screen from also being opened.
				return;
			}
			// Only maps[0] is read; any later records are ignored, and the array must hold at
			// least one record.
			HashMap[] maps = (HashMap[]) response.detailMap.get("bookingBussIColl");
			Bundle bundle = new Bundle();
			bundle.putString("cardNo", (String) maps[0].get("cardNo"));
			bundle.putString("mobileNo", (String) maps[0].get("mobileNo"));
			bundle.putString("avilableAmt", (String) maps[0].get("avilableAmt"));
			bundle.putString("bookingNo", (String)maps[0].get("bookingNo"));
			bundle.putString("avilableAmt", (String)maps[0].get("avilableAmt"));
			intent.putExtras(bundle);
			intent.setClass(menu, ActivityNoCardCancel.class);
			menu.startActivityForResult(intent, 10);
		}
	}
}
