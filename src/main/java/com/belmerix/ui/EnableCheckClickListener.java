/*
 * Click handler for the RMB switch. It asks the activity to toggle rmbCheckBox, with switch type
 * "1", for the card selected in the spinner.
 */
package com.belmerix.ui;

import android.view.View;

class EnableCheckClickListener implements android.view.View.OnClickListener {
    final ActivityCreditOnline activity;

    EnableCheckClickListener(final ActivityCreditOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.toggleCheckBox(activity.rmbCheckBox,
                (String) activity.accountNos.get(activity.creditNoSpinner.getSelectedItemPosition()), "1");
    }
}
