/*
 * Handles the reply to the check sent from ActivityHelpPrivateCheck and decides which screen comes
 * next. A missing reply, a statusFlag of 2 or 3, or an isSetQueryPwd of "1" shows a prompt whose
 * OK ends the activity with result 12. Otherwise a statusFlag of 0 leads to
 * ActivityHelpPrivateDeposit, and any other value, including an unparseable one, leads to
 * ActivityHelpPrivateCredit. Each screen is started with request code 10 and given the identity
 * fields from the reply.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.content.Intent;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

class PrivateCheckCallback implements SmsListener {
    final ActivityHelpPrivateCheck activity;

    PrivateCheckCallback(ActivityHelpPrivateCheck activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse smsResponse) {
        DialogUtil.dismissProgress();
        if (smsResponse == null || smsResponse.sequenceData == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle(this.activity.getString(R.string.PROMPT)).setMessage("您申请失败或者已申请过密码").setPositiveButton(this.activity.getString(R.string.OK), new CheckErrorDialogListener(this));
            builder.show();
            return;
        }
        // -1 marks a missing or non-numeric statusFlag; because the parse error is swallowed, such
        // a reply is routed to the credit screen.
        int statusFlag = -1;
        try {
            statusFlag = Integer.parseInt((String) smsResponse.sequenceData.get("statusFlag"));
        } catch (Exception e) {
        }
        if (statusFlag == 3 || statusFlag == 2 || "1".equals(smsResponse.sequenceData.get("isSetQueryPwd"))) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity);
            builder2.setTitle(this.activity.getString(R.string.PROMPT)).setMessage("您申请失败或者已申请过密码").setPositiveButton(this.activity.getString(R.string.OK), new CheckRetryDialogListener(this));
            builder2.show();
            return;
        }
        Intent intent = new Intent();
        // Example: statusFlag "0" opens the deposit screen, and "1" or an absent flag opens the
        // credit screen. "2" and "3" never reach this point.
        if (statusFlag == 0) {
            intent.setClass(this.activity, ActivityHelpPrivateDeposit.class);
        } else {
            intent.setClass(this.activity, ActivityHelpPrivateCredit.class);
        }
        intent.putExtra("certType", (String) smsResponse.sequenceData.get("certType"));
        intent.putExtra("certNo", (String) smsResponse.sequenceData.get("certNo"));
        intent.putExtra("customerName", (String) smsResponse.sequenceData.get("customerName"));
        intent.putExtra("accountNo", (String) smsResponse.sequenceData.get("accountNo"));
        intent.putExtra("logonAccountType", (String) smsResponse.sequenceData.get("logonAccountType"));
        intent.putExtra("isSetQueryPwd", (String) smsResponse.sequenceData.get("isSetQueryPwd"));
        // The raw string is forwarded rather than the parsed int, so the next screen receives
        // exactly what the server sent, including null.
        intent.putExtra("statusFlag", (String) smsResponse.sequenceData.get("statusFlag"));
        this.activity.startActivityForResult(intent, 10);
    }
}
