/*
 * Opens the batch list page for the batch number given at construction when any item on the batch
 * transfer detail page is tapped. The tapped position is ignored, so every row leads to the same
 * list.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BatchTransferOpenListListener implements AdapterView.OnItemClickListener {
    final ActivityPBReviewBatchTransferDetail detailPage;
    private final String batchNo;

    BatchTransferOpenListListener(final ActivityPBReviewBatchTransferDetail activity, final String batchNo) {
        this.detailPage = activity;
        this.batchNo = batchNo;
    }

    @Override
    public void onItemClick(final AdapterView adapterView, final View view, final int index, final long id) {
        final Intent intent = new Intent();
        intent.putExtra("batchNo", this.batchNo);
        intent.setClass(this.detailPage, ActivityPBReviewBatchList.class);
        // Started for result with request code 10, the same code the other review pages use.
        this.detailPage.startActivityForResult(intent, 10);
    }
}
