/*
 * Pages through single transfer orders waiting for authorization and lets them be rejected.
 * createRequest builds an FB0401 query for authorization group G10000 from the base paging fields.
 * onPageLoaded turns the reply into rows and hands the same row maps to the item click listener.
 * rejectOrder sends FB0402 with authFlag "0", a fixed reject reason and an empty password, and its
 * reply goes to authResponseListener. When a launched activity returns result code 12, paging
 * restarts.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.StringUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;

public class ActivityPBReviewOneTransfer extends BasePagedActivity {
    /**
     * Receives the reply to each rejectOrder call.
     */
    SmsListener authResponseListener = new OneTransferSubmitCallback(this);
    int pageNo = 0;

    private void updatePageLabel() {
        setTitleRes(R.string.PUBLIC_REVIEW_ONETRANSFER);
        setBackButton();
        Button edit = (Button) findViewById(R.id.title_right_button);
        // The toggle listener gets the title_right_button view looked up just above.
        setRightButton("编辑", new OneTransferEditToggleListener(this, edit));
        initPager();
    }

    @Override
    public SimpleXmlRequest createRequest() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FB0401";
        String[][] strArr = (String[][]) Array.newInstance(String.class, 3, 2);
        strArr[0][0] = "turnPageBeginPos";
        strArr[0][1] = String.valueOf(this.currentPage);
        strArr[1][0] = "turnPageShowNum";
        strArr[1][1] = String.valueOf(this.pageSize);
        strArr[2][0] = "authGroupCode";
        strArr[2][1] = "G10000";
        request.bodyFields = strArr;
        return request;
    }

    @Override
    public void onPageLoaded(SmsResponse response) {
        // The same array backs both the adapter and the click listener. buildAdapter adds one row
        // per map, so a row position is also the index into maps.
        final HashMap[] maps = (HashMap[]) response.detailMap.get("transferOrderICollNew");
        ListView list = (ListView) findViewById(R.id.list_oneTransfer);
        list.setAdapter(buildAdapter(maps));
        list.setOnItemClickListener(new OneTransferItemClickListener(this, maps));
    }

    private SimpleAdapter buildAdapter(HashMap[] maps) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        // A null array gives an empty list rather than an error.
        if (maps != null) {
            for (HashMap map : maps) {
                HashMap<String, String> showmap = new HashMap<>();
                showmap.put("tv1", DictionaryStore.findEntryByKey("FB0401|businessCode", (String) map.get("businessCode")).accountName);
                showmap.put("tv2", (String) map.get("submitTime"));
                showmap.put("tv3", (String) map.get("payAccount"));
                showmap.put("tv4", (String) map.get("recAccountName"));
                showmap.put("tv5", StringUtils.formatAmountWithCommas((String) map.get("transferAmt")));
                showmap.put("tv6", DictionaryStore.findEntryByKey("FB0401|orderState", (String) map.get("orderState")).accountName);
                // These three keys are stored on the row but are not in the from-array below, so
                // they are never displayed.
                showmap.put("orderState", (String) map.get("orderState"));
                showmap.put("businessCode", (String) map.get("businessCode"));
                showmap.put("orderFlowNo", (String) map.get("orderFlowNo"));
                list.add(showmap);
            }
        }
        return new SimpleAdapter(this, list, R.layout.public_review_onetransfer_item, new String[]{"tv1", "tv2", "tv3", "tv4", "tv5", "tv6"}, new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6});
    }

    /**
     * Rejection always sends authFlag "0", a fixed reject reason text and an empty password; only
     * the order state, flow number and business code vary.
     */
    void rejectOrder(String orderState, String orderFlowNo, String businessCode) {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FB0402";
        String[][] strArr = (String[][]) Array.newInstance(String.class, 8, 2);
        strArr[0][0] = "authFlag";
        strArr[0][1] = "0";
        strArr[1][0] = "orderState";
        strArr[1][1] = orderState;
        strArr[2][0] = "authRejectReason";
        strArr[2][1] = "手机端拒绝";
        strArr[3][0] = "orderFlowNo";
        strArr[3][1] = orderFlowNo;
        strArr[4][0] = "businessCode";
        strArr[4][1] = businessCode;
        strArr[5][0] = "voucherType";
        strArr[5][1] = "902";
        strArr[6][0] = "passwordType";
        strArr[6][1] = "3";
        strArr[7][0] = "password";
        strArr[7][1] = "";
        request.bodyFields = strArr;
        sendBackgroundRequest(request, this.authResponseListener);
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
        setContentView(R.layout.public_review_onetransfer);
        updatePageLabel();
    }
}
