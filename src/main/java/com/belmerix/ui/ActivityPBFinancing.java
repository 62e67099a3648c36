/*
 * Lists credit-limit records page by page. After onCreate sets the title and pager, createRequest
 * sends an FB0501 request holding only the paging fields, and onPageLoaded fills the list from the
 * response's iLoanLimit array. Each row shows a type, a status, three amounts with thousands
 * separators, begin and end dates with dashes, a currency and a branch field. The list has no
 * click handling.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityPBFinancing extends BasePagedActivity {

    /**
     * Builds one row per iLoanLimit entry, in array order. The three amount fields go through
     * formatAmountWithCommas and the two dates through toDashedDate; the other fields are copied
     * as received.
     */
    private SimpleAdapter buildAdapter(SmsResponse response) {
        List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        HashMap<String, String>[] arrays = (HashMap<String, String>[]) response.detailMap.get("iLoanLimit");
        for (HashMap<String, String> card : arrays) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("tv1", card.get("aorType"));
            item.put("tv2", card.get("limitStatus"));
            item.put("tv3", StringUtils.formatAmountWithCommas(card.get("totalAor")));
            item.put("tv4", StringUtils.formatAmountWithCommas(card.get("alrUsedAor")));
            item.put("tv5", StringUtils.formatAmountWithCommas(card.get("availableAor")));
            item.put("tv6", DateUtils.toDashedDate(card.get("beginDate")));
            item.put("tv7", DateUtils.toDashedDate(card.get("endDate")));
            item.put("tv8", card.get("currencyType"));
            item.put("tv9", card.get("custOpenNode"));
            rows.add(item);
        }

        // Keys tv1 to tv9 map by position to the ids of the same name. The trailing comma in the
        // key array adds no element, so both arrays hold nine items.
        SimpleAdapter adapter = new SimpleAdapter(
                this,
                rows,
                R.layout.public_financing_item,
                new String[]{"tv1", "tv2", "tv3", "tv4", "tv5", "tv6", "tv7", "tv8", "tv9",},
                new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9});
        return adapter;
    }

    private void updatePageLabel() {
        setTitleRes(R.string.PUBLIC_FINANCING);
        setBackButton();
        initPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_financing);
        updatePageLabel();
    }

    @Override
    public SimpleXmlRequest createRequest() {

        SimpleXmlRequest req = new SimpleXmlRequest();
        req.serviceType = "FB0501";

        // No customer id is sent here; the body carries only the page start and the page size.
        String[][] bodyFields = new String[2][2];
        bodyFields[0][0] = "turnPageBeginPos";
        bodyFields[0][1] = String.valueOf(currentPage);

        bodyFields[1][0] = "turnPageShowNum";
        bodyFields[1][1] = String.valueOf(pageSize);

        req.bodyFields = bodyFields;
        return req;

    }

    @Override
    public void onPageLoaded(SmsResponse response) {
        // When detailMap or iLoanLimit is missing, the list and its adapter are not touched.
        if (response.detailMap != null && response.detailMap.get("iLoanLimit") != null) {
            ListView list = (ListView) findViewById(R.id.list_financing);
            SimpleAdapter adapter = buildAdapter(response);
            list.setAdapter(adapter);
        }

    }

}
