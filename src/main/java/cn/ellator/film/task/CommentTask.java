/*
 * Loads ApiService.getActivityCinema for one activity number and area number on the worker thread.
 * The returned object is delivered through ResultHandler to onSuccess.
 */
package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class CommentTask extends AsyncApiTask {
    
    private String actNo;
    private String areaNo;
    
    public CommentTask(String actNo, String areaNo, TaskCallback callback) {
        super(callback);
        this.actNo = actNo;
        this.areaNo = areaNo;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getActivityCinema(actNo, areaNo);
        
    }
    
}
