/*
 * Receives the FR0101 reply and hands its iBranchList and iShopList arrays, either of which may be
 * null, to showBranches; a null reply or detail map is ignored.
 */
package com.belmerix.ui.around;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;

import java.util.HashMap;

class BranchResponseCallback implements SmsListener {
	final ActivityAround activity;

	BranchResponseCallback(ActivityAround myActivity) {
		activity = myActivity;
	}

	@Override
	public void onSms(SmsResponse response) {
		if (response != null && response.detailMap != null) {
			HashMap[] iBranchList = (HashMap[]) response.detailMap.get("iBranchList");
			HashMap[] iShopList = (HashMap[]) response.detailMap.get("iShopList");
			activity.showBranches(iBranchList, iShopList);
		}
	}

}
