/*
 * Opens the detail page for a tapped batch transfer row. It reads the iBatchList entry at the row
 * position from the held response and formats some of its fields for display as tv_1 to tv_6. It
 * also adds raw key values that the detail page uses for its requests.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.net2.SmsResponse;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DictionaryStore;
import com.belmerix.util.StringUtils;

import java.util.HashMap;

class BatchTransferItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityPBReviewBatchTransfer transferPage;
    private final SmsResponse response;

    BatchTransferItemClickListener(final ActivityPBReviewBatchTransfer activity, final SmsResponse sms) {
        this.transferPage = activity;
        this.response = sms;
    }

    @Override
    public void onItemClick(final AdapterView adapterView, final View view, final int index, final long id) {
        final Intent intent = new Intent();
        final HashMap map = ((HashMap[])this.response.detailMap.get("iBatchList"))[index];
        intent.setClass(this.transferPage, ActivityPBReviewBatchTransferDetail.class);
        // The business code is shown as the accountName of the entry found in the
        // FB0403|businessCode dictionary group.
        intent.putExtra("tv_1", DictionaryStore.findEntryByKey("FB0403|businessCode", (String)map.get("businessCode")).accountName);
        intent.putExtra("tv_2", DateUtils.toDashedSecond((String)map.get("orderSubmitTime")));
        intent.putExtra("tv_3", (String)map.get("totalNum"));
        // Amounts are comma-formatted for display; tv_4 is later read back by
        // BatchTransferSubmitConfirmListener as the amount it sends.
        intent.putExtra("tv_4", StringUtils.formatAmountWithCommas((String)map.get("transferSum")));
        intent.putExtra("tv_5", StringUtils.formatAmountWithCommas((String)map.get("charge")));
        intent.putExtra("tv_6", (String)map.get("batchNo"));
        // The batch number is put twice: tv_6 is the displayed copy, and batchNo is the key read
        // by code.
        intent.putExtra("batchNo", (String)map.get("batchNo"));
        intent.putExtra("orderState", (String)map.get("orderState"));
        intent.putExtra("businessCode", (String)map.get("businessCode"));
        this.transferPage.startActivityForResult(intent, 10);
    }
}
