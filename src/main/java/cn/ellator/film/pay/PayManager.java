/*
 * Holds a single process-wide PayListener. pay forwards to it and throws IllegalStateException
 * when none is set, so setListener must be called before pay.
 */
package cn.ellator.film.pay;

import android.content.Context;

import java.util.Map;

public class PayManager {
    public static PayManager INSTANCE = new PayManager();
    private PayListener listener;
    
    private PayManager() {
        
    }
    
    public static PayManager getInstance() {
        return INSTANCE;
    }
    
    public void pay(Context context, Map customerResource) {
        if (listener != null)
            listener.onPay(context, customerResource);
        else
            throw new IllegalStateException("please get EllatorPay object and setListener!");
    }
    
    /**
     * Passing null clears the listener, after which pay throws.
     */
    public void setListener(PayListener payInterface) {
        listener = payInterface;
    }
    
}
