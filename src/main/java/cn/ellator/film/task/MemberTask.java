/*
 * Calls ApiClient.sendVerifyCode at the fixed API address with the order number given to the
 * constructor. Whatever it returns, including null, is passed to onSuccess.
 */
package cn.ellator.film.task;

import com.partner.api.ApiClient;

public class MemberTask extends AsyncApiTask {
    
    private String orderNo;
    
    public MemberTask(String orderNo, TaskCallback callback) {
        super(callback);
        this.orderNo = orderNo;
    }
    
    @Override
    protected Object fetch() {
        String apiUrl = "http://203.0.113.55:7040/API/ApiDoing.aspx";
        ApiClient client = new ApiClient();
        return client.sendVerifyCode(apiUrl, "YOUR_APP_KEY", "YOUR_APP_SECRET", orderNo);
    }
}
