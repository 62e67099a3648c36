package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class DetailTask extends AsyncApiTask {
    
    private String mobile;
    
    public DetailTask(String mobile, TaskCallback callback) {
        super(callback);
        this.mobile = mobile;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getDetail(mobile);
        
    }
    
}
