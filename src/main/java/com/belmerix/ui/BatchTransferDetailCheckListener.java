/*
 * Ties a checkbox on the batch transfer detail page to the visibility of a details layout and to
 * the page's enabled flag. BatchTransferSubmitConfirmListener later reads that flag to decide
 * whether a dynamic password is required on submit.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

class BatchTransferDetailCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityPBReviewBatchTransferDetail detailPage;
    private final LinearLayout detailsLayout;

    BatchTransferDetailCheckListener(final ActivityPBReviewBatchTransferDetail activity, final LinearLayout layout) {
        this.detailPage = activity;
        this.detailsLayout = layout;
    }

    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            this.detailsLayout.setVisibility(View.VISIBLE);
            this.detailPage.enabled = true;
        }
        else {
            // GONE, unlike INVISIBLE, also frees the space the layout took.
            this.detailsLayout.setVisibility(View.GONE);
            this.detailPage.enabled = false;
        }
    }
}
