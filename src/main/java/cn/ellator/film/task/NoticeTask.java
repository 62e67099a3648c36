/*
 * Fetches ApiService.getActivityDetail for one activity number on the worker thread and delivers
 * the returned object to the callback.
 */
package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class NoticeTask extends AsyncApiTask {
    
    private String actNo;
    
    public NoticeTask(String actNo, TaskCallback callback) {
        super(callback);
        this.actNo = actNo;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getActivityDetail(actNo);
        
    }
    
}
