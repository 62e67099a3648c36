/*
 * Shows a credit card's repayment summary and leads to the agreement repayment step. When the
 * intent carries a "creditMap" extra, that one account is shown directly and the account spinner
 * is hidden. Otherwise service FP090104 is requested with the user type, and showAccountSpinner
 * fills a spinner from an array of account maps. Each selection then refreshes the same six
 * summary fields. Both paths wire the right-hand search button and btn_next, passing either the
 * fixed map or the spinner plus the array.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.model.UserInfo;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityCreditAgreement extends BaseActivity {
    
    /**
     * Created during field initialization with this activity, so it exists before onCreate sends
     * the query.
     */
    SmsListener queryCallback = new CreditAgreementCallback(this);
    
    /**
     * Holds each map's accountNo in array order, so spinner position i corresponds to element i of
     * the array given to showAccountSpinner.
     */
    ArrayList accountNos;
    
    private void initPage() {
        setTitleRes(R.string.CREDIT_AGREEMENT);
        
        setBackButton();
        
        HashMap<String, String> creditDetail = null;
        if(getIntent().getExtras() != null) {
            creditDetail = 
                    (HashMap<String, String>) getIntent().getExtras().get("creditMap");
        }
        
        // With no extras or no creditMap entry there is no preselected account, so the list is
        // fetched from the server.
        if(creditDetail == null) {
            queryCreditAgreement();
        } else {
            //直接查看某个账号信息
            showCreditDetail(creditDetail);
        }
    }
    
    private void showCreditDetail(final HashMap<String, String> creditDetailMap) {
        // 隐藏下拉框，显示账号
        ((Spinner)findViewById(R.id.sp_creditno)).setVisibility(View.GONE);
        TextView getNo = (TextView)findViewById(R.id.tv_creditno);
        getNo.setVisibility(View.VISIBLE);
        getNo.setText(creditDetailMap.get("accountNo"));
        
        TextView date = (TextView)findViewById(R.id.tv_date);
        TextView balance = (TextView)findViewById(R.id.tv_balance);
        TextView creditLimitAmt = (TextView)findViewById(R.id.tv_limit);
        TextView limitAmtAvailable = (TextView)findViewById(R.id.tv_available);
        TextView repayAmtRMB = (TextView)findViewById(R.id.tv_repay);
        TextView minRepayAmtRMB = (TextView)findViewById(R.id.tv_min_repay);
        
        // A missing or empty currentPayDate shows the " - - " placeholder instead of a converted
        // date.
        String currentPayDate = creditDetailMap.get("currentPayDate");
        date.setText(!StringUtils.isEmpty(currentPayDate) ? DateUtils.toDashedDate(currentPayDate) : " - - ");
        // balanceFlag is put in front of the comma-formatted balance amount.
        balance.setText(creditDetailMap.get("balanceFlag") + StringUtils.formatAmountWithCommas(creditDetailMap.get("balance")));
        creditLimitAmt.setText(StringUtils.formatAmountWithCommas(creditDetailMap.get("creditLimitAmt")));
        limitAmtAvailable.setText(StringUtils.formatAmountWithCommas(creditDetailMap.get("limitAmtAvailable")));
        repayAmtRMB.setText(StringUtils.formatAmountWithCommas(creditDetailMap.get("repayAmtRMB")));
        minRepayAmtRMB.setText(StringUtils.formatAmountWithCommas(creditDetailMap.get("minRepayAmtRMB")));
        
        setRightButton(getString(R.string.SEARCH_INFO), new CreditInsetFactorClickListener(this, creditDetailMap));
        
        Button btnNext = (Button)findViewById(R.id.btn_next);
        btnNext.setOnClickListener(new CreditAgreementSureClickListener(this, creditDetailMap));
    }
    
    /**
     * Package-visible, so other classes in this package can call it with the array of account
     * maps.
     */
    void showAccountSpinner(HashMap<String, String>[] s) {
        accountNos = new ArrayList<String>();
        for(int i=0;i<s.length;i++) {
            accountNos.add(s[i].get("accountNo"));
        }
        
        Spinner sp = (Spinner)findViewById(R.id.sp_creditno);
        ArrayAdapter<String> adapter = 
                new ArrayAdapter<String>(this, R.layout.spinner, accountNos);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
        
        TextView date = (TextView)findViewById(R.id.tv_date);
        TextView balance = (TextView)findViewById(R.id.tv_balance);
        TextView creditLimitAmt = (TextView)findViewById(R.id.tv_limit);
        TextView limitAmtAvailable = (TextView)findViewById(R.id.tv_available);
        TextView repayAmtRMB = (TextView)findViewById(R.id.tv_repay);
        TextView minRepayAmtRMB = (TextView)findViewById(R.id.tv_min_repay);
        
        // Unlike showCreditDetail, the fields are not filled here; the listener gets the views and
        // the whole array and fills them when an item is selected.
        sp.setOnItemSelectedListener(new CreditRepayItemSelectedListener(this, 
                date, s, balance, creditLimitAmt, limitAmtAvailable, repayAmtRMB, minRepayAmtRMB));
        
        setRightButton(getString(R.string.SEARCH_INFO), new CreditInsetFactorSpinnerClickListener(this, sp));
        
        Button btnNext = (Button)findViewById(R.id.btn_next);
        btnNext.setOnClickListener(new CreditAgreementSpinnerClickListener(this, s, sp));
    }
    
    private void queryCreditAgreement() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FP090104";
        request.workFlowFlag = UserInfo.userType;
        sendRequest(request, queryCallback);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come first, because both display paths look up views in
        // credit_agreement.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_agreement);
        initPage();
    }
}
