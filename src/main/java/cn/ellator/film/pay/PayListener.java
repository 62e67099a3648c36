/*
 * Callback that PayManager.pay forwards the context and customer resource map to.
 */
package cn.ellator.film.pay;

import android.content.Context;

import java.util.Map;

public interface PayListener {
    public void onPay(Context context, Map customerResource);
}
