/*
 * Runs callbacks on the thread whose Looper was current when the task was built, since the
 * no-argument Handler constructor binds to that Looper.
 */
package cn.ellator.film.task;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
    
    final AsyncApiTask task;
    
    ResultHandler(AsyncApiTask task) {
        super();
        this.task = task;
    }
    
    @Override
    public void handleMessage(final Message msg) {
        // A message with what 0 carries the fetch result in obj and calls onSuccess; what 1 calls
        // onFailure. Either is dropped when the callback is null or the task is cancelled.
        switch (msg.what) {
        case 0:
            if (task.callback != null && !task.cancelled) {
                task.callback.onSuccess(msg.obj);
            }
            break;
        case 1:
            if (task.callback != null && !task.cancelled) {
                task.callback.onFailure();
            }
            break;
        default:
            break;
        }
    }
}
