/*
 * Fetches ApiService.getCinemaInfo for a single cinema number in the background and hands the
 * result to the callback, unless the task was cancelled first.
 */
package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class DetailTask extends AsyncApiTask {
    
    private String cinemaNo;
    
    public DetailTask(String cinemaNo, TaskCallback callback) {
        super(callback);
        this.cinemaNo = cinemaNo;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getCinemaInfo(cinemaNo);
        
    }
    
}
