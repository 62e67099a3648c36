/*
 * Fills the group account list from a query reply. When the reply and its detailMap exist it sets
 * the activity's adapter and a click listener that carries the same reply. Otherwise it shows a
 * no-result toast.
 */
package com.belmerix.ui;

import android.widget.ListView;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class GroupAccountResultListener implements SmsListener {
	/**
	 * Package-visible so GroupAccountItemClickListener can reach it through parent.activity.
	 */
	final ActivityPBGroupAccount activity;

	GroupAccountResultListener(ActivityPBGroupAccount activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse response) {
		// Hidden before the branch so the dialog closes on both outcomes.
		DialogUtil.dismissProgress();
		if (response != null && response.detailMap != null) {
			ListView listView = (ListView) activity
					.findViewById(R.id.list_groupaccount);
			listView.setAdapter(activity.buildAdapter(response));
			listView.setOnItemClickListener(new GroupAccountItemClickListener(
					this, response));
		} else {
			DialogUtil.showToast(activity, R.string.M_MSG_LIST_NO_RESULT, true);
		}
	}
}
