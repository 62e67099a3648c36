/*
 * Runs a two-step login. First, HttpApi.applyForToken is called with the user id and the sign
 * stored in AppStorage. Then, on error code "0", TokenLoginApi.tokenLogin is called against the
 * payCode address with a second app key. The task returns the LoginResult, the UserProfile when
 * the token step reports an error, or null when that step failed outright.
 */
package cn.ellator.film.task;

import android.content.Context;

import app.model.UserProfile;

import cn.ellator.film.network.HttpApi;
import cn.ellator.film.network.TokenLoginApi;
import cn.ellator.film.util.AppStorage;

public class SessionLoginTask extends AsyncApiTask {
    
    private int userId;
    private String payCode;
    private Context context;
    
    public SessionLoginTask(Context context, int userId, String payCode, TaskCallback callback) {
        super(callback);
        this.userId = userId;
        this.payCode = payCode;
        this.context = context;
    }
    
    @Override
    protected Object fetch() {
        
        String appKey = "YOUR_APP_KEY";
        String appSecret = "YOUR_APP_SECRET";
        String realUrl = "http://203.0.113.55:7040/API/ApiDoing.aspx";
        UserProfile user = HttpApi.applyForToken(realUrl, appKey, appSecret, userId, AppStorage.getSign(context),
                context);
        if (user != null) {
            if ("0".equals(user.getErrCode())) {
                appKey = "YOUR_LOGIN_APP_KEY";
                appSecret = "YOUR_APP_SECRET";
                realUrl = payCode;
                
                String bodyAppKey = appSecret;
                int payMxId = userId;
                // getName holds the body timestamp here, because HttpApi.parseResponse overwrites
                // the head timestamp on success.
                String timestamp = user.getName();
                String token = user.getToken();
                String sign = user.getSign();
                return TokenLoginApi.tokenLogin(realUrl, appKey, appSecret, bodyAppKey, payMxId, timestamp, token, sign);
            } else
                return user;
        }
        return null;
    }
    
}
