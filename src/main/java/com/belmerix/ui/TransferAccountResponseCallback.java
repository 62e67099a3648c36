/*
 * Handles the reply that carries the payee list for ActivityTransferAccount. It first stores the
 * dayMax and daySum values on the activity. It then binds the payee records, or, if
 * iRecAccountInfo is missing or empty, shows a prompt. That prompt's OK button sends the user to
 * ActivityTransferType through TransferAccountDialogOkListener.
 */
package com.belmerix.ui;

import android.app.AlertDialog;

import com.belmerix.R;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.HashMap;

class TransferAccountResponseCallback implements SmsListener {
    final ActivityTransferAccount activity;

    TransferAccountResponseCallback(ActivityTransferAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();

        // The limits are saved before the branch, so TransferAccountDialogOkListener still has
        // them when the payee list is empty.
        if (response != null && response.detailMap != null) {
            activity.currentType = (String) response.sequenceData.get("dayMax");
            activity.currentSubType = (String) response.sequenceData.get("daySum");
        }

        // A non-null but zero-length array takes the dialog branch, the same as a missing one.
        if (response != null && response.detailMap != null && response.detailMap.get("iRecAccountInfo") != null && ((HashMap[]) response.detailMap.get("iRecAccountInfo")).length != 0)  {
            activity.bindAccountInfo(response);

        } else {
            (new AlertDialog.Builder(activity)).setTitle(activity.getString(R.string.PROMPT)).setMessage("\u6CA1\u6709\u6536\u6B3E\u4EBA\u540D\u518C\uFF0C\u8BF7\u8DF3\u8F6C\u5230\u624B\u5DE5\u8F6C\u8D26\u8FDB\u884C\u624B\u5DE5\u8F6C\u8D26").setPositiveButton(activity.getString(R.string.OK), new TransferAccountDialogOkListener(this)).show();

        }
    }
}
