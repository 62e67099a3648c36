/*
 * Settings click handler that opens ActivityStartPass with request code 10, so the settings
 * activity receives its result through onActivityResult.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class SettingPasswordListener implements View.OnClickListener {
    final ActivitySetting activity;

    SettingPasswordListener(ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ActivityStartPass.class);
        activity.startActivityForResult(intent, 10);
    }
}
