/*
 * Sets ActivityTransferBig's businessCode from the radio group: "63" when the watched button is
 * checked, "62" for any other checked id, including -1.
 */
package com.belmerix.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class TransferBigRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final RadioButton button;
    final ActivityTransferBig activity;

    TransferBigRadioListener(ActivityTransferBig activity, RadioButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == button.getId()) {
            activity.businessCode = "63";
        } else {
            activity.businessCode = "62";
        }
    }
}
