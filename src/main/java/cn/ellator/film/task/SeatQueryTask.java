/*
 * Fetches ApiService.getShowTime for a cinema number and film number on the worker thread and
 * passes the returned object to onSuccess.
 */
package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class SeatQueryTask extends AsyncApiTask {
    
    private String cinemaNo;
    private String filmNo;
    
    public SeatQueryTask(String cinemaNo, String filmNo, TaskCallback callback) {
        super(callback);
        this.cinemaNo = cinemaNo;
        this.filmNo = filmNo;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getShowTime(cinemaNo, filmNo);
    }
    
}
