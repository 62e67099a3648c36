package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class CityTask extends AsyncApiTask {
    
    private int cityId;
    
    public CityTask(int cityId, TaskCallback callback) {
        super(callback);
        this.cityId = cityId;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getCity(cityId);
    }
    
}
