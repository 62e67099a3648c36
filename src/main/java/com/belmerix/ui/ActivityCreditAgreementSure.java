/*
 * Confirms and submits a credit card repayment drawn from a payer account under a collection
 * agreement. On create it requests FP0101 for up to 100 records. showPayAccounts keeps the
 * agreement maps that match the card in the "creditNoInfo" extra and are in the accepted state. It
 * shows their payer accounts in a spinner, with listeners for payer selection, SMS and submit.
 * submitTransfer builds the FP0908 request from a matched map and the serviceType field. Service
 * type codes and names are translated through a list cached in NApplication.valueMap.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityCreditAgreementSure extends BaseActivity {

    /**
     * Payer account numbers shown in sp_pay_no; index i matches element i of the matched list
     * built alongside it in showPayAccounts.
     */
    ArrayList payAccounts;
    //还款服务类型
    String serviceType;
    String[] serviceTypeNames = new String[]{"全部", "电费", "水暖费", "煤气费", "电话费", "通讯费", "保险费", "房屋管理费",
        "代理服务费", "学教费", "有线电视费", "企业管理费用", "薪金报酬", "贷款还款房贷类", "贷款还款车贷类", "贷款还款信用卡类", "其他"};
    
    /**
     * Built as a field initializer, so it is ready before initPage sends the FP0101 request.
     */
    SmsListener serviceTypeCallback =
            new AgreementCardInfoCallback(ActivityCreditAgreementSure.this);
    
    private void initPage() {
        setTitleRes(R.string.CREDIT_AGREEMENT_SURE);
        setBackButton();
        queryServiceTypes();
    }
    
    /**
     * The three values are joined with no separator: payAccount "A1", name "B" and recAccount "C2"
     * give "payAccount=A1payAccountName=BrecAccount=C2". That string is sent as signedOriginalMsg
     * next to resultUrl FP0908.
     */
    SimpleXmlRequest buildQueryRequest(
            String payAccount, String accountName, String recAccount) {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "S0090";
        StringBuffer msg = new StringBuffer();
        msg.append("payAccount=").append(payAccount);
        msg.append("payAccountName=").append(accountName);
        msg.append("recAccount=").append(recAccount);
        request.bodyFields = new String[2][2];
        request.bodyFields[0][0] = "resultUrl";
        request.bodyFields[0][1] = "FP0908";
        
        request.bodyFields[1][0] = "signedOriginalMsg";
        request.bodyFields[1][1] = msg.toString();
        
        return request;
    }
    
    /**
     * Linear search of the cached "FP0105|serviceType" list that returns the accountNo of the
     * first record whose accountName equals name, or null. The list must already be in valueMap
     * and name must not be null.
     */
    final String findServiceTypeCode(String name) {
        ArrayList<AccountRecord> serviceTypes =
                (ArrayList<AccountRecord>)NApplication.valueMap.get("FP0105|serviceType");
        for(AccountRecord record:serviceTypes) {
            if(name.equals(record.accountName)) {
                return record.accountNo;
            }
        }
        return null;
    }
    
    /**
     * The reverse of findServiceTypeCode: it matches on accountNo and returns that record's
     * accountName, or null.
     */
    final String findServiceTypeName(String serviceType) {
        ArrayList<AccountRecord> serviceTypes =
                (ArrayList<AccountRecord>)NApplication.valueMap.get("FP0105|serviceType");
        for(AccountRecord record:serviceTypes) {
            if(serviceType.equals(record.accountNo)) {
                return record.accountName;
            }
        }
        return null;
    }
    
    private void queryServiceTypes() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FP0101";
        // Asks for step 1, starting at record 1, with up to 100 records per page.
        request.bodyFields = new String[3][2];
        request.bodyFields[0][0] = "currentStep";
        request.bodyFields[0][1] = "1";
        
        request.bodyFields[1][0] = "turnPageBeginPos";
        request.bodyFields[1][1] = "1";
        
        request.bodyFields[2][0] = "turnPageShowNum";
        request.bodyFields[2][1] = "100";

        sendRequest(request, serviceTypeCallback);
    }
    
    final void submitTransfer(HashMap<String, String> s,
            String recAccount, String amount, String pass) {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FP0908";
        // Sized for exactly fifteen name/value pairs, indexes 0 to 14; adding a field means
        // enlarging this array.
        request.bodyFields = new String[15][2];
        
        //付款方账号
        request.bodyFields[0][0] = "payAccount";
        // Payer fields come from the agreement map's replier entries and payee name and bank from
        // its querist entries, while the payee account is passed in separately.
        request.bodyFields[0][1] = s.get("replierAccount");
        //付款方名称
        request.bodyFields[1][0] = "payAccountName";
        request.bodyFields[1][1] = s.get("replierName");
        //付款行行号
        request.bodyFields[2][0] = "payBankNo";
        request.bodyFields[2][1] = s.get("replierBankNo");
        //付款行名称
        request.bodyFields[3][0] = "payBankName";
        request.bodyFields[3][1] = s.get("replierBankName");
        //收款方账号
        request.bodyFields[4][0] = "recAccount";
        request.bodyFields[4][1] = recAccount;
        //收款方名称
        request.bodyFields[5][0] = "recAccountName";
        request.bodyFields[5][1] = s.get("queristName");
        request.bodyFields[6][0] = "recBankNo";
        request.bodyFields[6][1] = s.get("queristBankNo");
        
        //交易金额
        request.bodyFields[7][0] = "currencyType";
        request.bodyFields[7][1] = "CNY";
        request.bodyFields[8][0] = "transferAmt";
        // The typed amount goes through StringUtils.formatAmount before it is sent.
        request.bodyFields[8][1] = StringUtils.formatAmount(amount);
        
        //服务类型代码
        request.bodyFields[9][0] = "serviceType";
        // Uses the serviceType field as it stands when this runs; a null value makes serviceClass
        // an empty string.
        request.bodyFields[9][1] = serviceType;
        request.bodyFields[10][0] = "serviceClass";
        request.bodyFields[10][1] = mapServiceClass(serviceType);
        request.bodyFields[11][0] = "settleBankNo";//清算行行号
        request.bodyFields[11][1] = s.get("settleBankNo");
        
        //当前步骤
        request.bodyFields[12][0] = "currentStep";
        request.bodyFields[12][1] = "2";
        //密码类型
        request.bodyFields[13][0] = "passwordType";
        request.bodyFields[13][1] = "3";
        //密码
        request.bodyFields[14][0] = "password";
        request.bodyFields[14][1] = pass;
        
        // submitCallback is declared further down, but field initializers all run at construction,
        // so it is set before this can be called.
        sendRequest(request, submitCallback, false);
    }
    
    /**
     * Maps a service type code to its class. The twelve codes 00100 to 01200, in steps of 100,
     * give D200; 02025 to 02027 give D201; and 09001 gives D202. Null or any other code gives "",
     * so "00500" yields "D200".
     */
    private String mapServiceClass(String serviceType) {
        String serviceClass = "";
        if(serviceType != null) {
            if(serviceType.equals("00100")||serviceType.equals("00200")
                || serviceType.equals("00300")||serviceType.equals("00400")
                || serviceType.equals("00500")||serviceType.equals("00600")
                || serviceType.equals("00700")||serviceType.equals("00800")
                || serviceType.equals("00900")||serviceType.equals("01000")
                || serviceType.equals("01100")||serviceType.equals("01200")
                ) {
                serviceClass = "D200";
            } else if(serviceType.equals("02025")
                ||serviceType.equals("02026")
                || serviceType.equals("02027")){
                serviceClass = "D201";
            } else if(serviceType.equals("09001")){
                serviceClass = "D202";
            }
        }
        return serviceClass;
    }
    
    void showPayAccounts(HashMap<String, String>[] s) {
        // The intent must carry a "creditNoInfo" map that holds at least accountNo.
        Bundle bundle = getIntent().getExtras();
        HashMap<String, String> creditDetailMap = 
                (HashMap<String, String>)bundle.get("creditNoInfo");
        ArrayList matchedList = new ArrayList();
        
        //根据返回的数据将付款人白名单显示出来
        payAccounts = new ArrayList();
        // A record is kept only if its queristAccount equals the card's accountNo, signPart is
        // "1", protocolType is "1" and protocolState is "0"; every other record is skipped.
        for(int i=0;i<s.length;i++){
            if(!creditDetailMap.get("accountNo").equals(s[i].get("queristAccount"))){
                continue;
            }
            if(!"1".equals(s[i].get("signPart"))||!"1".equals(s[i].get("protocolType"))
                    ||!"0".equals(s[i].get("protocolState"))) { 
                continue;
            }
            // payAccounts and matchedList grow together, so spinner position i maps to matchedList
            // element i, which the listeners below rely on.
            payAccounts.add(s[i].get("replierAccount"));
            matchedList.add(s[i]);
        }
        
        // An empty result shows an error message, but the setup below still runs and leaves the
        // spinner empty.
        if(payAccounts.size() == 0){
            DialogUtil.showMessage(this, R.string.M_MSG_CREDIT_AGREEMENT_PAYNO_ERR, true);
        }
        
        Spinner sp = (Spinner)findViewById(R.id.sp_pay_no);
        ArrayAdapter<String> adapter = 
                new ArrayAdapter<String>(this, R.layout.spinner, payAccounts);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
        
        TextView getNo = (TextView)findViewById(R.id.tv_get_no);
        TextView date = (TextView)findViewById(R.id.tv_date);
        TextView balance = (TextView)findViewById(R.id.tv_balance);
        TextView payerName = (TextView)findViewById(R.id.tv_payer_name);
        TextView payerBank = (TextView)findViewById(R.id.tv_payer_bank);
        TextView repayAmtRMB = (TextView)findViewById(R.id.tv_repay);
        TextView minRepayAmtRMB = (TextView)findViewById(R.id.tv_min_repay);
        TextView serviceTypeName = (TextView)findViewById(R.id.tv_service_type);
        Spinner sp_st = (Spinner)findViewById(R.id.sp_service_type);
        
        getNo.setText(creditDetailMap.get("accountNo"));
        String currentPayDate = creditDetailMap.get("currentPayDate");
        date.setText(!StringUtils.isEmpty(currentPayDate) ? DateUtils.toDashedDate(currentPayDate) : " - - ");
        balance.setText(creditDetailMap.get("balanceFlag") + StringUtils.formatAmountWithCommas(creditDetailMap.get("balance")));
        repayAmtRMB.setText(StringUtils.formatAmountWithCommas(creditDetailMap.get("repayAmtRMB")));
        minRepayAmtRMB.setText(StringUtils.formatAmountWithCommas(creditDetailMap.get("minRepayAmtRMB")));
        
        // Payer name, bank and service type views are not filled here; the listener fills them
        // from matchedList when a payer is selected.
        sp.setOnItemSelectedListener(
                new AgreementPayerSelectedListener(
                        this, payerName, matchedList, payerBank, serviceTypeName, sp_st));
        
        EditText amount = (EditText)findViewById(R.id.et_amount);
        EditText pass = (EditText)findViewById(R.id.et_pass);
        
        ActivityHelper.bindKeyboardHide(this, pass);
        
        Button sms = (Button)findViewById(R.id.btn_sms);
        // Both buttons get the amount field, the payer spinner, matchedList and the card map; only
        // the submit button also gets the password field.
        sms.setOnClickListener(new AgreementPayClickListener(this, 
                amount, sms, sp, matchedList, creditDetailMap));
        Button btnNext = (Button)findViewById(R.id.btn_submit);
        btnNext.setOnClickListener(new AgreementPaySubmitListener(this,
                amount, pass, matchedList, sp, creditDetailMap));
    }
    
    private SmsListener submitCallback = new AgreementReceiptSubmitCallback(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_agreement_sure);
        initPage();
    }
}
