/*
 * Click handler for the foreign-currency switch. It asks the activity to toggle fcCheckBox, with
 * switch type "2", for the card selected in the spinner.
 */
package com.belmerix.ui;

import android.view.View;

class DisableCheckClickListener implements android.view.View.OnClickListener {
    final ActivityCreditOnline activity;

    DisableCheckClickListener(final ActivityCreditOnline activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.toggleCheckBox(activity.fcCheckBox,
                (String) activity.accountNos.get(activity.creditNoSpinner.getSelectedItemPosition()), "2");
    }
}
