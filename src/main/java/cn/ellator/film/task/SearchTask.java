package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class SearchTask extends AsyncApiTask {
    
    private String keyword;
    private String cityId;
    
    public SearchTask(String keyword, String cityId, TaskCallback callback) {
        super(callback);
        this.keyword = keyword;
        this.cityId = cityId;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().search(keyword, cityId);
        
    }
    
}
