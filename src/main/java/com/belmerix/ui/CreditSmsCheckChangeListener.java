/*
 * Keeps the credit screen's mobile field and SMS button in step with a checkbox, showing both when
 * it is checked and hiding both when it is cleared.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

class CreditSmsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityTransferConfirmCredit activity;
    private final Button smsButton;

    CreditSmsCheckChangeListener(ActivityTransferConfirmCredit activity, Button smsButton) {
        this.activity = activity;
        this.smsButton = smsButton;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            activity.mobileEdit.setVisibility(View.VISIBLE);
            smsButton.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden views also give up their layout space.
            activity.mobileEdit.setVisibility(View.GONE);
            smsButton.setVisibility(View.GONE);
        }
    }
}
