package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class PageTask extends AsyncApiTask {
    
    private String cityName;
    private int pageIndex;
    private int pageSize;
    
    public PageTask(String cityName, int pageIndex, int pageSize, TaskCallback callback) {
        super(callback);
        this.cityName = cityName;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getPage(cityName, pageIndex, pageSize);
        
    }
    
}
