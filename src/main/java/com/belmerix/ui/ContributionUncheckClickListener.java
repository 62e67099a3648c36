/*
 * Unchecks the contribution checkbox whenever the attached view is clicked; the checkbox notifies
 * its change listener only if it was checked before.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.CheckBox;

class ContributionUncheckClickListener implements View.OnClickListener {
    final ActivitySelfLoanEnterInfo activity;
    private final CheckBox checkbox;

    ContributionUncheckClickListener(ActivitySelfLoanEnterInfo activity,
                                      CheckBox checkbox) {
        this.activity = activity;
        this.checkbox = checkbox;
    }

    @Override
    public void onClick(View v) {
        checkbox.setChecked(false);
    }
}
