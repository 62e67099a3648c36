/*
 * Handles taps on the single transfer list using the row array given at construction. In edit mode
 * it asks whether to reject the tapped order; otherwise it opens that order's detail page with its
 * key fields.
 */
package com.belmerix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belmerix.R;

import java.util.HashMap;

class OneTransferItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityPBReviewOneTransfer oneTransferPage;
    private final HashMap[] items;

    OneTransferItemClickListener(final ActivityPBReviewOneTransfer activity, final HashMap[] items2) {
        this.oneTransferPage = activity;
        this.items = items2;
    }

    @Override
    public void onItemClick(final AdapterView adapterView, final View view, final int index, final long id) {
        // pageNo is the mode written by OneTransferEditToggleListener.
        if (this.oneTransferPage.pageNo == 1) {
            // Confirmation goes to ReviewConfirmListener with the same array and index, so it acts
            // on the row that was tapped.
            new AlertDialog.Builder(this.oneTransferPage).setTitle(this.oneTransferPage.getString(R.string.PROMPT)).setMessage("您将提交拒绝？").setNegativeButton(this.oneTransferPage.getString(R.string.CANCEL), new OneTransferRejectCancelListener(this)).setPositiveButton(this.oneTransferPage.getString(R.string.OK), new ReviewConfirmListener(this, this.items, index)).show();
        }
        else {
            final Intent intent = new Intent();
            // The index must match the order of the array the list was built from.
            intent.putExtra("businessCode", (String)this.items[index].get("businessCode"));
            intent.putExtra("orderFlowNo", (String)this.items[index].get("orderFlowNo"));
            intent.putExtra("orderState", (String)this.items[index].get("orderState"));
            intent.setClass(this.oneTransferPage, ActivityPBReviewOneTransferDetail.class);
            this.oneTransferPage.startActivityForResult(intent, 10);
        }
    }
}
