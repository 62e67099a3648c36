/*
 * Calls ApiClient.modifyPwd at the fixed API address with, in order, the constant 1, the show id,
 * an empty string, the count, the date and the time, and passes the returned object to the
 * callback.
 */
package cn.ellator.film.task;

import com.partner.api.ApiClient;

public class TradeTask extends AsyncApiTask {
    
    private String showId;
    private int count;
    private String date;
    private String time;
    
    public TradeTask(String showId, int count, String date, String time, TaskCallback callback) {
        super(callback);
        this.showId = showId;
        this.count = count;
        this.date = date;
        this.time = time;
    }
    
    @Override
    protected Object fetch() {
        String apiUrl = "http://203.0.113.55:7040/API/ApiDoing.aspx";
        ApiClient client = new ApiClient();
        return client
        .modifyPwd(apiUrl, "YOUR_APP_KEY", "YOUR_APP_SECRET", 1, showId, "", count, date, time);
    }
}
