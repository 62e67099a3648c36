/*
 * Fills the transfer-detail list from a query reply. Each xmllist record becomes a row map, with
 * varName under tv1 and varValue under tv2, in reply order. A null reply or a missing detailMap
 * shows the no-result alert. A detailMap without xmllist leaves the list as it was.
 */
package com.belmerix.ui;

import android.widget.ListView;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class QueryResultCallback implements SmsListener {
	final ActivityPBReviewOneTransferDetail activity;

	QueryResultCallback(ActivityPBReviewOneTransferDetail activityPBReviewOneTransferDetail) {
		this.activity = activityPBReviewOneTransferDetail;
	}

	@Override
	public void onSms(SmsResponse response) {
		DialogUtil.dismissProgress();
		if (null != response && null != response.detailMap) {
			if (null != response.detailMap.get("xmllist")) {
				ArrayList list = new ArrayList();
				for (HashMap map : (HashMap[]) response.detailMap.get("xmllist")) {
					HashMap m = new HashMap();
					m.put("tv1", (String) map.get("varName"));
					m.put("tv2", (String) map.get("varValue"));
					list.add(m);
				}
				ListView listView = (ListView) activity.findViewById(R.id.list_oneTransferDetail);
				listView.setAdapter(activity.buildDetailAdapter(list));
				// ActivityHelper.setListViewHeight receives its own adapter, built again from the
				// same row list.
				ActivityHelper.setListViewHeight(listView, activity.buildDetailAdapter(list));
			}
		} else {
			DialogUtil.showAlert(activity, R.string.M_MSG_LIST_NO_RESULT, true);
		}
	}
}
