/*
 * Logs in through ApiClient.login, using tradeId and sessionId as the two credentials. When the
 * login error code is "0", it calls modifyMobile with the user id and tradeId and returns that
 * result. A null login result returns null, and a non-zero code returns the login result itself.
 */
package cn.ellator.film.task;

import app.model.ContentBase;

import com.partner.api.ApiClient;

public class RechargeTask extends AsyncApiTask {
    
    private int userId;
    private String tradeId;
    private String sessionId;
    
    public RechargeTask(int userId, String tradeId, String sessionId, TaskCallback callback) {
        super(callback);
        this.userId = userId;
        this.tradeId = tradeId;
        this.sessionId = sessionId;
    }
    
    @Override
    protected Object fetch() {
        String apiUrl = "http://203.0.113.55:7040/API/ApiDoing.aspx";
        ApiClient client = new ApiClient();
        Object obj = client.login(apiUrl, "YOUR_APP_KEY", "YOUR_APP_SECRET", tradeId, sessionId);
        if (obj != null) {
            // The login result is cast to ContentBase, so it must be one.
            if ("0".equals(((ContentBase) obj).getErrCode())) {
                client = new ApiClient();
                return client.modifyMobile(apiUrl, "YOUR_APP_KEY", "YOUR_APP_SECRET", userId, tradeId);
            }
        } else {
            return null;
        }
        return obj;
        
    }
}
