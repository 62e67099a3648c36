/*
 * Closes the wrapped activity when a "finish" broadcast arrives, by registering a FinishReceiver
 * for that action through that activity.
 */
package cn.ellator.film.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public class ActivityFinisher {
    Activity activity;
    private BroadcastReceiver receiver = new FinishReceiver(this);

    public void register() {
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("finish");
        activity.registerReceiver(receiver, myFilter);
    }

    /**
     * Pairs with register; unregistering a receiver that is not currently registered throws
     * IllegalArgumentException.
     */
    public void unregister() {
        activity.unregisterReceiver(receiver);
    }

    public ActivityFinisher(Activity mActivity) {
        activity = mActivity;
    }
}
