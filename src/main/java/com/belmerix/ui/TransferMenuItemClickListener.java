/*
 * Dispatches taps on the transfer menu list inside the sliding drawer. Position 0 opens
 * ActivityTransferType with the current limits, and 1 opens ActivityTransferBig for permitted
 * users. Positions 2 and 3 open the result-query and limit-setting screens. Every tap closes the
 * drawer, and then any prepared intent is started with request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SlidingDrawer;

import com.belmerix.application.NApplication;
import com.belmerix.model.UserInfo;
import com.belmerix.ui.personal.transfer.ActivityTransferLimitSetting;
import com.belmerix.util.DialogUtil;

class TransferMenuItemClickListener implements AdapterView.OnItemClickListener {
    private final SlidingDrawer drawer;
    final ActivityTransferAccount activity;

    TransferMenuItemClickListener(ActivityTransferAccount activity, SlidingDrawer drawer) {
        this.activity = activity;
        this.drawer = drawer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        switch (position) {
            case 0:
                // Uses the same dayMax and daySum extras that TransferAccountDialogOkListener
                // passes, taken from the activity's currentType and currentSubType.
                intent.putExtra("dayMax", activity.currentType);
                intent.putExtra("daySum", activity.currentSubType);
                intent.setClass(activity, ActivityTransferType.class);
                break;

            case 1:
                // Large transfers need both a session security value of "4" and a userType of
                // "10". Otherwise intent becomes null, so nothing is started and only a message
                // appears.
                if ("4".equals(NApplication.session.loginMap.get("security"))
                        && UserInfo.userType.equals("10")) {
                    intent = new Intent(activity,
                            ActivityTransferBig.class);
                } else {
                    intent = null;
                    DialogUtil.showMessage(activity, "只有专业版UKey用户才能进行大额转账");
                }
                break;

            case 2: // 转账结果查询
                intent.setClass(activity,
                        ActivityTransferResultQuery.class);
                break;

            case 3: // 转账限额设置
                intent.setClass(activity,
                        ActivityTransferLimitSetting.class);
                break;

        }
        // The drawer is closed before the null check, so a refused choice still dismisses it.
        drawer.close();
        if (intent != null) {
            activity.startActivityForResult(intent, 10);
        }
    }
}
