/*
 * Toggles the single transfer list between browse and edit mode on each press. The mode is stored
 * in the page's pageNo field and the button is relabelled to match.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;

class OneTransferEditToggleListener implements View.OnClickListener {
    final ActivityPBReviewOneTransfer oneTransferPage;
    private final Button toggleButton;

    OneTransferEditToggleListener(final ActivityPBReviewOneTransfer activity, final Button editButton) {
        this.oneTransferPage = activity;
        this.toggleButton = editButton;
    }

    public void onClick(final View v) {
        // 0 = browse mode, 1 = edit (reject) mode
        if (this.oneTransferPage.pageNo == 0) {
            this.toggleButton.setText("完成");
            // OneTransferItemClickListener reads pageNo on every row tap to choose between
            // rejecting the row and opening its detail.
            this.oneTransferPage.pageNo = 1;
        }
        else {
            this.toggleButton.setText("编辑");
            this.oneTransferPage.pageNo = 0;
        }
    }
}
