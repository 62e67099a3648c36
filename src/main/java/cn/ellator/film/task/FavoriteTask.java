package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class FavoriteTask extends AsyncApiTask {
    
    private String cityCode;
    private String cinemaCode;
    
    public FavoriteTask(String cityCode, String cinemaCode, TaskCallback callback) {
        super(callback);
        this.cityCode = cityCode;
        this.cinemaCode = cinemaCode;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().addFavorite(cityCode, cinemaCode);
        
    }
    
}
