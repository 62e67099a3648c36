/*
 * Keeps the settings activity's selectedIndex equal to the spinner position; the submit handler
 * later uses that index to pick from accountNos.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

class ShakeSettingSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ActivityTransferShakeSetting activity;

    ShakeSettingSpinnerListener(ActivityTransferShakeSetting activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedIndex = position;
    }

    /**
     * Losing the selection leaves the last stored index in place.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
