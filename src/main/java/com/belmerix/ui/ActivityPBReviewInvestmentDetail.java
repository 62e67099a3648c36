/*
 * Detail and approval screen for one investment order, identified by the businessCode, orderFlowNo
 * and orderState extras. initViews wires the SMS button, the password checkbox and the submit
 * title button, then calls queryDetail as its last step. queryDetail sends FB0407, and its reply
 * goes to detailResponseListener; showDetailList renders the reply's xmllist as name/value rows.
 * submitAuth sends FB0406 with whatever the shared authFlag field holds at that moment, and its
 * reply goes to authResponseListener.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityPBReviewInvestmentDetail extends BaseActivity {
    String authFlag;
    String bizCode;
    /**
     * Each request type has its own listener: this one receives the FB0406 submit reply, and the
     * next one receives the FB0407 detail reply.
     */
    SmsListener authResponseListener = new InvestmentDetailSubmitCallback(this);
    SmsListener detailResponseListener = new InvestmentDetailLoadCallback(this);

    private void initViews() {
        setTitleRes(R.string.PUBLIC_REVIEW_INVESTMENTDETAIL);
        setBackButton();
        final EditText passEditText = (EditText) findViewById(R.id.et_pass);
        TextView tips = (TextView) findViewById(R.id.textNotion);
        ActivityHelper.bindKeyboardHide(this, passEditText);
        Intent intent = getIntent();
        final String bizCode = intent.getStringExtra("businessCode");
        // Only these three business codes make the notice visible. Other codes
        // keep the layout's visibility.
        if ("041401".equals(bizCode) || "041201".equals(bizCode) || "041002".equals(bizCode)) {
            tips.setVisibility(View.VISIBLE);
        }
        final String orderFlowNo = intent.getStringExtra("orderFlowNo");
        final String orderState = intent.getStringExtra("orderState");
        CheckBox investmentDetailCheckBox = (CheckBox) findViewById(R.id.investmentDetailCheckBox);
        investmentDetailCheckBox.setChecked(true);
        Button btn_sms = (Button) findViewById(R.id.btn_sms);
        SimpleXmlRequest sms_request = buildSmsRequest("orderFlowNo=" + orderFlowNo);
        ActivityHelper.bindRequestClick(this, btn_sms, sms_request);
        final LinearLayout passwordLayout = (LinearLayout) findViewById(R.id.password);
        // Starts at "1", matching the checkbox checked above. submitAuth reads this field rather
        // than taking the flag as an argument.
        this.authFlag = "1";
        investmentDetailCheckBox.setOnCheckedChangeListener(new InvestmentDetailCheckListener(this, passwordLayout));
        // The submit listener gets the checkbox as well as the password field and order values.
        setRightButton(DialogUtil.getString(this, R.string.SUBMIT), new InvestmentDetailSubmitClickListener(this, bizCode, passEditText, investmentDetailCheckBox, orderState, orderFlowNo));
        // Sent after every view is wired, so the reply can fill the detail list.
        queryDetail(bizCode, orderFlowNo);
    }

    /**
     * Renders a detail reply: builds the rows, attaches them, and sizes the list to fit them.
     */
    void showDetailList(SmsResponse response) {
        ListView detailListView = (ListView) findViewById(R.id.list_review_investmentdetail);
        SimpleAdapter detailSimpleAdapter = buildDetailAdapter(response);
        detailListView.setAdapter(detailSimpleAdapter);
        ActivityHelper.setListViewHeight(detailListView, detailSimpleAdapter);
    }

    /**
     * Requests the order's detail fields for the given business code and order flow number, with a
     * fixed authActionType of "00".
     */
    private void queryDetail(String bizCode, String orderFlowNo) {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FB0407";
        String[][] strArr = (String[][]) Array.newInstance(String.class, 3, 2);
        strArr[0][0] = "bsnCode";
        strArr[0][1] = bizCode;
        strArr[1][0] = "orderFlowNo";
        strArr[1][1] = orderFlowNo;
        strArr[2][0] = "authActionType";
        strArr[2][1] = "00";
        request.bodyFields = strArr;
        sendBackgroundRequest(request, this.detailResponseListener);
    }

    /**
     * Eight fixed rows; authRejectReason is always empty, and voucherType "902" and passwordType
     * "3" are constants. authFlag is read from the field at call time.
     */
    final void submitAuth(String orderState, String orderFlowNo, String businessCode, String password) {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FB0406";
        String[][] strArr = (String[][]) Array.newInstance(String.class, 8, 2);
        strArr[0][0] = "authFlag";
        strArr[0][1] = this.authFlag;
        strArr[1][0] = "orderState";
        strArr[1][1] = orderState;
        strArr[2][0] = "authRejectReason";
        strArr[2][1] = "";
        strArr[3][0] = "orderFlowNo";
        strArr[3][1] = orderFlowNo;
        strArr[4][0] = "businessCode";
        strArr[4][1] = businessCode;
        strArr[5][0] = "voucherType";
        strArr[5][1] = "902";
        strArr[6][0] = "passwordType";
        strArr[6][1] = "3";
        strArr[7][0] = "password";
        strArr[7][1] = password;
        request.bodyFields = strArr;
        sendBackgroundRequest(request, this.authResponseListener);
    }

    private SimpleAdapter buildDetailAdapter(SmsResponse response) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        // Expects an array under xmllist, where each entry carries a varName and a varValue.
        HashMap[] detailMaps = (HashMap[]) response.detailMap.get("xmllist");
        for (HashMap map : detailMaps) {
            HashMap<String, String> showmap = new HashMap<>();
            // A name "Amount" becomes "Amount :". A missing name becomes "null :".
            showmap.put("tv1", String.valueOf((String) map.get("varName")) + " :");
            showmap.put("tv2", (String) map.get("varValue"));
            list.add(showmap);
        }
        return new SimpleAdapter(this, list, R.layout.public_review_investmentdetail_item, new String[]{"tv1", "tv2"}, new int[]{R.id.tv1, R.id.tv2});
    }

    /**
     * The SMS request names FB0406 as its resultUrl, the same service that submitAuth calls.
     */
    private SimpleXmlRequest buildSmsRequest(String tag) {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "S0091";
        String[][] strArr = (String[][]) Array.newInstance(String.class, 2, 2);
        strArr[0][0] = "resultUrl";
        strArr[0][1] = "FB0406";
        strArr[1][0] = "signedOriginalMsg";
        strArr[1][1] = tag;
        request.bodyFields = strArr;
        return request;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views by id.
        setContentView(R.layout.public_review_investmentdetail);
        initViews();
    }
}
