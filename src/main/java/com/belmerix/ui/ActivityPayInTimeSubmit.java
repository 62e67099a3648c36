/*
 * This is the last confirmation step of a pay-in-time payment. It shows location, kind, number and
 * paying account from intent extras, plus a read-only copy of the bill list, and collects a pay
 * password. The SMS button is bound to an S0090 request whose signed message is assembled from the
 * same extras. The submit button gets a SubmitClickListener that holds the password field.
 * submitPayment builds the payment request according to the location extra and sends it with
 * smsCallback, so the reply is handled in PaySuccessCallback rather than in this class.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.adapter.PayInTimeCheckAdapter;
import com.belmerix.model.UserInfo;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.StringUtils;
import com.belmerix.view.UIListView;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class ActivityPayInTimeSubmit extends BaseActivity {
    /**
     * Created once per activity instance and reused by every submitPayment call.
     */
    SmsListener smsCallback = new PaySuccessCallback(this);

    private void setupViews() {
        setTitleRes(R.string.PAY_CONFIRM);
        setBackButton();
        TextView location = (TextView) findViewById(R.id.location);
        TextView paytype = (TextView) findViewById(R.id.paytype);
        TextView contactnomber = (TextView) findViewById(R.id.contactnomber);
        TextView payaccount = (TextView) findViewById(R.id.payaccount);
        location.setText(getIntent().getStringExtra("location"));
        paytype.setText(getIntent().getStringExtra("kindValue"));
        contactnomber.setText(getIntent().getStringExtra("number"));
        payaccount.setText(getIntent().getStringExtra("accountNo"));
        // ownList is the list of bill display maps carried in the extras. The third adapter
        // argument is false here, in the position where the confirm screen passes its selectable
        // flag.
        ArrayList ownList = (ArrayList) getIntent().getExtras().get("ownList");
        PayInTimeCheckAdapter adapter = new PayInTimeCheckAdapter(this, ownList, false);
        UIListView lv = (UIListView) findViewById(R.id.lv);
        lv.setAdapter(adapter);
        ActivityHelper.setListViewHeight(lv, adapter);
        EditText et_pass = (EditText) findViewById(R.id.et_pass);
        ActivityHelper.bindKeyboardHide(this, et_pass);
        Button btn_sms = (Button) findViewById(R.id.btn_sms);
        // The SMS request is built once at this point, from the intent extras alone, and the same
        // object is handed to the helper.
        ActivityHelper.bindRequestClick(this, btn_sms, buildSmsRequest());
        ActivityHelper.setupPayPasswordPrompt(this, et_pass, btn_sms);
        Button btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new SubmitClickListener(this, et_pass));
    }

    /**
     * Builds the S0090 request. resultUrl is fixed to FP0504, and signedOriginalMsg joins the
     * payAccount, accBalance, balance, totalAmount and feeType entries in that order. The three
     * amounts go through formatAmount first.
     */
    private SimpleXmlRequest buildSmsRequest() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "S0090";
        StringBuffer sb = new StringBuffer();
        request.bodyFields = (String[][]) Array.newInstance(String.class, 2, 2);
        request.bodyFields[0][0] = "resultUrl";
        request.bodyFields[0][1] = "FP0504";
        // append returns the same buffer, so appendSuccess and sb are one object. The pairs are
        // written back to back with no separator; for example, account 123 and kind K give
        // payAccount=123accBalance=… through …feeType=K as a single run of text.
        StringBuffer appendSuccess = sb.append("payAccount=" + getIntent().getStringExtra("accountNo")).append("accBalance=" + StringUtils.formatAmount(getIntent().getStringExtra("accBalance"))).append("balance=" + StringUtils.formatAmount(getIntent().getStringExtra("balance"))).append("totalAmount=" + StringUtils.formatAmount(getIntent().getStringExtra("totalAmount"))).append("feeType=" + getIntent().getStringExtra("kindValue"));
        request.bodyFields[1][0] = "signedOriginalMsg";
        request.bodyFields[1][1] = appendSuccess.toString();
        return request;
    }

    /**
     * The location extra chooses the request. 宁波 sends FP0504 with 18 fields. 上海 sends FP0501 with
     * the same 18 fields plus hostFlowNo, billMonth, billCode, subBSN and feeTypeShow. For any
     * other location the request goes out with no serviceType or bodyFields set by this method.
     */
    final void submitPayment(String password) {
        SimpleXmlRequest request = new SimpleXmlRequest();
        if ("宁波".equals(getIntent().getStringExtra("location"))) {
            request.serviceType = "FP0504";
            // The array size is exactly the number of fields written below, so adding a field
            // means raising this size as well.
            request.bodyFields = (String[][]) Array.newInstance(String.class, 18, 2);
            request.bodyFields[0][0] = "startDate";
            request.bodyFields[0][1] = getIntent().getStringExtra("startDate");
            request.bodyFields[1][0] = "password";
            // The password is the only body value that comes from the caller. Every other value is
            // read from the intent extras or from UserInfo.
            request.bodyFields[1][1] = password;
            request.bodyFields[2][0] = "passwordType";
            request.bodyFields[2][1] = UserInfo.getUserType();
            request.bodyFields[3][0] = "currencyType";
            request.bodyFields[3][1] = getIntent().getStringExtra("currencyType");
            request.bodyFields[4][0] = "currentStep";
            request.bodyFields[4][1] = getIntent().getStringExtra("currentStep");
            request.bodyFields[5][0] = "accountName";
            request.bodyFields[5][1] = getIntent().getStringExtra("accountName");
            request.bodyFields[6][0] = "feeType";
            request.bodyFields[6][1] = getIntent().getStringExtra("kindValue");
            request.bodyFields[7][0] = "payAccount";
            request.bodyFields[7][1] = getIntent().getStringExtra("accountNo");
            request.bodyFields[8][0] = "accBalance";
            // The amount extras pass through the same formatAmount call used in buildSmsRequest,
            // so the payment body and the signed SMS message carry amounts formatted the same way.
            request.bodyFields[8][1] = StringUtils.formatAmount(getIntent().getStringExtra("accBalance"));
            request.bodyFields[9][0] = "balance";
            request.bodyFields[9][1] = StringUtils.formatAmount(getIntent().getStringExtra("balance"));
            request.bodyFields[10][0] = "totalAmount";
            request.bodyFields[10][1] = StringUtils.formatAmount(getIntent().getStringExtra("totalAmount"));
            request.bodyFields[11][0] = "messageType";
            request.bodyFields[11][1] = getIntent().getStringExtra("messageType");
            request.bodyFields[12][0] = "transferType";
            request.bodyFields[12][1] = getIntent().getStringExtra("kindKey");
            request.bodyFields[13][0] = "serviceContent";
            request.bodyFields[13][1] = getIntent().getStringExtra("serviceContent");
            request.bodyFields[14][0] = "customerId";
            request.bodyFields[14][1] = getIntent().getStringExtra("customerId");
            request.bodyFields[15][0] = "queryNumber";
            request.bodyFields[15][1] = getIntent().getStringExtra("queryNumber");
            request.bodyFields[16][0] = "applyFlowNo";
            request.bodyFields[16][1] = getIntent().getStringExtra("applyFlowNo");
            request.bodyFields[17][0] = "contractNo";
            request.bodyFields[17][1] = getIntent().getStringExtra("contractNo");
        } else if ("上海".equals(getIntent().getStringExtra("location"))) {
            request.serviceType = "FP0501";
            // The first 18 rows match the 宁波 branch one for one. The five extra rows take indices
            // 18 to 22, which is why the size is 23.
            request.bodyFields = (String[][]) Array.newInstance(String.class, 23, 2);
            request.bodyFields[0][0] = "startDate";
            request.bodyFields[0][1] = getIntent().getStringExtra("startDate");
            request.bodyFields[1][0] = "password";
            request.bodyFields[1][1] = password;
            request.bodyFields[2][0] = "passwordType";
            request.bodyFields[2][1] = UserInfo.getUserType();
            request.bodyFields[3][0] = "currencyType";
            request.bodyFields[3][1] = getIntent().getStringExtra("currencyType");
            request.bodyFields[4][0] = "currentStep";
            request.bodyFields[4][1] = getIntent().getStringExtra("currentStep");
            request.bodyFields[5][0] = "accountName";
            request.bodyFields[5][1] = getIntent().getStringExtra("accountName");
            request.bodyFields[6][0] = "feeType";
            request.bodyFields[6][1] = getIntent().getStringExtra("kindValue");
            request.bodyFields[7][0] = "payAccount";
            request.bodyFields[7][1] = getIntent().getStringExtra("accountNo");
            request.bodyFields[8][0] = "accBalance";
            request.bodyFields[8][1] = StringUtils.formatAmount(getIntent().getStringExtra("accBalance"));
            request.bodyFields[9][0] = "balance";
            request.bodyFields[9][1] = StringUtils.formatAmount(getIntent().getStringExtra("balance"));
            request.bodyFields[10][0] = "totalAmount";
            request.bodyFields[10][1] = StringUtils.formatAmount(getIntent().getStringExtra("totalAmount"));
            request.bodyFields[11][0] = "messageType";
            request.bodyFields[11][1] = getIntent().getStringExtra("messageType");
            request.bodyFields[12][0] = "transferType";
            request.bodyFields[12][1] = getIntent().getStringExtra("kindKey");
            request.bodyFields[13][0] = "serviceContent";
            request.bodyFields[13][1] = getIntent().getStringExtra("serviceContent");
            request.bodyFields[14][0] = "customerId";
            request.bodyFields[14][1] = getIntent().getStringExtra("customerId");
            request.bodyFields[15][0] = "queryNumber";
            request.bodyFields[15][1] = getIntent().getStringExtra("queryNumber");
            request.bodyFields[16][0] = "applyFlowNo";
            request.bodyFields[16][1] = getIntent().getStringExtra("applyFlowNo");
            request.bodyFields[17][0] = "contractNo";
            request.bodyFields[17][1] = getIntent().getStringExtra("contractNo");
            request.bodyFields[18][0] = "hostFlowNo";
            request.bodyFields[18][1] = getIntent().getStringExtra("hostFlowNo");
            request.bodyFields[19][0] = "billMonth";
            request.bodyFields[19][1] = getIntent().getStringExtra("billMonth");
            request.bodyFields[20][0] = "billCode";
            request.bodyFields[20][1] = getIntent().getStringExtra("billCode");
            request.bodyFields[21][0] = "subBSN";
            request.bodyFields[21][1] = getIntent().getStringExtra("subBSN");
            request.bodyFields[22][0] = "feeTypeShow";
            request.bodyFields[22][1] = getIntent().getStringExtra("feeTypeShow");
        }
        // Sent with the shared smsCallback; this method does nothing with the reply itself.
        sendRequest(request, this.smsCallback, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_intime_submit);
        setupViews();
    }
}
