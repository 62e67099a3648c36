/*
 * Lists the orders in one batch, taken from the Intent's batchNo, page by page through service
 * FB0409. Each reply is shown by onPageLoaded, and item taps go to BatchListItemClickListener with
 * that reply. A separate FB0410 action, sent by requestOrders, reports back to
 * BatchListSubmitCallback rather than to the pager. The title bar's right button is turned into an
 * edit toggle.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsListener;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DictionaryStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待复授权批量列表页
 *
 */
public class ActivityPBReviewBatchList extends BasePagedActivity {
    /**
     * Refreshed from the Intent each time createRequest runs, so it holds the batch of the latest
     * page request.
     */
    String batchNo;

    int pageIndex = 0;
    /**
     * Handles FB0410 replies only; page replies take the base class path instead.
     */
    SmsListener callback2 = new BatchListSubmitCallback(this);

    /**
     * Maps each "querySingleTransFlows" record to paying account, receiving bank and state name.
     * The name comes from the FB0409 orderState dictionary. A state code with no dictionary entry
     * makes duty null, and reading accountName then throws.
     */
    private SimpleAdapter createAdapter(final SmsResponse response) {
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        HashMap<String, String>[] queryList = (HashMap<String, String>[]) response.detailMap.get("querySingleTransFlows");
        for (HashMap<String, String> item : queryList) {
            Map<String, String> dataItem = new HashMap<String, String>();
            dataItem.put("tv1", item.get("payAccount"));
            dataItem.put("tv2", item.get("recAccountOpenBank"));
            AccountRecord duty = DictionaryStore.findEntryByKey("FB0409|orderState", item.get("orderState"));
            String stepstr = duty.accountName;
            dataItem.put("tv3", stepstr);
            data.add(dataItem);
        }
        return new SimpleAdapter(this, data, R.layout.public_review_batchtransferlist_item, new String[]{"tv1", "tv2", "tv3"}, new int[]{
            R.id.tv1, R.id.tv2, R.id.tv3});
    }

    /**
     * Sends an FB0410 request with authFlag fixed at "0" and the given batch, order and state
     * values. batchNum travels under the key "singleOrder".
     */
    void requestOrders(String batchNo, String batchNum, String orderState) {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FB0410";
        request.bodyFields = new String[4][2];
        request.bodyFields[0][0] = "authFlag";
        request.bodyFields[0][1] = "0";
        request.bodyFields[1][0] = "batchNo";
        request.bodyFields[1][1] = batchNo;
        request.bodyFields[2][0] = "singleOrder";
        request.bodyFields[2][1] = batchNum;
        request.bodyFields[3][0] = "orderState";
        request.bodyFields[3][1] = orderState;
        sendBackgroundRequest(request, callback2);
    }

    private void updatePageLabel() {
        setTitleRes(R.string.PUBLIC_REVIEW_BATCHTRANSFERLIST);
        setBackButton();

        // The right button starts with the label 编辑, and the toggle listener gets the button so it
        // can change it.
        Button rightButton = (Button) findViewById(R.id.title_right_button);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setBackgroundResource(R.drawable.btn_selector);
        rightButton.setText("编辑");
        rightButton.setOnClickListener(new BatchListEditToggleListener(this, rightButton));

        initPager();
    }

    @Override
    public SimpleXmlRequest createRequest() {
        Intent intent = this.getIntent();
        batchNo = intent.getStringExtra("batchNo");
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FB0409";
        request.bodyFields = new String[4][2];
        request.bodyFields[0][0] = "batchNo";
        request.bodyFields[0][1] = batchNo;
        // currentStep is always sent as "1" for this list.
        request.bodyFields[1][0] = "currentStep";
        request.bodyFields[1][1] = "1";
        request.bodyFields[2][0] = "turnPageShowNum";
        request.bodyFields[2][1] = String.valueOf(pageSize);
        request.bodyFields[3][0] = "turnPageBeginPos";
        request.bodyFields[3][1] = String.valueOf(currentPage);
        return request;
    }

    @Override
    public void onPageLoaded(SmsResponse response) {
        // Only a missing detail map is skipped. If "querySingleTransFlows" is absent,
        // createAdapter iterates a null array.
        if (response.detailMap != null) {
            ListView list = (ListView) findViewById(R.id.list_batchtransferlist);
            list.setAdapter(createAdapter(response));
            list.setOnItemClickListener(new BatchListItemClickListener(this, response));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_review_batchtransferlist);
        updatePageLabel();
    }
}
