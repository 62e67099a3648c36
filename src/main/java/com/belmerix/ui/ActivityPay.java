/*
 * Pay menu screen. On creation it requests the account list through S0092 with cardFlag "1", and
 * PayAccountInfoCallback receives the reply. The three menu entries get their click listeners only
 * inside bindAccounts, which hands the collected account numbers to the pay-in-time entry.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityPay extends BaseActivity {
    private void initViews() {
        setTitleRes(R.string.PAY);
        setBackButton();
        queryCardStatus();
    }

    /**
     * Collects each account's accountNo in array order, with a missing number added as null, then
     * attaches the three entry listeners.
     */
    void bindAccounts(HashMap[] accounts) {
        ArrayList<String> accountNos = new ArrayList<>();
        for (HashMap map : accounts) {
            accountNos.add((String) map.get("accountNo"));
        }
        ((RelativeLayout) findViewById(R.id.layout_pay_intime)).setOnClickListener(new PayInTimeClickListener(this, accountNos));
        ((RelativeLayout) findViewById(R.id.layout_pay_search)).setOnClickListener(new PaySearchClickListener(this));
        ((RelativeLayout) findViewById(R.id.layout_pay_online)).setOnClickListener(new PayOnlineSearchClickListener(this));
    }

    private void queryCardStatus() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        // Sends a one-row body asking for accounts with cardFlag "1".
        request.serviceType = "S0092";
        String[][] strArr = (String[][]) Array.newInstance(String.class, 1, 2);
        strArr[0][0] = "cardFlag";
        strArr[0][1] = "1";
        request.bodyFields = strArr;
        sendBackgroundRequest(request, new PayAccountInfoCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay);
        initViews();
    }
}
