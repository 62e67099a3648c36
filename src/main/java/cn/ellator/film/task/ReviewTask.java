/*
 * Queries ApiService.getSeat with the cinema, hall and show numbers on the worker thread and hands
 * the returned object to onSuccess. A JSONException yields only the failure message.
 */
package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class ReviewTask extends AsyncApiTask {
    
    private String cinemaNo;
    private String hallNo;
    private String showNo;
    
    public ReviewTask(String cinemaNo, String hallNo, String showNo, TaskCallback callback) {
        super(callback);
        this.cinemaNo = cinemaNo;
        this.hallNo = hallNo;
        this.showNo = showNo;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getSeat(cinemaNo, hallNo, showNo);
        
    }
    
}
