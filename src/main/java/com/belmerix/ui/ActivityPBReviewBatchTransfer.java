/*
 * Lists pending batch transfer orders page by page through service FB0403, limited to
 * authorisation group G10001. Each page reply is bound by onPageLoaded, and tapped rows go to
 * BatchTransferItemClickListener with that reply. When a launched screen returns result code 12,
 * the pager restarts so the list is reloaded.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belmerix.R;
import com.belmerix.model.AccountRecord;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待复核授权列表页
 */
public class ActivityPBReviewBatchTransfer extends BasePagedActivity {
    /**
     * A null detail map gives an empty list instead of failing.
     */
    private SimpleAdapter createAdapter(final SmsResponse response) {
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        if (response.detailMap != null) {
            HashMap<String, String>[] list = (HashMap<String, String>[]) response.detailMap.get("iBatchList");
            for (HashMap<String, String> item : list) {
                Map<String, String> dataItem = new HashMap<String, String>();
                // The business code and order state are shown by their names from the FB0403
                // dictionaries. The submit time is reformatted with dashes, and the totals and
                // charge get thousands separators.
                dataItem.put("tv1", DictionaryStore.findEntryByKey("FB0403|businessCode", item.get("businessCode")).accountName);
                dataItem.put("tv2", DateUtils.toDashedSecond(item.get("orderSubmitTime")));
                dataItem.put("tv3", item.get("totalNum"));
                dataItem.put("tv4", StringUtils.formatAmountWithCommas(item.get("transferSum")));
                dataItem.put("tv5", StringUtils.formatAmountWithCommas(item.get("charge")));
                AccountRecord duty = DictionaryStore.findEntryByKey("FB0403|orderState", item.get("orderState"));
                String stepstr = duty.accountName;
                dataItem.put("tv6", stepstr);
                data.add(dataItem);
            }
        }
        return new SimpleAdapter(this, data, R.layout.public_review_batchtransfer_item, new String[]{"tv1", "tv2", "tv3", "tv4", "tv5",
            "tv6"}, new int[]{R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6});
    }

    private void updatePageLabel() {
        setTitleRes(R.string.PUBLIC_REVIEW_BATCHTRANSFER);
        setBackButton();
        initPager();
    }

    @Override
    public SimpleXmlRequest createRequest() {
        SimpleXmlRequest request = new SimpleXmlRequest();
        request.serviceType = "FB0403";
        request.bodyFields = new String[3][2];
        request.bodyFields[0][0] = "turnPageBeginPos";
        request.bodyFields[0][1] = String.valueOf(currentPage);
        request.bodyFields[1][0] = "turnPageShowNum";
        request.bodyFields[1][1] = String.valueOf(pageSize);
        request.bodyFields[2][0] = "authGroupCode";
        // Same group code that ActivityPBReviewAuthorization shows as the batch transfer amount.
        request.bodyFields[2][1] = "G10001";
        return request;
    }

    @Override
    public void onPageLoaded(SmsResponse response) {
        // With no detail map the old list and click listener stay in place.
        if (response.detailMap != null) {
            ListView list = (ListView) findViewById(R.id.list_batchtransfer);
            list.setAdapter(createAdapter(response));
            list.setOnItemClickListener(new BatchTransferItemClickListener(this, response));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 12 reloads; any other return leaves the current page shown.
        if (12 == resultCode) {
            initPager();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_review_batchtransfer);
        updatePageLabel();
    }
}
