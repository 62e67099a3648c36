/*
 * Sets up a cash transfer from a credit card to a debit card. initPage titles the two wheels and
 * sends S0092 with cardFlag "4". showAccountWheels puts credit cards on the left wheel and signed
 * debit accounts on the right. It fixes the currency to the RMB entry cached under
 * "FP0907|currencyType", then wires the next button with both lists and wheels.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;
import com.belmerix.view.wheel.WheelView;
import com.belmerix.view.wheel.adapter.ListWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityCreditCash extends BaseActivity {
    
    /**
     * Stays null until showAccountWheels finds the RMB record.
     */
    AccountRecord selectedCurrency;
    /**
     * Serves both as the lookup key against accountName and as the label shown in tv_type.
     */
    private final String rmbLabel = "人民币(RMB)";
    
    SmsListener cardFlagCallback = new CreditCashAccountCallback(this);
    
    private void initPage() {
        setTitleRes(R.string.CREDIT_CASH);
        setBackButton();
        setRightButton(getString(R.string.CREDIT_CASH_TARIFF), new CreditCashTariffClickListener(this));
        ActivityHelper.setWheelTitles(this, 
            "转出信用卡号", "转入借记卡号");
        
        queryCardFlag();
    }
    
    void showAccountWheels(HashMap[] s) {
        List quotaContent = new ArrayList();
        List cashContent = new ArrayList();
        for (int i=0;i<s.length;i++) {
            String accountNo = (String)s[i].get("accountNo");
            // Entries with an empty account number are dropped. Type "CR" goes to the left list,
            // while "DP" or "CP" goes right only with signFlag "1", so a DP account with signFlag
            // "0" appears on neither wheel.
            if(StringUtils.isNotEmpty(accountNo)) {
                String accountType = (String)s[i].get("accountType");
                if("CR".equals(accountType)) {//信用卡
                    HashMap data = new HashMap();
                    data.put("title", accountNo);
                    data.put("content", "信用卡");
                    quotaContent.add(data);
                } else if(("DP".equals(accountType)
                    || "CP".equals(accountType)) && "1".equals(s[i].get("signFlag"))) {
                    HashMap data = new HashMap();
                    data.put("title", accountNo);
                    data.put("content", "借记卡");
                    cashContent.add(data);
                }
            }
        }
        
        // Only one message is shown, and when both lists are empty the credit card message wins.
        // The wheels are still built afterwards.
        if(quotaContent.size() == 0) {
            DialogUtil.showMessage(this, R.string.M_NO_CREDIT_CASH_PAYNO, true);
        } else if(cashContent.size() == 0) {
            DialogUtil.showMessage(this, R.string.M_NO_CREDIT_CASH_GETNO, true);
        }
        
        WheelView left = (WheelView) findViewById(R.id.wv_left);
        ListWheelAdapter quotaWheelAdapter = new ListWheelAdapter(this, quotaContent);
        // The visible item count equals the list size, so every account shows at once, and zero
        // items show when the list is empty.
        left.setVisibleItems(quotaContent.size());
        left.setViewAdapter(quotaWheelAdapter);
        
        WheelView right = (WheelView) findViewById(R.id.wv_right);
        ListWheelAdapter cashWheelAdapter = new ListWheelAdapter(this, cashContent);
        right.setVisibleItems(cashContent.size());
        right.setViewAdapter(cashWheelAdapter);
        
        ArrayList<AccountRecord> currencyTypes = 
                (ArrayList<AccountRecord>)NApplication.valueMap.get("FP0907|currencyType");
        // Returning here, or at the check below, skips tv_type and the next-button listener, so
        // nothing can be submitted without an RMB currency.
        if(currencyTypes == null||currencyTypes.size()==0) {
            DialogUtil.showMessage(this, R.string.M_NO_CREDIT_CASH_NOTYPE, true);
            return ;
        }
        // The first record whose name equals rmbLabel is taken, and break stops the search there.
        for(AccountRecord record:currencyTypes) {
            if(rmbLabel.equals(record.accountName)) {
                selectedCurrency = record;
                break;
            }
        }
        
        if(selectedCurrency == null) {
            DialogUtil.showMessage(this, R.string.M_NO_CREDIT_CASH_NOTYPE, true);
            return ;
        }
        
        TextView type = (TextView)findViewById(R.id.tv_type);
        type.setText(rmbLabel);
        
        EditText date = (EditText)findViewById(R.id.et_date);
        EditText amount = (EditText)findViewById(R.id.et_amount);
        
        Button btnNext = (Button)findViewById(R.id.btn_next);
        btnNext.setOnClickListener(new CreditCashSubmitListener(this,
                date, amount, quotaContent, left, cashContent, right));
    }
    
    private void queryCardFlag() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "S0092";
        request.bodyFields = new String[1][2];
        request.bodyFields[0][0] = "cardFlag";
        request.bodyFields[0][1] = "4";
        sendRequest(request, cardFlagCallback);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_cash);
        initPage();
    }
}
