/*
 * Passes the reply's authGroupInfo array to showAuthAmounts when it is present. A null reply, a
 * null detailMap or a missing authGroupInfo all lead to the no-result toast instead.
 */
package com.belmerix.ui;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class ReviewAuthorizationCallback implements SmsListener {
    final ActivityPBReviewAuthorization activity;

    ReviewAuthorizationCallback(ActivityPBReviewAuthorization activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        // Dismissed first so the loading dialog closes on both branches.
        DialogUtil.dismissLoading();
        if (response != null && response.detailMap != null && response.detailMap.get("authGroupInfo") != null) {
            activity.showAuthAmounts((HashMap[]) response.detailMap.get("authGroupInfo"));
        } else {
            DialogUtil.showToast(activity, R.string.M_MSG_LIST_NO_RESULT, true);
        }
    }
}
