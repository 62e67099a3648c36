package cn.ellator.film.task;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;

/**
 * Abstract class for executing an API with a callback that runs on the UI thread.
 * It starts up on a worker thread, and then executes the callback on the UI thread.
 */
public abstract class AsyncApiTask extends Thread {
    
    private final int successWhat = 0;
    private final int failWhat = 1;
    
    TaskCallback callback;
    boolean cancelled = false;
    
    private Handler handler;
    
    /**
     * Constructor for a given callback.
     * 
     * @param callback The callback to run.
     */
    public AsyncApiTask(TaskCallback callback) {
        super();
        this.handler = new ResultHandler(this);
        this.callback = callback;
    }
    
    /**
     * Perform the network operations to populate the API results.
     * 
     * @return The object to pass to the callback.
     */
    protected abstract Object fetch() throws JSONException;
    
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
    
    @Override
    public void run() {
        try {
            Object result = this.fetch();
            Message msg = handler.obtainMessage();
            msg.what = successWhat;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        } finally {
            Message msg = handler.obtainMessage();
            msg.what = failWhat;
            handler.sendMessage(msg);
        }
    }
    
}
