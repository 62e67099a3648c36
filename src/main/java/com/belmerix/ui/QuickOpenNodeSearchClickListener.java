/*
 * Takes the search box text as the bank-name filter and goes back to page 1, so the new results
 * start at their first page. It then reloads the list.
 */
package com.belmerix.ui;

import android.view.View;

class QuickOpenNodeSearchClickListener implements View.OnClickListener {
    final ActivityTransferQuickOpenNodeList activity;

    QuickOpenNodeSearchClickListener(ActivityTransferQuickOpenNodeList activityTransferQuickOpenNodeList) {
        this.activity = activityTransferQuickOpenNodeList;
    }

    @Override
    public void onClick(View v) {
        this.activity.bankName = this.activity.searchInput.getText().toString();
        this.activity.currentPage = 1;
        this.activity.loadCurrentPage();
    }
}
