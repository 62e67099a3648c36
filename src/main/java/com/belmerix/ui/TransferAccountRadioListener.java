/*
 * Sets the transfer activity's businessCode from the radio group: "63" when the watched button is
 * checked, "62" for any other checked id.
 */
package com.belmerix.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class TransferAccountRadioListener implements RadioGroup.OnCheckedChangeListener {
    private final RadioButton button;
    final ActivityTransferAccount activity;

    TransferAccountRadioListener(ActivityTransferAccount activity, RadioButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Any other id, including -1 when the group is cleared, selects "62".
        // TransferConfirmClickListener later sends businessCode as intentAccountReceiptType.
        if (checkedId == button.getId()) {
            activity.businessCode = "63";
        } else {
            activity.businessCode = "62";
        }
    }
}
