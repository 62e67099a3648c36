/*
 * Clears the progress dialog after a collection submission. Any non-null reply shows a message
 * that the request was submitted; a null reply shows nothing here.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class CollectCallback implements SmsListener {

	final ActivityAssociatedPersonCollect activity;

	CollectCallback(ActivityAssociatedPersonCollect activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		if (response != null) {
			DialogUtil.showMessage(activity, "协议收款请求已提交，请至“账户管理”或“我的信用卡”查看到账情况。", true);

		}
	}

}
