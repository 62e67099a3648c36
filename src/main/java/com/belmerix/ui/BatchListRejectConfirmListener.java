/*
 * Runs when the user confirms rejecting a batch row. It looks up the stored row by position and
 * asks the batch list page to send the reject request.
 */
package com.belmerix.ui;

import android.content.DialogInterface;

import com.belmerix.net2.SmsResponse;

import java.util.HashMap;

class BatchListRejectConfirmListener implements DialogInterface.OnClickListener {
    final BatchListItemClickListener itemClickListener;
    private final SmsResponse response;
    private final int position;

    BatchListRejectConfirmListener(final BatchListItemClickListener parent, final SmsResponse m, final int pos) {
        this.itemClickListener = parent;
        this.response = m;
        this.position = pos;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        // position was captured when the row was tapped, so it must still index the same
        // querySingleTransFlows entry in the response held since then.
        final String orderFlowNo = (String)((HashMap[])this.response.detailMap.get("querySingleTransFlows"))[this.position].get("orderFlowNo");
        final String orderState = (String)((HashMap[])this.response.detailMap.get("querySingleTransFlows"))[this.position].get("orderState");
        // The batch number comes from the page itself, not from the row map.
        this.itemClickListener.batchListPage.requestOrders(this.itemClickListener.batchListPage.batchNo, orderFlowNo, orderState);
    }
}
