/*
 * Pages through investment orders waiting for authorization and lists them. createRequest builds
 * an FB0405 query from the base class's currentPage and pageSize. onPageLoaded turns the reply's
 * transferOrderICollNew array into list rows, with dictionary names shown for business code and
 * order state. When a launched activity returns result code 12, paging restarts through initPager.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.StringUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityPBReviewInvestment extends BasePagedActivity {
    private SimpleAdapter buildAdapter(SmsResponse response) {
        // Expects an array under transferOrderICollNew; onPageLoaded checks only that detailMap
        // itself is non-null.
        HashMap[] maps = (HashMap[]) response.detailMap.get("transferOrderICollNew");
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (HashMap map : maps) {
            HashMap<String, String> showmap = new HashMap<>();
            // The raw code is looked up under the "FB0405|businessCode" dictionary, and the
            // entry's accountName is shown in its place.
            showmap.put("tv1", DictionaryStore.findEntryByKey("FB0405|businessCode", (String) map.get("businessCode")).accountName);
            showmap.put("tv2", DateUtils.toDashedSecond((String) map.get("submitTime")));
            showmap.put("tv3", (String) map.get("payAccount"));
            showmap.put("tv4", (String) map.get("currencyType"));
            // The amount string is shown with thousands separators added by
            // formatAmountWithCommas.
            showmap.put("tv5", StringUtils.formatAmountWithCommas((String) map.get("transferAmt")));
            showmap.put("tv6", DictionaryStore.findEntryByKey("FB0405|orderState", (String) map.get("orderState")).accountName);
            list.add(showmap);
        }
        return new SimpleAdapter(this, list, R.layout.public_review_investment_item, new String[]{"tv1", "tv2", "tv3", "tv4", "tv5", "tv6"}, new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6});
    }

    /**
     * Title and back button are set before initPager starts the first page request.
     */
    private void updatePageLabel() {
        setTitleRes(R.string.PUBLIC_REVIEW_INVESTMENT);
        setBackButton();
        initPager();
    }

    @Override
    public SimpleXmlRequest createRequest() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FB0405";
        String[][] strArr = (String[][]) Array.newInstance(String.class, 3, 2);
        strArr[0][0] = "turnPageBeginPos";
        // turnPageBeginPos and turnPageShowNum come from the base class's paging fields, so each
        // page request reflects the pager's current position.
        strArr[0][1] = String.valueOf(this.currentPage);
        strArr[1][0] = "turnPageShowNum";
        strArr[1][1] = String.valueOf(this.pageSize);
        strArr[2][0] = "authGroupCode";
        // Fixed authorization group for this investment list.
        strArr[2][1] = "G10004";
        request.bodyFields = strArr;
        return request;
    }

    @Override
    public void onPageLoaded(SmsResponse response) {
        // When detailMap is null, the list keeps whatever adapter it had before.
        if (response.detailMap != null) {
            ListView listView = (ListView) findViewById(R.id.list_reviewInvestment);
            listView.setAdapter(buildAdapter(response));
            // The click listener gets the whole reply, not just the row maps.
            listView.setOnItemClickListener(new InvestmentItemClickListener(this, response));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 12 reloads the list from the pager's start; other codes leave the list as it
        // is.
        if (12 == resultCode) {
            initPager();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_review_investment);
        updatePageLabel();
    }
}
