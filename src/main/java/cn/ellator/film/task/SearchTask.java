/*
 * Calls ApiService.getCinemas with the area number and film number in the background and delivers
 * the result to the callback when the task is not cancelled.
 */
package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class SearchTask extends AsyncApiTask {
    
    private String areaNo;
    private String filmNo;
    
    public SearchTask(String areaNo, String filmNo, TaskCallback callback) {
        super(callback);
        this.areaNo = areaNo;
        this.filmNo = filmNo;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getCinemas(areaNo, filmNo);
        
    }
    
}
