package com.belmerix.ui;

import com.baidu.location.a_2;
import com.baidu.location.c;

class ShakeLocationListener implements c {
    final ActivityTransferShake shake;

    ShakeLocationListener(ActivityTransferShake ctx) {
        shake = ctx;
    }

    /**
     * Stores loc.a() and loc.b() as latitude and longitude; each update overwrites the last.
     */
    public void a(a_2 loc) {
        shake.latitude = loc.a();
        shake.longitude = loc.b();
    }

    public void b(a_2 loc) {

    }
}
