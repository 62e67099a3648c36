package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class SeatQueryTask extends AsyncApiTask {
    
    private String movieId;
    private String cityId;
    
    public SeatQueryTask(String movieId, String cityId, TaskCallback callback) {
        super(callback);
        this.movieId = movieId;
        this.cityId = cityId;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().querySeats(movieId, cityId);
    }
    
}
