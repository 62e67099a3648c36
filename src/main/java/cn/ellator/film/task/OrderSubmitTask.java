/*
 * Sends ApiClient.register to the fixed API address with the merchant id, begin time and end time,
 * plus fixed values such as 0 and 2, and passes its return value to the callback.
 */
package cn.ellator.film.task;

import com.partner.api.ApiClient;

public class OrderSubmitTask extends AsyncApiTask {
    
    private int merchantId;
    private String beginTime;
    private String endTime;
    private String contact;
    private String note;
    
    /**
     * This constructor leaves contact and note null; only the six-argument constructor sets them.
     */
    public OrderSubmitTask(int merchantId, String beginTime, String endTime, TaskCallback callback) {
        super(callback);
        this.merchantId = merchantId;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }
    
    public OrderSubmitTask(int merchantId, String beginTime, String endTime, String contact, String note,
            TaskCallback callback) {
        super(callback);
        this.merchantId = merchantId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.contact = contact;
        this.note = note;
    }
    
    @Override
    protected Object fetch() {
        String apiUrl = "http://203.0.113.55:7040/API/ApiDoing.aspx";
        ApiClient client = null;
        if ("VIP".equals("library")) {
            client = new ApiClient();
            return client.register(apiUrl, "YOUR_APP_KEY", "YOUR_APP_SECRET", merchantId, beginTime, "", contact, endTime, "",
                    note, 0, "", 2, "");
        } else {
            client = new ApiClient();
            // Here empty strings sit in the argument positions where the other branch passes
            // contact and note.
            return client.register(apiUrl, "YOUR_APP_KEY", "YOUR_APP_SECRET", merchantId, beginTime, "", "", endTime, "", "", 0, "", 2, "");
        }
    }
}
