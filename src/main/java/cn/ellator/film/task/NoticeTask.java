package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class NoticeTask extends AsyncApiTask {
    
    private String orderNo;
    
    public NoticeTask(String orderNo, TaskCallback callback) {
        super(callback);
        this.orderNo = orderNo;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getNotice(orderNo);
        
    }
    
}
