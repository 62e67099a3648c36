/*
 * Purchase form for a product: amount, paying account and password. initViews reads productMap,
 * shows the name, adjustUseLimit and a minimum-amount hint, then sends an account query to
 * queryCallback. The query is FP1312 with prodId for template "1102", otherwise S0092 with
 * cardFlag "6". buildSignRequest and submitTransfer both read accountNumbers and openNodes at
 * selectedIndex plus the amount text, so the arrays must be non-null and longer than selectedIndex
 * before either method runs. submitTransfer sends a 15-row FP1308 request to transferCallback.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

/**
 * 理财产品购买页（输入金额、选择账户、输入密码后提交）
 */
public class ActivityFinancialSupermarketSubmit extends BaseActivity {
    Spinner accountSpinner;
    EditText amountEdit;
    EditText passwordEdit;
    /**
     * Parallel to openNodes: entry i of both arrays describes the same account, so the two must be
     * filled together with equal lengths.
     */
    String[] accountNumbers;
    String[] openNodes;
    /**
     * Index into both account arrays, starting at the first account.
     */
    int selectedIndex = 0;
    private String minPurchaseAmount;
    /**
     * A raw HashMap, so every value is cast where it is used.
     */
    HashMap productMap;
    private String defaultCode = "3";
    SmsListener queryCallback = new FinancialSubmitAccountsCallback(this);
    SmsListener transferCallback = new FinancialLockSuccessCallback(this);

    private void initViews() {
        setTitle2("在售理财产品");
        setBackButton();
        amountEdit = (EditText) findViewById(R.id.et1);
        TextView tvName = (TextView) findViewById(R.id.tv1);
        accountSpinner = (Spinner) findViewById(R.id.sp);
        TextView tvLimit = (TextView) findViewById(R.id.tv3);
        passwordEdit = (EditText) findViewById(R.id.et_pass);
        // The keyboard-hide helper is bound to the password field before the SMS button is set up.
        ActivityHelper.bindKeyboardHide(this, passwordEdit);

        Button btnSms = (Button) findViewById(R.id.btn_sms);
        ActivityHelper.setupPayPasswordPrompt(this, passwordEdit, btnSms);
        btnSms.setOnClickListener(new FinancialSubmitCheckListener(this, btnSms));

        productMap = (HashMap) getIntent().getExtras().getSerializable("productMap");
        tvName.setText((CharSequence) productMap.get("prodName"));
        tvLimit.setText(StringUtils.formatAmountWithCommas((String) productMap.get("adjustUseLimit")));

        minPurchaseAmount = (String) productMap.get("PfirstAmt");
        // Shows PfirstAmt unformatted: "1000" gives 最低购买金额1000, and a missing value gives
        // 最低购买金额null.
        amountEdit.setHint("最低购买金额" + minPurchaseAmount);
        SimpleXmlRequest request = new SimpleXmlRequest();
        // equals is called on the literal, so a null TemplateCode takes the S0092 branch.
        if ("1102".equals(productMap.get("TemplateCode"))) {
            request.serviceType = "FP1312";
            request.bodyFields = new String[1][2];
            request.bodyFields[0][0] = "prodId";
            request.bodyFields[0][1] = (String) productMap.get("prodId");
        } else {
            request.serviceType = "S0092";
            request.bodyFields = new String[1][2];
            request.bodyFields[0][0] = "cardFlag";
            request.bodyFields[0][1] = "6";
        }

        Button btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new FinancialSubmitClickListener(this));
        // Sent last, after both button listeners are bound.
        sendBackgroundRequest(request, queryCallback);
    }

    final SimpleXmlRequest buildSignRequest() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "S0090";
        request.bodyFields = new String[3][2];
        request.bodyFields[0][0] = "resultUrl";
        request.bodyFields[0][1] = "FP1308";
        request.bodyFields[1][0] = "signedOriginalMsg";
        request.bodyFields[1][1] = "payAccount=" + accountNumbers[selectedIndex]
            + "prodName=" + (String) productMap.get("prodName")
            + "transferAmt=" + StringUtils.formatAmount(amountEdit.getText().toString());
        request.bodyFields[2][0] = "subBSN";
        // subBSN carries the product's TemplateCode.
        request.bodyFields[2][1] = (String) productMap.get("TemplateCode");
        return request;
    }

    final void submitTransfer(String password) {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FP1308";
        // Fifteen rows. The array size must match the highest index filled below plus one.
        request.bodyFields = new String[15][2];
        request.bodyFields[0][0] = "transferAmt";
        request.bodyFields[0][1] = StringUtils.formatAmount(amountEdit.getText().toString());
        request.bodyFields[1][0] = "payAccount";
        request.bodyFields[1][1] = accountNumbers[selectedIndex];
        request.bodyFields[2][0] = "custOpenNode";
        request.bodyFields[2][1] = openNodes[selectedIndex];
        request.bodyFields[3][0] = "productNo";
        request.bodyFields[3][1] = (String) productMap.get("prodId");
        request.bodyFields[4][0] = "productName";
        request.bodyFields[4][1] = (String) productMap.get("prodName");
        request.bodyFields[5][0] = "investPeriod";
        request.bodyFields[5][1] = (String) productMap.get("investPeriod");
        request.bodyFields[6][0] = "TemplateCode";
        request.bodyFields[6][1] = (String) productMap.get("TemplateCode");
        request.bodyFields[7][0] = "password";
        request.bodyFields[7][1] = password;
        request.bodyFields[8][0] = "passwordType";
        // passwordType comes from UserInfo.getUserType rather than from this screen.
        request.bodyFields[8][1] = UserInfo.getUserType();
        request.bodyFields[9][0] = "PfirstAmt";
        request.bodyFields[9][1] = (String) productMap.get("PfirstAmt");
        request.bodyFields[10][0] = "PappAmt";
        request.bodyFields[10][1] = (String) productMap.get("PappAmt");
        request.bodyFields[11][0] = "beginDate";
        request.bodyFields[11][1] = (String) productMap.get("IncomeDate");
        request.bodyFields[12][0] = "endDate";
        request.bodyFields[12][1] = (String) productMap.get("EndDate");
        request.bodyFields[13][0] = "EstabDate";
        request.bodyFields[13][1] = (String) productMap.get("EstabDate");
        request.bodyFields[14][0] = "beginRecAmt";
        // beginRecAmt is filled from the map's PsubUnit value.
        request.bodyFields[14][1] = (String) productMap.get("PsubUnit");
        sendBackgroundRequest(request, transferCallback, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.financial_supermarket_details_submit);
        initViews();
    }
}
