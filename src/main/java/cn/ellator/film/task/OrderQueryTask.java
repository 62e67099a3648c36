/*
 * Fetches ApiClient.getUserInfo for the member id from the fixed API address on the worker thread
 * and hands the returned object to onSuccess.
 */
package cn.ellator.film.task;

import com.partner.api.ApiClient;

public class OrderQueryTask extends AsyncApiTask {
    
    private int memberId;
    
    public OrderQueryTask(int memberId, TaskCallback callback) {
        super(callback);
        this.memberId = memberId;
    }
    
    @Override
    protected Object fetch() {
        String apiUrl = "http://203.0.113.55:7040/API/ApiDoing.aspx";
        ApiClient client = new ApiClient();
        return client.getUserInfo(apiUrl, "YOUR_APP_KEY", "YOUR_APP_SECRET", memberId);
    }
}
