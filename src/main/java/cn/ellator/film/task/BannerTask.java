package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class BannerTask extends AsyncApiTask {
    
    private int bannerId;
    
    public BannerTask(int bannerId, TaskCallback callback) {
        super(callback);
        this.bannerId = bannerId;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getBanner(bannerId);
        
    }
    
}
