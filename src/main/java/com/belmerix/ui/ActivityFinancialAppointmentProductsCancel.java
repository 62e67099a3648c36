/*
 * Shows a financial-product appointment taken from the launching Intent's extras and lets the user
 * cancel it after entering a pay password. onCreate inflates the layout and runs initView.
 * initView fills the read-only fields from the extras, keeps the extras in intentExtras and
 * attaches listeners, built with this activity, to the SMS and submit buttons. buildSignRequest
 * and sendCancelRequest both read intentExtras, so they can only run after initView; the cancel
 * reply goes to submitCallback.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.StringUtils;

public class ActivityFinancialAppointmentProductsCancel extends BaseActivity {

    /**
     * Extras of the launching Intent, kept after initView so both request builders reread the same
     * values; null until initView runs.
     */
    private Bundle intentExtras;

    //监听器
    SmsListener submitCallback = new AppointmentCancelCallback(this);

    private void initView() {
        setTitle2("理财产品撤销");
        setBackButton();

        final TextView productNameView = (TextView) findViewById(R.id.tvProductName);
        final TextView applyAccountView = (TextView) findViewById(R.id.tvApplyAccount);
        final TextView applyAmtView = (TextView) findViewById(R.id.tvApplyAmt);
        final TextView currencyTypeView = (TextView) findViewById(R.id.tvCurrencyType);
        final TextView investPeriodView = (TextView) findViewById(R.id.tvInvestPeriod);
        final TextView beginDateView = (TextView) findViewById(R.id.tvBeginDate);
        final TextView endDateView = (TextView) findViewById(R.id.tvEndDate);

        //intent参数加载
        intentExtras = getIntent().getExtras();
        productNameView.setText(intentExtras.getString("prodName"));
        applyAccountView.setText(intentExtras.getString("payAccount"));
        // Only the displayed amount gets thousands separators; the raw transferAmt string is what
        // both requests below send.
        applyAmtView.setText(StringUtils.formatAmountWithCommas(intentExtras.getString("transferAmt")));
        currencyTypeView.setText(intentExtras.getString("currencyTypeDisplay"));
        investPeriodView.setText(intentExtras.getString("investPeriod"));
        beginDateView.setText(intentExtras.getString("beginDate"));
        endDateView.setText(intentExtras.getString("endDate"));

        //获取组件的对象并进行初始化
        final EditText passwordText = (EditText) findViewById(R.id.et_pass);
        ActivityHelper.bindKeyboardHide(this, passwordText);

        final Button getSMSButton = (Button) findViewById(R.id.btn_sms);
        // The SMS button's listener receives the button itself as well as the activity, and that
        // same button is then passed to setupPayPasswordPrompt together with the password field.
        getSMSButton.setOnClickListener(new CancelClickListener(this, getSMSButton));
        ActivityHelper.setupPayPasswordPrompt(this, passwordText, getSMSButton);
        final Button cancelSubmit = (Button) findViewById(R.id.btn_submit);
        // The submit listener is given the password field itself rather than its text, since the
        // field is still empty when initView runs.
        cancelSubmit.setOnClickListener(new SmsCodeSubmitListener(this, passwordText));
    }

    /**
     * Builds an S0090 request whose resultUrl is FP1315, the same service code sendCancelRequest
     * submits. signedOriginalMsg joins three extras with no separator, e.g. payAccount 123,
     * prodName A and transferAmt 100 give "payAccount=123prodName=AtransferAmt=100". A missing
     * extra appears as the text "null".
     */
    final SimpleXmlRequest buildSignRequest() {
        SimpleXmlRequest sxrequest = new SimpleXmlRequest();
        sxrequest.serviceType = "S0090";
        sxrequest.bodyFields = new String[3][2];
        sxrequest.bodyFields[0][0] = "resultUrl";
        sxrequest.bodyFields[0][1] = "FP1315";
        sxrequest.bodyFields[1][0] = "signedOriginalMsg";
        sxrequest.bodyFields[1][1] = "payAccount="+intentExtras.getString("payAccount")+"prodName="+intentExtras.getString("prodName")
                +"transferAmt="+intentExtras.getString("transferAmt");
        sxrequest.bodyFields[2][0] = "subBSN";
        sxrequest.bodyFields[2][1] = "6";
        return sxrequest;
    }


    /**
     * Sends the FP1315 cancel request through BaseActivity.sendRequest, and the reply is delivered
     * to submitCallback. The password argument is the only value not taken from intentExtras or
     * UserInfo.
     */
    final void sendCancelRequest(String password) {
        SimpleXmlRequest sxrequest = new SimpleXmlRequest();
        sxrequest.serviceType = "FP1315";
        // Ten rows are allocated, and every one of them is filled below, so the size must change
        // together with the rows.
        sxrequest.bodyFields = new String[10][2];
        sxrequest.bodyFields[0][0] = "productNo";
        sxrequest.bodyFields[0][1] = intentExtras.getString("productNo");
        sxrequest.bodyFields[1][0] = "payAccount";
        sxrequest.bodyFields[1][1] = intentExtras.getString("payAccount");
        sxrequest.bodyFields[2][0] = "prodName";
        sxrequest.bodyFields[2][1] = intentExtras.getString("prodName");
        sxrequest.bodyFields[3][0] = "serialNo";
        sxrequest.bodyFields[3][1] = intentExtras.getString("serialNo");
        sxrequest.bodyFields[4][0] = "currencyType";
        sxrequest.bodyFields[4][1] = intentExtras.getString("currencyType");
        sxrequest.bodyFields[5][0] = "transferAmt";
        sxrequest.bodyFields[5][1] = intentExtras.getString("transferAmt");
        sxrequest.bodyFields[6][0] = "tranDate";
        sxrequest.bodyFields[6][1] = intentExtras.getString("tranDate");
        sxrequest.bodyFields[7][0] = "password";
        sxrequest.bodyFields[7][1] = password;
        sxrequest.bodyFields[8][0] = "TemplateCode";
        sxrequest.bodyFields[8][1] = intentExtras.getString("TemplateCode");
        sxrequest.bodyFields[9][0] = "passwordType";
        // passwordType comes from the user type held in UserInfo at send time, not from the
        // extras.
        sxrequest.bodyFields[9][1] = UserInfo.getUserType();
        sendRequest(sxrequest, submitCallback, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.financial_products_appointment_products_cancel);
        // initView looks up views in this layout, so it must follow setContentView.
        initView();
    }
}
