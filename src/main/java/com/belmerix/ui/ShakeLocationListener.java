package com.belmerix.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class ShakeLocationListener implements BDLocationListener {
    final ActivityTransferShake shake;

    ShakeLocationListener(ActivityTransferShake ctx) {
        shake = ctx;
    }

    /**
     * Stores loc.getLatitude() and loc.getLongitude() as latitude and longitude; each update
     * overwrites the last.
     */
    public void a(BDLocation loc) {
        shake.latitude = loc.getLatitude();
        shake.longitude = loc.getLongitude();
    }

    public void b(BDLocation loc) {

    }
}
