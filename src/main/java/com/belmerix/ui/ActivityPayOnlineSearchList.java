/*
 * Pages through online payment records for the account and time span passed as the account and
 * time extras. Both methods here override BasePagedActivity. createRequest builds an FP0503
 * request for the current page from currentPage and pageSize, and onPageLoaded turns the
 * iNetPayDealInfo array of a response into list rows. onCreate sets the layout before the title,
 * back button and pager are set up.
 */
package com.belmerix.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.StringUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityPayOnlineSearchList extends BasePagedActivity {
    private void updatePageLabel() {
        setTitleRes(R.string.PAY_ONLINE_SEARCH);
        setBackButton();
        initPager();
    }

    @Override
    public SimpleXmlRequest createRequest() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FP0503";
        request.bodyFields = (String[][]) Array.newInstance(String.class, 4, 2);
        request.bodyFields[0][0] = "beDate";
        request.bodyFields[0][1] = getIntent().getExtras().getString("time");
        request.bodyFields[1][0] = "turnPageBeginPos";
        // The page position and page size are sent as decimal strings; for example, currentPage 2
        // and pageSize 10 give "2" and "10".
        request.bodyFields[1][1] = new StringBuilder(String.valueOf(this.currentPage)).toString();
        request.bodyFields[2][0] = "turnPageShowNum";
        request.bodyFields[2][1] = new StringBuilder(String.valueOf(this.pageSize)).toString();
        request.bodyFields[3][0] = "payAccount";
        request.bodyFields[3][1] = getIntent().getExtras().getString("account");
        return request;
    }

    @Override
    public void onPageLoaded(SmsResponse rsp) {
        // If the response has no iNetPayDealInfo array, nothing below runs and the list keeps the
        // adapter it already had.
        HashMap[] list = (HashMap[]) rsp.detailMap.get("iNetPayDealInfo");
        ArrayList data = new ArrayList();
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                HashMap<String, String> rec = new HashMap<>();
                // transferDate is parsed as 14 digits in yyyyMMddHHmmss form and shown as
                // yyyy-MM-dd HH:mm:ss.
                rec.put("tv_date", DateUtils.formatDatePattern(DateUtils.parseDate((String) list[i].get("transferDate"), "yyyyMMddHHmmss"), "yyyy-MM-dd HH:mm:ss"));
                rec.put("tv_name", (String) list[i].get("commerceName"));
                rec.put("tv_order", (String) list[i].get("orderNo"));
                rec.put("tv_amount", StringUtils.formatAmountWithCommas((String) list[i].get("transferSum")));
                rec.put("tv_state", (String) list[i].get("transferResult"));
                rec.put("tv_remark", (String) list[i].get("remark"));
                data.add(rec);
            }
            ListView lv = (ListView) findViewById(R.id.lv);
            // The key array and the view id array are paired by position, so each tv_ key fills
            // the view with the matching id. A new column needs an entry at the same index in both
            // arrays.
            SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.pay_online_search_list_item, new String[]{"tv_date", "tv_name", "tv_order", "tv_amount", "tv_state", "tv_remark"}, new int[]{R.id.tv_date, R.id.tv_name, R.id.tv_order, R.id.tv_amount, R.id.tv_state, R.id.tv_remark});
            // Each loaded page replaces the adapter, so only the latest page's rows are shown
            // rather than an accumulated list.
            lv.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_online_search_list);
        updatePageLabel();
    }
}
