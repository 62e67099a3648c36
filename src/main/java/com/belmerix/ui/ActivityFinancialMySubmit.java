/*
 * Redeems a held product of type 1201 or 1104 using values from the Intent's extras plus a typed
 * amount and pay password. initView fills the display fields, keeps the extras in intentExtras and
 * sets amountInput and passwordInput. The SMS and submit buttons get listeners built with this
 * activity. buildSignRequest and sendSubmitRequest read those fields and extras, so they depend on
 * initView having run. Both choose the service code from prodType: FP1309 for 1201 and FP1310 for
 * 1104.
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
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

public class ActivityFinancialMySubmit extends BaseActivity {

    /**
     * Set in initView and null before it, so the request builders must not run earlier.
     */
    private Bundle intentExtras;
    /**
     * Package-visible; the builders read the text of these fields when they are called, so they
     * send whatever is typed at that moment.
     */
    EditText amountInput, passwordInput;

    //监听器
    SmsListener submitCallback = new SubmitResultCallback(this);

    private void initView() {
        setTitle2("理财产品赎回");
        setBackButton();

        final TextView prodNameView = (TextView) findViewById(R.id.tv1);
        final TextView beginDateView = (TextView) findViewById(R.id.tv2);
        final TextView investPeriodView = (TextView) findViewById(R.id.tv3);
        final TextView prodValueView = (TextView) findViewById(R.id.tv4);
        final TextView prodTypeView = (TextView) findViewById(R.id.tv5);
        final TextView returnAccountView = (TextView) findViewById(R.id.tv6);

        //加载数据
        intentExtras = getIntent().getExtras();
        prodNameView.setText(intentExtras.getString("prodName"));
        beginDateView.setText(DateUtils.toDashedDate(intentExtras.getString("beginDate")));
        investPeriodView.setText(intentExtras.getString("investPeriod"));
        // Shown as received, whereas the detail screen adds thousands separators to the same
        // value.
        prodValueView.setText(intentExtras.getString("prodValue"));
        final String prodType = intentExtras.getString("prodType");
        // Any other product type leaves the type text unset.
        if ("1201".equals(prodType)) {
            prodTypeView.setText("活期化");
        } else if ("1104".equals(prodType)) {
            prodTypeView.setText("滚动型");
        }
        returnAccountView.setText(intentExtras.getString("returnAccount"));

        amountInput = (EditText) findViewById(R.id.et1);

        // bindAmountFormat is applied to the amount field, and the builders still pass its text
        // through StringUtils.formatAmount before sending.
        DialogUtil.bindAmountFormat(amountInput);
        passwordInput = (EditText) findViewById(R.id.et_pass);
        ActivityHelper.bindKeyboardHide(this, passwordInput);

        //短信按钮
        final Button nextStepButton = (Button) findViewById(R.id.btn_sms);
        nextStepButton.setOnClickListener(new SubmitNextClickListener(this, nextStepButton));
        ActivityHelper.setupPayPasswordPrompt(this, passwordInput, nextStepButton);

        //提交按钮
        final Button submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new SubmitConfirmClickListener(this));
    }

    /**
     * Builds the redemption request for the product's type and sends it through sendRequest, with
     * submitCallback receiving the reply. The two services take different key sets: prodName and
     * passwdType against productName and passwordType, and currencyType only for FP1309. Each
     * branch's rows must therefore stay as they are. For a type other than 1201 or 1104 neither
     * branch runs, and the request goes out without a service type or fields set here.
     */
    final void sendSubmitRequest() {
        SimpleXmlRequest sxrequest = new SimpleXmlRequest();
        if ("1201".equals(intentExtras.getString("prodType"))) { // 活期化赎回
            sxrequest.serviceType = "FP1309";
            // Eight rows for FP1309, all filled below; the size must match the rows written.
            sxrequest.bodyFields = new String[8][2];
            sxrequest.bodyFields[0][0] = "productNo";
            sxrequest.bodyFields[0][1] = intentExtras.getString("prodId");
            sxrequest.bodyFields[1][0] = "payAccount";
            sxrequest.bodyFields[1][1] = intentExtras.getString("returnAccount");
            sxrequest.bodyFields[2][0] = "prodName";
            sxrequest.bodyFields[2][1] = intentExtras.getString("prodName");
            sxrequest.bodyFields[3][0] = "currencyType";
            sxrequest.bodyFields[3][1] = intentExtras.getString("currencyType");
            sxrequest.bodyFields[4][0] = "transferAmt";
            // The amount goes through the same formatAmount call as in buildSignRequest, so the
            // signed text and the submitted transferAmt agree.
            sxrequest.bodyFields[4][1] = StringUtils.formatAmount(amountInput.getText().toString());
            sxrequest.bodyFields[5][0] = "passwdType";
            sxrequest.bodyFields[5][1] = UserInfo.getUserType();
            sxrequest.bodyFields[6][0] = "password";
            sxrequest.bodyFields[6][1] = passwordInput.getText().toString();
            sxrequest.bodyFields[7][0] = "volume";
            // volume carries the held value from the extras, while transferAmt carries the typed
            // redeem amount; both pass through formatAmount.
            sxrequest.bodyFields[7][1] = StringUtils.formatAmount(intentExtras.getString("prodValue"));
        } else if ("1104".equals(intentExtras.getString("prodType"))) { // 滚动型赎回
            sxrequest.serviceType = "FP1310";
            // Seven rows for FP1310, which sends no currencyType.
            sxrequest.bodyFields = new String[7][2];
            sxrequest.bodyFields[0][0] = "productNo";
            sxrequest.bodyFields[0][1] = intentExtras.getString("prodId");
            sxrequest.bodyFields[1][0] = "payAccount";
            sxrequest.bodyFields[1][1] = intentExtras.getString("returnAccount");
            sxrequest.bodyFields[2][0] = "productName";
            sxrequest.bodyFields[2][1] = intentExtras.getString("prodName");
            sxrequest.bodyFields[3][0] = "transferAmt";
            sxrequest.bodyFields[3][1] = StringUtils.formatAmount(amountInput.getText().toString());
            sxrequest.bodyFields[4][0] = "password";
            sxrequest.bodyFields[4][1] = passwordInput.getText().toString();
            sxrequest.bodyFields[5][0] = "passwordType";
            sxrequest.bodyFields[5][1] = UserInfo.getUserType();
            sxrequest.bodyFields[6][0] = "volume";
            sxrequest.bodyFields[6][1] = StringUtils.formatAmount(intentExtras.getString("prodValue"));
        }
        sendRequest(sxrequest, submitCallback, false);
    }

    /**
     * Builds the S0090 sign request. resultUrl is the service code sendSubmitRequest will use for
     * this prodType, and for any other type its value stays unset. signedOriginalMsg joins the
     * return account, product name and formatted amount with no separators, and subBSN carries
     * prodType itself.
     */
    final SimpleXmlRequest buildSignRequest() {
        SimpleXmlRequest sxrequest = new SimpleXmlRequest();
        sxrequest.serviceType = "S0090";
        sxrequest.bodyFields = new String[3][2];
        sxrequest.bodyFields[0][0] = "resultUrl";
        if ("1201".equals(intentExtras.getString("prodType"))) {
            sxrequest.bodyFields[0][1] = "FP1309";
        } else if ("1104".equals(intentExtras.getString("prodType"))) {
            sxrequest.bodyFields[0][1] = "FP1310";
        }
        sxrequest.bodyFields[1][0] = "signedOriginalMsg";
        sxrequest.bodyFields[1][1] = "payAccount=" + intentExtras.getString("returnAccount") + "prodName=" + intentExtras.getString("prodName")
                + "transferAmt=" + StringUtils.formatAmount(amountInput.getText().toString());
        sxrequest.bodyFields[2][0] = "subBSN";
        sxrequest.bodyFields[2][1] = intentExtras.getString("prodType");
        return sxrequest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_financial_products_submit);
        // initView needs this layout in place before it looks up its views.
        initView();
    }
}
