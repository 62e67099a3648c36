/*
 * Finishes the owning ActivityFinisher's activity when a "finish" broadcast arrives.
 */
package cn.ellator.film.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
    final ActivityFinisher host;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked here too, so other broadcasts never finish the activity.
        if (intent.getAction().equals("finish"))
            host.activity.finish();
    }

    FinishReceiver(ActivityFinisher activityfinisher) {
        super();
        host = activityfinisher;
    }
}
