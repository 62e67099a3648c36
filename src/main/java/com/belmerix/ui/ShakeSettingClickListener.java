/*
 * Settings button on the shake screen: stops the account loader, then opens the settings screen
 * for result with the current card type and request code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;

class ShakeSettingClickListener implements View.OnClickListener {
    final ActivityTransferShake activity;

    ShakeSettingClickListener(ActivityTransferShake activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The loader may not exist yet, so it is null-checked before unregistering.
        if (this.activity.accountLoader != null) {
            this.activity.accountLoader.unregister();
        }
        Intent intent = new Intent(this.activity, ActivityTransferShakeSetting.class);
        intent.putExtra("cardType", this.activity.cardType);
        this.activity.startActivityForResult(intent, 10);
    }
}
