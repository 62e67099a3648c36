/*
 * Clears the progress dialog and hands the iDocList rows of the reply to the announcement screen.
 * If the reply, its detail map or that list is missing, it shows a no-new-announcements message
 * instead.
 */
package com.belmerix.ui;

import java.util.HashMap;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class AnnouncementCallback implements SmsListener {
	final ActivityAnnouncement activity;
	AnnouncementCallback(ActivityAnnouncement activity) { this.activity = activity; }
	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		if (response != null && response.detailMap != null && response.detailMap.get("iDocList") != null) {
			HashMap[] gridData = (HashMap[]) response.detailMap.get("iDocList");
			activity.showAnnouncementList(gridData);
		}else{
			DialogUtil.showMessage(activity, "没有最新公告", true);
		}
	}
}
