/*
 * Fills the balance-checking list from a reply and records which rows are flagged. When
 * checkBalanceList is present it resets the activity's checkData, builds the adapter, stores the
 * row count in checkCount and makes the list multi-choice. It then fills checkData from the static
 * BalanceCheckingAdapter.coincideChecked flags. ElectronicCheckSubmitListener later reads
 * checkCount.
 */
package com.belmerix.ui;

import android.widget.ListView;

import com.belmerix.R;
import com.belmerix.adapter.BalanceCheckingAdapter;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class ElectronicCheckResultListener implements SmsListener {
	final ActivityPBElectronicCheck activity;

	ElectronicCheckResultListener(ActivityPBElectronicCheck activity) {
		this.activity = activity;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		if (response != null && response.detailMap != null) {
			// A reply that has detailMap but no checkBalanceList leaves the list and checkData
			// unchanged and shows no toast.
			if (response.detailMap.get("checkBalanceList") != null) {

				// A fresh map on every reply, so keys from an earlier list never survive.
				activity.checkData = new HashMap<String, String>();
				ListView listView = (ListView) activity
						.findViewById(R.id.list_electronicChecking);
				activity.adapter = activity.buildAdapter(response);
				// checkCount must be set here, before the loop below and before any submit click
				// reads it.
				activity.checkCount = activity.adapter.getCount();
				listView.setAdapter(activity.adapter);
				listView.setItemsCanFocus(false);
				listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				// Sizes the list to its rows from the adapter.
				ActivityHelper.setListViewHeight(listView, activity.adapter);

				for (int i = 0; i < activity.checkCount; i++) {

					// The flags are read by row index after the adapter is built; a row flagged
					// true gets an entry keyed by its index as text, for example row 2 becomes key
					// "2" with the value from buildAccountCode.
					if ((Boolean) BalanceCheckingAdapter.coincideChecked.get(i)) {
						activity.checkData.put(String.valueOf(i),
								activity.buildAccountCode(response, i));
					} else {
						activity.checkData.remove(String.valueOf(i));
					}
				}
			}
		} else {
			DialogUtil.showToast(activity, R.string.M_MSG_LIST_NO_RESULT, true);
		}
	}
}
