/*
 * Shake handler: stops the account loader, requests a location, starts the shake animation and
 * vibrates, in that order.
 */
package com.belmerix.ui;

import com.belmerix.shake.OnShakeListener;

class ShakeStateCallback implements OnShakeListener {
    final ActivityTransferShake activity;

    ShakeStateCallback(ActivityTransferShake activity) {
        this.activity = activity;
    }

    @Override // com.belmerix.shake.OnShakeListener
    public void onShake() {
        this.activity.accountLoader.unregister();
        this.activity.locationClient.requestLocation();
        this.activity.startShakeAnimation();
        this.activity.vibrate2();
    }
}
