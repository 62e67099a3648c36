/*
 * Pages through pay-in-time transaction records for the time span passed as the time extra.
 * createRequest builds an FP0502 request from that span plus currentPage and pageSize inherited
 * from BasePagedActivity. onPageLoaded maps each iFufeitongTrans record into a row of six text
 * views. onCreate sets the layout before the title, back button and pager are set up.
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

public class ActivityPaySearchList extends BasePagedActivity {
    private void updatePageLabel() {
        setTitleRes(R.string.PAY_SEARCH);
        setBackButton();
        initPager();
    }

    @Override
    public SimpleXmlRequest createRequest() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FP0502";
        // Only three rows are sent: no payAccount, unlike the FP0503 request of the online search
        // list.
        request.bodyFields = (String[][]) Array.newInstance(String.class, 3, 2);
        request.bodyFields[0][0] = "beDate";
        request.bodyFields[0][1] = getIntent().getExtras().getString("time");
        request.bodyFields[1][0] = "turnPageBeginPos";
        request.bodyFields[1][1] = new StringBuilder(String.valueOf(this.currentPage)).toString();
        request.bodyFields[2][0] = "turnPageShowNum";
        request.bodyFields[2][1] = new StringBuilder(String.valueOf(this.pageSize)).toString();
        return request;
    }

    @Override
    public void onPageLoaded(SmsResponse rsp) {
        HashMap[] list = (HashMap[]) rsp.detailMap.get("iFufeitongTrans");
        // A null array returns without touching the list, so rows already on screen stay there.
        if (list != null) {
            ArrayList<HashMap<String, String>> data = new ArrayList<>();
            for (int i = 0; i < list.length; i++) {
                HashMap<String, String> rec = new HashMap<>();
                // The row text follows the response keys: tv_type is filled from recAccount and
                // tv_number from recBankCode.
                rec.put("tv_type", (String) list[i].get("recAccount"));
                rec.put("tv_number", (String) list[i].get("recBankCode"));
                rec.put("tv_account", (String) list[i].get("payAccount"));
                // messageTime is parsed as 14 digits in yyyyMMddHHmmss form and shown as
                // yyyy-MM-dd HH:mm:ss, the same as the online list.
                rec.put("tv_date", DateUtils.formatDatePattern(DateUtils.parseDate((String) list[i].get("messageTime"), "yyyyMMddHHmmss"), "yyyy-MM-dd HH:mm:ss"));
                rec.put("tv_amount", StringUtils.formatAmountWithCommas((String) list[i].get("transferAmt")));
                rec.put("tv_state", (String) list[i].get("stateName"));
                data.add(rec);
            }
            ListView lv_payintime_detil = (ListView) findViewById(R.id.payintime_detil);
            // Keys and view ids are paired by position, so a new column must be added at the same
            // index in both arrays.
            SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.pay_search_list_item, new String[]{"tv_type", "tv_number", "tv_account", "tv_date", "tv_amount", "tv_state"}, new int[]{R.id.tv_type, R.id.tv_number, R.id.tv_account, R.id.tv_date, R.id.tv_amount, R.id.tv_state});
            // Each page sets a new adapter, replacing the previous rows rather than appending to
            // them.
            lv_payintime_detil.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_search_list);
        updatePageLabel();
    }
}
