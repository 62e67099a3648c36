/*
 * Handles the login check response and routes on the activity's fromPage. From the financial page,
 * credit-card users (type "11") get a notice to log in with a personal account, and other users go
 * on to the assessment screen with the product and assessment extras copied through. From the
 * ticket page it returns result 12 and closes; from anywhere else it opens the main tab view and
 * finishes.
 */
package com.belmerix.ui;

import android.content.Intent;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.model.UserInfo;
import com.belmerix.util.DialogUtil;
import com.belmerix.view.UIBottomTabView;

import java.util.HashMap;

class UserCheckCallback implements SmsListener {
    final ActivityUserCheck activity;

    UserCheckCallback(ActivityUserCheck activity) {
        this.activity = activity;
    }

    @Override // com.belmerix.net2.SmsListener
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        // A null response does nothing more; the progress dialog is already dismissed.
        if (response != null) {
            Intent intent = new Intent();
            // The login event is logged once for every non-null response, before any routing.
            DialogUtil.logEvent("信用卡用户登录");
            if ("financial".equals(this.activity.fromPage)) {
                if (UserInfo.userType.equals("11")) {
                    DialogUtil.showNotice(this.activity, "您现在用信用卡号登录, 请用个人账号登录", true);
                } else {
                    intent.putExtra("from", "financial");
                    intent.putExtra("productMap", (HashMap) this.activity.getIntent().getExtras().getSerializable("productMap"));
                    intent.putExtra("assPerUrl", this.activity.getIntent().getStringExtra("assPerUrl"));
                    intent.putExtra("assPageType", this.activity.getIntent().getStringExtra("assPageType"));
                    intent.setClass(this.activity, ActivityFinancialSupermarketAssessment.class);
                    this.activity.startActivityForResult(intent, 10);
                }
            } else if ("ticket".equals(this.activity.fromPage)) {
                this.activity.setResult(12);
                this.activity.finish();
            } else {
                intent.setClass(this.activity, UIBottomTabView.class);
                this.activity.startActivityForResult(intent, 10);
                this.activity.finish();
            }
        }
    }
}
