/*
 * Builds the notice list from a reply's sequence data. Five fixed labels are paired by index with
 * five count keys, and each pair becomes a map with the label under tv1 and the count string under
 * tv2. The list then gets a touch listener and an adapter built by the activity's createAdapter.
 */
package com.belmerix.ui;

import android.widget.ListView;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class NoticeCallback implements SmsListener {
    final ActivityPBNotice notice;

    NoticeCallback(ActivityPBNotice notice) {
        this.notice = notice;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissLoading();
        if (response != null && response.sequenceData != null) {
            // labels and keys are parallel arrays: index i of one belongs with index i of the
            // other, so both must keep the same length and order.
            String[] labels = new String[]{"待办现金业务", "待办国际业务", "国际业务提醒", "国际业务通知", "贷款到期提醒"};
            String[] keys = new String[]{"iRemainCashListCount", "iRemainInterListCount", "iInternalReminListCount", "iInternalNoticeListCount", "iCreditListCount"};
            ArrayList maps = new ArrayList();
            for (int i = 0; i < labels.length; i++) {
                HashMap map = new HashMap();
                map.put("tv1", labels[i]);
                // A key missing from sequenceData puts null in tv2 for that row.
                map.put("tv2", (String) response.sequenceData.get(keys[i]));
                maps.add(map);
            }
            ListView list = (ListView) notice.findViewById(R.id.list_notice);
            // The touch listener consumes every touch, so the rows only display counts.
            list.setOnTouchListener(new NoticeListTouchListener(this));
            list.setAdapter(notice.createAdapter(maps));
        } else {
            DialogUtil.showToast(notice, R.string.M_MSG_LIST_NO_RESULT, true);
        }
    }
}
