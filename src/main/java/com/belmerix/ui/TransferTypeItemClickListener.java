/*
 * Drawer menu handler for the transfer-type screen: it maps the row position to a target screen,
 * closes the drawer and then starts the target for result with request code 10 when there is one.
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

class TransferTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityTransferType activity;
    private final SlidingDrawer drawer;

    TransferTypeItemClickListener(ActivityTransferType activity, SlidingDrawer drawer) {
        this.activity = activity;
        this.drawer = drawer;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (position) {
            case 0:
                intent.setClass(this.activity, ActivityTransferAccount.class);
                break;
            case 1:
                // intent is set to null first, so a refused large-amount transfer starts nothing.
                intent = null;
                // Large-amount transfer needs the session login map's "security" value to be "4"
                // and the user type to be "10"; otherwise only the message about professional UKey
                // users is shown.
                if ("4".equals(NApplication.session.loginMap.get("security")) && UserInfo.userType.equals("10")) {
                    intent = new Intent(this.activity, ActivityTransferBig.class);
                    break;
                } else {
                    DialogUtil.showMessage(this.activity, "只有专业版UKey用户才能进行大额转账");
                    break;
                }
            case 2:
                intent.setClass(this.activity, ActivityTransferResultQuery.class);
                break;
            case 3:
                intent.setClass(this.activity, ActivityTransferLimitSetting.class);
                break;
        }
        // The drawer closes for every row, including a refused one.
        this.drawer.close();
        if (intent != null) {
            this.activity.startActivityForResult(intent, 10);
        }
    }
}
