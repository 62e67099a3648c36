package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class TicketQueryTask extends AsyncApiTask {
    
    private String cityId;
    private String cinemaId;
    private String date;
    
    public TicketQueryTask(String cityId, String cinemaId, String date, TaskCallback callback) {
        super(callback);
        this.cityId = cityId;
        this.cinemaId = cinemaId;
        this.date = date;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().queryTickets(cityId, cinemaId, date);
    }
    
}
