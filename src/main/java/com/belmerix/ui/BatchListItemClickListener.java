/*
 * Handles taps on rows of the batch list. In edit mode it asks for confirmation before rejecting
 * the tapped order; otherwise it opens that order's detail page. Both paths index the
 * querySingleTransFlows array of the held response by row position.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.net2.SmsResponse;

import java.util.HashMap;

class BatchListItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityPBReviewBatchList batchListPage;
    private final SmsResponse response;

    BatchListItemClickListener(final ActivityPBReviewBatchList activity, final SmsResponse sms) {
        this.batchListPage = activity;
        this.response = sms;
    }

    @Override
    public void onItemClick(final AdapterView adapterView, final View view, final int index, final long id) {
        if (this.batchListPage.pageIndex == 1) {
            // Only the confirm button acts, and the row index is passed so the confirm listener
            // looks up the same entry.
            new AlertDialog.Builder(this.batchListPage).setTitle("温馨提示").setMessage("您将提交拒绝？").setNegativeButton("取消", new BatchListRejectCancelListener(this)).setPositiveButton("确认", new BatchListRejectConfirmListener(this, this.response, index)).show();
        }
        else {
            final Intent intent = new Intent();
            // The row position is used directly as the array index, so the list must be built from
            // this array in the same order; the whole map for that row is sent as the extra.
            intent.putExtra("responseInfoMap", ((HashMap[])this.response.detailMap.get("querySingleTransFlows"))[index]);
            intent.setClass(this.batchListPage, ActivityPBReviewBatchListDetail.class);
            this.batchListPage.startActivityForResult(intent, 10);
        }
    }
}
