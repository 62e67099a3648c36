/*
 * Lets the user choose a card account and a time span on two wheels before searching online
 * payment records. setupViews sends an S0092 request with cardFlag 1 through searchCallback.
 * bindAccounts takes an array of card maps, fills the account wheel from it, and gives both wheels
 * and the span codes to OnlineSearchClickListener on the search button.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.Button;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.util.ActivityHelper;
import com.belmerix.view.wheel.WheelView;
import com.belmerix.view.wheel.adapter.WheelAdapter;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityPayOnlineSearch extends BaseActivity {
    /**
     * Holds the account numbers in card order, so account wheel position i corresponds to
     * accountList.get(i).
     */
    List accountList;
    SmsListener searchCallback = new OnlineAccountInfoCallback(this);

    private void setupViews() {
        setTitleRes(R.string.PAY_ONLINE_SEARCH);
        setBackButton();
        ActivityHelper.setWheelTitles(this, "账户", "选择日期");
        requestCardList();
    }

    void bindAccounts(HashMap[] cards) {
        this.accountList = new ArrayList();
        for (HashMap map : cards) {
            // Only accountNo is kept from each card map; the other entries are not used on this
            // screen.
            this.accountList.add((String) map.get("accountNo"));
        }
        WheelView wv_account = (WheelView) findViewById(R.id.wv_left);
        WheelAdapter v_account = new WheelAdapter(this, this.accountList);
        wv_account.setVisibleItems(this.accountList.size());
        wv_account.setViewAdapter(v_account);
        String[] dateNames = {" 10天", "一个月", "两个月", "三个月"};
        // Parallel to dateNames, so date wheel position i selects dateTimes[i]. For example,
        // position 1 (一个月) gives M1.
        final String[] dateTimes = {"D10", "M1", "M2", "M3"};
        WheelView wv_date = (WheelView) findViewById(R.id.wv_right);
        WheelAdapter v_date = new WheelAdapter(this, dateNames);
        wv_date.setVisibleItems(dateNames.length);
        wv_date.setViewAdapter(v_date);
        Button btn_date = (Button) findViewById(R.id.btn_search);
        btn_date.setOnClickListener(new OnlineSearchClickListener(this, dateTimes, wv_date, wv_account));
    }

    private void requestCardList() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "S0092";
        request.bodyFields = (String[][]) Array.newInstance(String.class, 1, 2);
        request.bodyFields[0][0] = "cardFlag";
        request.bodyFields[0][1] = "1";
        sendRequest(request, this.searchCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_online_search);
        setupViews();
    }
}
