/*
 * Shows one batch transfer order, taken from the launching intent's extras, as a single list row
 * and lets the user authorize it. initViews reads the batch number, order state and business code
 * and hands them to the submit click listener. It also wires the password checkbox, the SMS button
 * and the row click listener. sendAuthRequest builds the FB0404 authorization request and sends it
 * in the background, and its reply goes to responseListener. The SMS request built here names
 * FB0404 as its resultUrl, the same service that sendAuthRequest calls.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityPBReviewBatchTransferDetail extends BaseActivity {
    boolean enabled = true;
    /**
     * Created with the activity, so one listener instance receives the reply to every
     * sendAuthRequest call.
     */
    SmsListener responseListener = new BatchTransferSubmitCallback(this);

    private void initViews() {
        setTitleRes(R.string.PUBLIC_REVIEW_BATCHTRANSFERDETAIL);
        setBackButton();
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, and these values are passed on
        // unchanged to the listeners.
        final String batchNo = intent.getStringExtra("batchNo");
        final String orderState = intent.getStringExtra("orderState");
        final String businessCode = intent.getStringExtra("businessCode");
        final EditText passEditText = (EditText) findViewById(R.id.et_pass);
        ActivityHelper.bindKeyboardHide(this, passEditText);
        CheckBox batchtransferCheckBox = (CheckBox) findViewById(R.id.batchtransferCheckBox);
        // The box is checked before its listener is attached, so this initial state does not
        // trigger BatchTransferDetailCheckListener.
        batchtransferCheckBox.setChecked(true);
        final LinearLayout passwordLayout = (LinearLayout) findViewById(R.id.password);
        batchtransferCheckBox.setOnCheckedChangeListener(new BatchTransferDetailCheckListener(this, passwordLayout));
        Button confirmButton = (Button) findViewById(R.id.btn_submit);
        confirmButton.setOnClickListener(new BatchTransferSubmitClickListener(this, passEditText, orderState, batchNo, businessCode));
        ListView listView = (ListView) findViewById(R.id.list_batchtransferdetail);
        Button btn_sms = (Button) findViewById(R.id.btn_sms);
        // The order flow number comes from the tv_6 extra, the same value shown in the tv6 column.
        // The request is built once here, so later clicks always send the value present at launch.
        SimpleXmlRequest sms_request = buildSmsRequest("orderFlowNo=" + getIntent().getStringExtra("tv_6"));
        ActivityHelper.bindRequestClick(this, btn_sms, sms_request);
        SimpleAdapter simpleAdapter = buildDetailAdapter();
        listView.setAdapter(simpleAdapter);
        // Receives the adapter just attached and sizes the list from it.
        ActivityHelper.setListViewHeight(listView, simpleAdapter);
        listView.setOnItemClickListener(new BatchTransferOpenListListener(this, batchNo));
    }

    /**
     * allow becomes authFlag "1" when true and "0" when false. orderTotalAmount is sent as
     * payAmount exactly as given, with no formatting. authRejectReason is always empty, and
     * bookingFlag, voucherType and passwordType are fixed constants.
     */
    final void sendAuthRequest(String orderTotalAmount, String password, String orderState, String orderFlowNo, String businessCode, boolean allow) {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FB0404";
        // Same as new String[10][2]. Each row is one key/value pair, and all ten rows are filled
        // below, so no row is left null.
        String[][] strArr = (String[][]) Array.newInstance(String.class, 10, 2);
        strArr[0][0] = "orderState";
        strArr[0][1] = orderState;
        strArr[1][0] = "authFlag";
        strArr[1][1] = allow ? "1" : "0";
        strArr[2][0] = "authRejectReason";
        strArr[2][1] = "";
        strArr[3][0] = "payAmount";
        strArr[3][1] = orderTotalAmount;
        strArr[4][0] = "orderFlowNo";
        strArr[4][1] = orderFlowNo;
        strArr[5][0] = "businessCode";
        strArr[5][1] = businessCode;
        strArr[6][0] = "bookingFlag";
        strArr[6][1] = "0";
        strArr[7][0] = "voucherType";
        strArr[7][1] = "902";
        strArr[8][0] = "passwordType";
        strArr[8][1] = "3";
        strArr[9][0] = "password";
        strArr[9][1] = password;
        request.bodyFields = strArr;
        sendBackgroundRequest(request, this.responseListener);
    }

    /**
     * Builds a one-row list: extras tv_1..tv_6 go under keys tv1..tv6, and each key binds to the
     * view with the same id in the item layout.
     */
    private SimpleAdapter buildDetailAdapter() {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("tv1", getIntent().getStringExtra("tv_1"));
        map.put("tv2", getIntent().getStringExtra("tv_2"));
        map.put("tv3", getIntent().getStringExtra("tv_3"));
        map.put("tv4", getIntent().getStringExtra("tv_4"));
        map.put("tv5", getIntent().getStringExtra("tv_5"));
        map.put("tv6", getIntent().getStringExtra("tv_6"));
        list.add(map);
        return new SimpleAdapter(this, list, R.layout.public_review_batchtransferdetail_item, new String[]{"tv1", "tv2", "tv3", "tv4", "tv5", "tv6"}, new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6});
    }

    /**
     * Builds an S0091 request whose resultUrl is FB0404 and whose signedOriginalMsg is the tag.
     * For example, tv_6 = "123" gives signedOriginalMsg "orderFlowNo=123".
     */
    private SimpleXmlRequest buildSmsRequest(String tag) {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "S0091";
        String[][] strArr = (String[][]) Array.newInstance(String.class, 2, 2);
        strArr[0][0] = "resultUrl";
        strArr[0][1] = "FB0404";
        strArr[1][0] = "signedOriginalMsg";
        strArr[1][1] = tag;
        request.bodyFields = strArr;
        return request;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, because findViewById returns null until the layout is set.
        setContentView(R.layout.public_review_batchtransferdetail);
        initViews();
    }
}
