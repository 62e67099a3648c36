/*
 * Shows pending authorisation amounts for three groups and opens single, batch or investment
 * review screens on row taps. On creation, and again after any launched screen returns, it sends
 * an FB0408 request. ReviewAuthorizationCallback handles the reply and is expected to pass the
 * group records to showAuthAmounts.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;

import java.util.HashMap;

/**
 * 待复授权页
 *
 */
public class ActivityPBReviewAuthorization extends BaseActivity {
    SmsListener callback = new ReviewAuthorizationCallback(this);
    private void init() {
        setTitleRes(R.string.PUBLIC_REVIEW_AUTHORIZATION);
        setBackButton();
        findViewById(R.id.tr_one_transfer).setOnClickListener(new ReviewOneTransferClickListener(this)); // 单笔指令
        findViewById(R.id.tr_batch_transfer).setOnClickListener(new ReviewBatchTransferClickListener(this)); // 批量转账
        findViewById(R.id.tr_investment).setOnClickListener(new ReviewAuthOpenListener(this));   // 投资理财批量
        requestAuthorization();
    }

    /**
     * Matches each record's authGroupCode to a text view. G10000 fills the single-order amount,
     * G10001 the batch amount and G10004 the investment amount. Other codes are ignored, a group
     * with no record keeps its old text, and a later duplicate code overwrites an earlier one.
     */
    void showAuthAmounts(HashMap<String, String>[] dataList) {
        TextView tvNoteTransfer = (TextView) findViewById(R.id.tvNoteTransfer);
        TextView tvBatchTransfer = (TextView) findViewById(R.id.tvBatchTransfer);
        TextView tvInvestment = (TextView) findViewById(R.id.tvInvestment);
        for (HashMap<String, String> dataItem : dataList) {
            if ("G10000".equals(dataItem.get("authGroupCode"))) {
                tvNoteTransfer.setText(dataItem.get("authAmtByGroup"));
            } else if ("G10001".equals(dataItem.get("authGroupCode"))) {
                tvBatchTransfer.setText(dataItem.get("authAmtByGroup"));
            } else if ("G10004".equals(dataItem.get("authGroupCode"))) {
                tvInvestment.setText(dataItem.get("authAmtByGroup"));
            }
        }
    }

    private void requestAuthorization() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FB0408";
        sendBackgroundRequest(request, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        requestAuthorization();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_review_authorization);
        init();
    }
}
