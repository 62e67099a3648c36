/*
 * Opens the batch-transfer review screen from the review-authorization screen when the attached
 * view is clicked, using request code 10. The clicked view itself is not inspected.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class ReviewBatchTransferClickListener implements View.OnClickListener {
    final ActivityPBReviewAuthorization activity;

    ReviewBatchTransferClickListener(ActivityPBReviewAuthorization activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityPBReviewAuthorization owner = activity;
        Intent intent = new Intent();
        intent.setClass(owner, ActivityPBReviewBatchTransfer.class);
        owner.startActivityForResult(intent, 10);
    }
}
