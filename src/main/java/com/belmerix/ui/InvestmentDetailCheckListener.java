/*
 * Ties a checkbox on the investment detail page to a details layout's visibility and to the page's
 * authFlag string, which holds a text flag rather than a boolean.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

class InvestmentDetailCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityPBReviewInvestmentDetail detailPage;
    private final LinearLayout detailsLayout;

    InvestmentDetailCheckListener(final ActivityPBReviewInvestmentDetail activity, final LinearLayout layout) {
        this.detailPage = activity;
        this.detailsLayout = layout;
    }

    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            this.detailsLayout.setVisibility(View.VISIBLE);
            this.detailPage.authFlag = "1";
        }
        else {
            // INVISIBLE keeps the layout's space, unlike the GONE used on the batch transfer
            // detail page.
            this.detailsLayout.setVisibility(View.INVISIBLE);
            this.detailPage.authFlag = "0";
        }
    }
}
