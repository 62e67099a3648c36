/*
 * Shows the confirmation screen's mobile number field and SMS button while the checkbox is
 * checked, and hides both when it is cleared.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

class SmsCheckChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    final ActivityTransferConfirm activity;
    private final Button smsButton;

    SmsCheckChangeListener2(ActivityTransferConfirm activity, Button smsButton) {
        this.activity = activity;
        this.smsButton = smsButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            activity.mobileNoEdit.setVisibility(View.VISIBLE);
            smsButton.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the row collapses instead of leaving a gap.
            activity.mobileNoEdit.setVisibility(View.GONE);
            smsButton.setVisibility(View.GONE);
        }
    }
}
