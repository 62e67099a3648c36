/*
 * Logs in through ApiClient with the account and password. When the login error code is "0", it
 * returns the member record from getMember for that account; otherwise the login result itself
 * goes to the callback through AsyncApiTask's handler.
 */
package cn.ellator.film.task;

import android.content.Context;

import app.model.AddressInfo;

import com.partner.api.ApiClient;

public class AuthTask extends AsyncApiTask {
    
    private String account;
    private String password;
    
    private Context context;
    
    public AuthTask(Context context, String account, String password, TaskCallback callback) {
        super(callback);
        this.account = account;
        this.password = password;
        this.context = context;
    }
    
    @Override
    protected Object fetch() {
        String apiUrl = "http://203.0.113.55:7040/API/ApiDoing.aspx";
        ApiClient client = new ApiClient();
        AddressInfo user = client.login(apiUrl, "YOUR_APP_KEY", "YOUR_APP_SECRET", account, password);
        if ("0".equals(user.getErrCode())) {
            client = new ApiClient();
            return client.getMember(apiUrl, "YOUR_APP_KEY", "YOUR_APP_SECRET", account, "");
        }
        return user;
    }
}
