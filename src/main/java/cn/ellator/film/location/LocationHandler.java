/*
 * Runs on the Looper it was created on and passes each message's String payload to the owning
 * locator's callback.
 */
package cn.ellator.film.location;

import android.os.Handler;
import android.os.Message;

class LocationHandler extends Handler {
    final AddressLocator owner;

    LocationHandler(AddressLocator owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.callback.onCityResolved((String) msg.obj);
    }
}
