/*
 * Opens the investment review list from the authorisation page when its view is clicked. It is
 * started for a result with request code 10, so results from that page come back here.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class ReviewAuthOpenListener implements View.OnClickListener {
    final ActivityPBReviewAuthorization authorizationPage;

    ReviewAuthOpenListener(final ActivityPBReviewAuthorization page) {
        this.authorizationPage = page;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent();
        intent.setClass(this.authorizationPage, ActivityPBReviewInvestment.class);
        this.authorizationPage.startActivityForResult(intent, 10);
    }
}
