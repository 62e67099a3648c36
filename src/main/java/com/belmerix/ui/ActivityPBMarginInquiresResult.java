/*
 * Shows a paged list of margin balance records from service FB0901, filtered by values that the
 * launching Intent passes in. The paged base class builds each page's query from createRequest,
 * and each reply goes to onPageLoaded, which binds the list. createRequest picks which body fields
 * to send from the integer "num" extra. It also stores that value as a string in num.
 * createAdapter later reads num to choose the row layout, so createRequest must run before a reply
 * is rendered.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保证金查询的结果页
 */
public class ActivityPBMarginInquiresResult extends BasePagedActivity {
    /**
     * Decimal string form of the "num" extra, set only in createRequest; stays null until then,
     * which sends createAdapter to its else branch.
     */
    private String num;

    /**
     * Turns each record under "iBailBalanceInfo" into one row map keyed tv1 to tv8. Only the
     * balance is reformatted, with thousands separators; every other field is copied as received.
     */
    private SimpleAdapter createAdapter(final SmsResponse response) {
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        // The caller checks that this entry is present; an empty array gives an empty list.
        HashMap<String, String>[] queryList = (HashMap<String, String>[]) response.detailMap.get("iBailBalanceInfo");
        for (HashMap<String, String> item : queryList) {
            Map<String, String> dataItem = new HashMap<String, String>();
            dataItem.put("tv1", item.get("accountNo"));
            dataItem.put("tv2", item.get("subAccountNo"));
            dataItem.put("tv3", item.get("reserve"));
            dataItem.put("tv4", item.get("businessType"));
            dataItem.put("tv5", StringUtils.formatAmountWithCommas(item.get("balance")));
            dataItem.put("tv6", item.get("currencyType"));
            dataItem.put("tv7", item.get("transferNode"));
            dataItem.put("tv8", item.get("businessCode"));
            data.add(dataItem);
        }
        SimpleAdapter adapter;
        // Only business type 1 uses the eight-column layout that shows businessCode; for example
        // num "2" or "0" takes item02, and tv8 is filled but never bound.
        if ("1".equals(num)) {
            adapter = new SimpleAdapter(this, data, R.layout.public_margin_inquiresresult_item01,
                new String[]{"tv1", "tv2", "tv3", "tv4", "tv5", "tv6", "tv7", "tv8"},
                new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8}
            );
        } else {
            adapter = new SimpleAdapter(this, data, R.layout.public_margin_inquiresresult_item02,
                new String[]{"tv1", "tv2", "tv3", "tv4", "tv5", "tv6", "tv7"},
                new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7}
            );
        }
        return adapter;
    }

    /**
     * Builds a lookup from each cached FB0901 currency record's accountName to its accountNo, then
     * returns the accountNo for the given name. An unknown or null name yields "" rather than
     * null.
     */
    private String getCurrencyName(String currency) {
        ArrayList<AccountRecord> currencyList = (ArrayList<AccountRecord>) NApplication.valueMap.get("FB0901|currencyType");
        HashMap<String, String> currencyMap = new HashMap();
        for (AccountRecord currencyRecord : currencyList) {
            currencyMap.put(currencyRecord.accountName,currencyRecord.accountNo);
        }
        return currencyMap.get(currency) == null ? "":currencyMap.get(currency);
    }

    /**
     * Sets the title and back button, then starts the pager, which issues the first request.
     */
    private void updatePageLabel() {
        setTitleRes(R.string.PUBLIC_MARGIN_INQUIRESRESULT);
        setBackButton();
        initPager();
    }

    @Override
    public SimpleXmlRequest createRequest() {
        Intent intent = this.getIntent();
        // Defaults to 0 when the extra is absent, and 0 selects the branch that also sends
        // protocolNo.
        int num1 = intent.getIntExtra("num",0);
        num = String.valueOf(num1);
        String currencyTypeStr = intent.getStringExtra("currencyTypeStr");
        // Converts the currency text from the Intent into the code that the request sends.
        String currencyType = getCurrencyName(currencyTypeStr);
        String businessCode = intent.getStringExtra("SMoney");
        String protocolNo = intent.getStringExtra("ProtocolNumber");
        String beginAmt = intent.getStringExtra("lowerlimit_Amt");
        String endAmt = intent.getStringExtra("toplimit_Amt");
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FB0901";
        // The field set depends on the business type: 0 sends eight fields including protocolNo;
        // 1, 2 and 4 send seven without it; 6 sends only the type, code and paging fields.
        switch (num1) {
            case 0: {
                request.bodyFields = new String[8][2];
                request.bodyFields[0][0] = "businessType";
                request.bodyFields[0][1] = num;
                request.bodyFields[1][0] = "protocolNo";
                request.bodyFields[1][1] = protocolNo;
                request.bodyFields[2][0] = "currencyType";
                request.bodyFields[2][1] = currencyType;
                request.bodyFields[3][0] = "businessCode";
                request.bodyFields[3][1] = businessCode;
                request.bodyFields[4][0] = "beginAmt";
                request.bodyFields[4][1] = beginAmt;
                request.bodyFields[5][0] = "endAmt";
                request.bodyFields[5][1] = endAmt;
                request.bodyFields[6][0] = "turnPageBeginPos";
                // Paging values come from the base class, so each page request carries the current
                // position and size.
                request.bodyFields[6][1] = String.valueOf(currentPage);
                request.bodyFields[7][0] = "turnPageShowNum";
                request.bodyFields[7][1] = String.valueOf(pageSize);
                break;
            }
            case 1:
            case 2:
            case 4: {
                request.bodyFields = new String[7][2];
                request.bodyFields[0][0] = "businessType";
                request.bodyFields[0][1] = num;
                request.bodyFields[1][0] = "businessCode";
                request.bodyFields[1][1] = businessCode;
                request.bodyFields[2][0] = "currencyType";
                request.bodyFields[2][1] = currencyType;
                request.bodyFields[3][0] = "beginAmt";
                request.bodyFields[3][1] = beginAmt;
                request.bodyFields[4][0] = "endAmt";
                request.bodyFields[4][1] = endAmt;
                request.bodyFields[5][0] = "turnPageBeginPos";
                request.bodyFields[5][1] = String.valueOf(currentPage);
                request.bodyFields[6][0] = "turnPageShowNum";
                request.bodyFields[6][1] = String.valueOf(pageSize);
                break;
            }
            case 6: {
                request.bodyFields = new String[4][2];
                request.bodyFields[0][0] = "businessType";
                request.bodyFields[0][1] = num;
                request.bodyFields[1][0] = "businessCode";
                request.bodyFields[1][1] = businessCode;
                request.bodyFields[2][0] = "turnPageBeginPos";
                request.bodyFields[2][1] = String.valueOf(currentPage);
                request.bodyFields[3][0] = "turnPageShowNum";
                request.bodyFields[3][1] = String.valueOf(pageSize);
                break;
            }
            // Any other type, such as 3 or 5, leaves bodyFields unassigned, so only the service
            // type is set.
            default: {
                break;
            }

        }
        return request;
    }

    @Override
    public void onPageLoaded(final SmsResponse response) {
        // A reply without detail data or without "iBailBalanceInfo" leaves the list as it was.
        if (response.detailMap != null && response.detailMap.get("iBailBalanceInfo") != null) {
            ListView list = (ListView) findViewById(R.id.list_inquiresresult);
            list.setAdapter(createAdapter(response));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_margin_inquiresresult);
        updatePageLabel();
    }
}
