/*
 * Closes the progress dialog on any reply, but shows the success message only for a non-null
 * response; a null response just closes the dialog.
 */
package com.belmerix.ui;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class RecommendResultCallback implements SmsListener {
    final ActivityRecommend activity;

    RecommendResultCallback(ActivityRecommend activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse resp) {
        DialogUtil.dismissProgress();
        if (resp != null) {
            DialogUtil.showMessage(activity, "推荐成功！");
        }
    }
}
