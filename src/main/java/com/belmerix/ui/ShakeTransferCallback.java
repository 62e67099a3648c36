/*
 * Handles a shake match response and branches on the activity's protocolType and on whether a
 * detail map came back. With data it plays the success sound and reads the customerInfos array.
 * With protocolType set it lists the payee names in a dialog whose buttons finish or shake again;
 * otherwise it opens the payee list with four parallel lists. Without data it either plays the
 * fail sound and offers a reset or, with protocolType set, confirms the upload.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.content.Intent;

import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class ShakeTransferCallback implements SmsListener {
    final ActivityTransferShake activity;

    ShakeTransferCallback(ActivityTransferShake activity) {
        this.activity = activity;
    }

    @Override // com.belmerix.net2.SmsListener
    public void onSms(SmsResponse response) {
        DialogUtil.dismissProgress();
        if (response != null && response.detailMap != null) {
            this.activity.playSuccessSound();
            HashMap<String, String>[] customerInfos = (HashMap[]) response.detailMap.get("customerInfos");
            if (this.activity.protocolType) {
                String names = "";
                int i = 0;
                // Joins the names with the ideographic comma and leaves the last one without it:
                // for A, B, C the loop builds "A、B、" and the next step appends C, giving "A、B、C".
                while (i < customerInfos.length - 1) {
                    names = new StringBuilder(String.valueOf(names)).append(customerInfos[i].get("payeeName")).append("、").toString();
                    i++;
                }
                String names2 = new StringBuilder(String.valueOf(names)).append(customerInfos[i].get("payeeName")).toString();
                // The dialog message appends text saying these payees received your collection
                // details; the two buttons get listeners holding this callback.
                new AlertDialog.Builder(this.activity).setTitle("提示").setMessage(new StringBuilder(String.valueOf(names2)).append("已摇到您的收款信息，请耐心等待收款。").toString()).setPositiveButton("确定", new ShakeDialogOkListener(this)).setNegativeButton("再摇一次", new ShakeRetryListener(this)).show();
                return;
            }
            Intent intent = new Intent(this.activity, ActivityTransferShakeList.class);
            ArrayList<String> payeeNames = new ArrayList<>();
            ArrayList<String> accountNos = new ArrayList<>();
            ArrayList<String> cardTypes = new ArrayList<>();
            ArrayList<String> amounts = new ArrayList<>();
            // Each list gets one entry per customer in the same order, so index i in all four
            // lists describes the same payee, which the list screen's click handler relies on.
            for (int i2 = 0; i2 < customerInfos.length; i2++) {
                payeeNames.add(customerInfos[i2].get("payeeName"));
                accountNos.add(customerInfos[i2].get("accountNo"));
                cardTypes.add(customerInfos[i2].get("cardType"));
                amounts.add(customerInfos[i2].get("amount"));
            }
            intent.putExtra("payeeNames", payeeNames);
            intent.putExtra("accountNos", accountNos);
            intent.putExtra("cardTypes", cardTypes);
            intent.putExtra("amounts", amounts);
            this.activity.startActivityForResult(intent, 10);
        } else if (!this.activity.protocolType) {
            this.activity.playFailSound();
            new AlertDialog.Builder(this.activity).setTitle("提示").setMessage("没有摇到任何人，请您再试一次！").setPositiveButton("确定", new ShakeResetListener(this)).show();
        } else {
            DialogUtil.showAlert(this.activity, "友情提示", "您的收款信息已上传成功！", true);
        }
    }
}
