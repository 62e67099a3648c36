package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class ListTask extends AsyncApiTask {
    
    private String couponCode;
    
    public ListTask(String couponCode, TaskCallback callback) {
        super(callback);
        this.couponCode = couponCode;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getList(couponCode);
        
    }
    
}
