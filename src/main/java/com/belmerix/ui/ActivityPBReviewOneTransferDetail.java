/*
 * Detail and approval screen for one transfer order, identified by the businessCode, orderFlowNo
 * and orderState extras. initViews wires the submit title button, the SMS button and the password
 * checkbox, then sends queryDetail as its last step. The FB0407 reply goes to
 * detailResponseListener, and buildDetailAdapter is package-visible so that the rows built from
 * the reply can be bound with it. submitAuth sends FB0402 with the authFlag field's current value,
 * and its reply goes to authResponseListener.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityPBReviewOneTransferDetail extends BaseActivity {
    String authFlag;
    SmsListener detailResponseListener = new QueryResultCallback(this);
    SmsListener authResponseListener = new SubmitSuccessCallback(this);

    /**
     * The caller builds the rows; each map must carry tv1 and tv2, which bind to the views with
     * the same ids.
     */
    SimpleAdapter buildDetailAdapter(ArrayList<HashMap<String, String>> detailInfoList) {
        return new SimpleAdapter(this, detailInfoList, R.layout.public_review_onetransferdetail_item, new String[]{"tv1", "tv2"}, new int[]{R.id.tv1, R.id.tv2});
    }

    private void initViews() {
        setTitleRes(R.string.PUBLIC_REVIEW_ONETRANSFERDETAIL);
        setBackButton();
        EditText passwordEditText = (EditText) findViewById(R.id.et_pass);
        ActivityHelper.bindKeyboardHide(this, passwordEditText);
        Intent intent = getIntent();
        String bizCode = intent.getStringExtra("businessCode");
        String orderFlowNo = intent.getStringExtra("orderFlowNo");
        String orderState = intent.getStringExtra("orderState");
        // The submit listener gets the password field and the three order values read above.
        setRightButton(DialogUtil.getString(this, R.string.SUBMIT), new PasswordDialogClickListener(this, passwordEditText, orderState, orderFlowNo, bizCode));
        Button btn_sms = (Button) findViewById(R.id.btn_sms);
        SimpleXmlRequest sms_request = buildSmsRequest("orderFlowNo=" + orderFlowNo);
        ActivityHelper.bindRequestClick(this, btn_sms, sms_request);
        LinearLayout passwordLayout = (LinearLayout) findViewById(R.id.password);
        CheckBox onetransferDetailBox = (CheckBox) findViewById(R.id.onetransferDetailBox);
        // Checked before its listener is attached, so the initial state does not trigger
        // DetailCheckedChangeListener.
        onetransferDetailBox.setChecked(true);
        onetransferDetailBox.setOnCheckedChangeListener(new DetailCheckedChangeListener(this, passwordLayout));
        // Starts at "1", matching the checked box. submitAuth reads this field at call time.
        this.authFlag = "1";
        // Sent after every view is wired, so the reply can fill the screen.
        queryDetail(bizCode, orderFlowNo);
    }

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
     * Eight fixed rows; the flag comes from the authFlag field, authRejectReason is empty, and
     * voucherType "902" and passwordType "3" are constants.
     */
    final void submitAuth(String orderState, String orderFlowNo, String businessCode, String password) {
        SimpleXmlRequest submitRequest = new SimpleXmlRequest();
        submitRequest.serviceType = "FB0402";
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
        submitRequest.bodyFields = strArr;
        sendBackgroundRequest(submitRequest, this.authResponseListener);
    }

    private SimpleXmlRequest buildSmsRequest(String tag) {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "S0091";
        String[][] strArr = (String[][]) Array.newInstance(String.class, 2, 2);
        strArr[0][0] = "resultUrl";
        // The SMS request names FB0402 as its resultUrl, the same service that submitAuth calls.
        strArr[0][1] = "FB0402";
        strArr[1][0] = "signedOriginalMsg";
        strArr[1][1] = tag;
        request.bodyFields = strArr;
        return request;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views by id.
        setContentView(R.layout.public_review_onetransferdetail);
        initViews();
    }
}
