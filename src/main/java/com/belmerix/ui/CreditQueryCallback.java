/*
 * Handles the server reply to the request sent from ActivityHelpPrivateCredit. A missing reply
 * shows a prompt whose OK ends the activity with result 12, and so does a reply whose status is 2
 * or 3 or whose isSetQueryPwd is "1". Otherwise the identity extras this activity was started with
 * are forwarded to ActivityHelpPrivateCreditConfirm, which is started with request code 10.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.content.Intent;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class CreditQueryCallback implements SmsListener {
    final ActivityHelpPrivateCredit activity;

    CreditQueryCallback(ActivityHelpPrivateCredit activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse smsResponse) {
        // Dismissing progress first ensures it is cleared on every path below.
        DialogUtil.dismissProgress();
        if (smsResponse == null || smsResponse.sequenceData == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(this.activity.getString(R.string.PROMPT)).setMessage("您申请失败或者已申请过密码").setPositiveButton(this.activity.getString(R.string.OK), new CreditQueryErrorListener(this));
            builder.show();
            return;
        }
        // -1 stands for a missing or non-numeric statusFlag. Parse errors are swallowed, so such a
        // reply goes on to the confirm screen unless isSetQueryPwd is "1".
        int statusFlag = -1;
        try {
            statusFlag = Integer.parseInt((String) smsResponse.sequenceData.get("statusFlag"));
        } catch (Exception e) {
        }
        // Example: statusFlag "2" or "3", or isSetQueryPwd "1" with any status, shows the same
        // prompt text as the null case.
        if (statusFlag == 3 || statusFlag == 2 || "1".equals(smsResponse.sequenceData.get("isSetQueryPwd"))) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity);
            builder2.setTitle(this.activity.getString(R.string.PROMPT)).setMessage("您申请失败或者已申请过密码").setPositiveButton(this.activity.getString(R.string.OK), new CreditQueryOkListener(this));
            builder2.show();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this.activity, ActivityHelpPrivateCreditConfirm.class);
        // These extras come from this activity's own Intent, not from the reply, and no reply data
        // is passed on.
        intent.putExtra("certType", this.activity.getIntent().getStringExtra("certType"));
        intent.putExtra("certNo", this.activity.getIntent().getStringExtra("certNo"));
        intent.putExtra("customerName", this.activity.getIntent().getStringExtra("customerName"));
        intent.putExtra("accountNo", this.activity.getIntent().getStringExtra("accountNo"));
        this.activity.startActivityForResult(intent, 10);
    }
}
