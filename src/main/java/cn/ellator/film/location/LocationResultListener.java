/*
 * Receives location results from the LocationClient for an AddressLocator. Method a turns a null
 * location into the failure text on the handler and otherwise hands the coordinates to resolveCity
 * on a new thread. Method b reports the failure text only for a null location.
 */
package cn.ellator.film.location;

import android.os.Message;

import cn.ellator.film.resources.StringIds;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationResultListener implements BDLocationListener {
    final AddressLocator owner;

    LocationResultListener(AddressLocator owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a(BDLocation location) {
        owner.locator.c();
        // A null location reports the failure text. Otherwise the network lookup runs on a new
        // thread, as this call arrives on the main thread.
        if (null == location) {
            final Message locateRsltMessage = owner.handler.obtainMessage();
            locateRsltMessage.obj = owner.context.getResources().getString(StringIds.stringWrong());
            owner.handler.sendMessage(locateRsltMessage);
        } else {
            // The coordinates are copied into final locals so the anonymous thread can capture
            // them.
            final double lat = location.getLatitude();
            final double lng = location.getLongitude();
            new Thread() {
                @Override
                public void run() {
                    owner.resolveCity(lat, lng);
                }
            }.start();
        }
    }

    @Override
    public void b(BDLocation loc) {
        owner.locator.c();
        // A non-null location reaching this method posts nothing.
        if (null == loc) {
            final Message locateRsltMessage = owner.handler.obtainMessage();
            locateRsltMessage.obj = owner.context.getResources().getString(StringIds.stringWrong());
            owner.handler.sendMessage(locateRsltMessage);
        }
    }
}
