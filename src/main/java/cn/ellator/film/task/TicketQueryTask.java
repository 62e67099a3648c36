/*
 * Requests ApiService.getActivityFilm with the activity, area and cinema numbers on the worker
 * thread. The returned object reaches onSuccess, and a JSONException leaves only the failure
 * message.
 */
package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class TicketQueryTask extends AsyncApiTask {
    
    private String actNo;
    private String areaNo;
    private String cinemaNo;
    
    public TicketQueryTask(String actNo, String areaNo, String cinemaNo, TaskCallback callback) {
        super(callback);
        this.actNo = actNo;
        this.areaNo = areaNo;
        this.cinemaNo = cinemaNo;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getActivityFilm(actNo, areaNo, cinemaNo);
    }
    
}
