/*
 * Flips the batch list page between its two tap modes on each press. The mode is written into the
 * page's shared pageIndex field and the button is relabelled to match.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;

class BatchListEditToggleListener implements View.OnClickListener {
    final ActivityPBReviewBatchList batchListPage;
    private final Button toggleButton;

    BatchListEditToggleListener(final ActivityPBReviewBatchList activity, final Button button) {
        this.batchListPage = activity;
        this.toggleButton = button;
    }

    @Override
    public void onClick(final View v) {
        // 0 = browse mode, 1 = edit (reject) mode
        if (this.batchListPage.pageIndex == 0) {
            this.toggleButton.setText("完成");
            // BatchListItemClickListener reads this field on every row tap to choose between
            // rejecting the row and opening its detail.
            this.batchListPage.pageIndex = 1;
        }
        else {
            this.toggleButton.setText("编辑");
            this.batchListPage.pageIndex = 0;
        }
    }
}
