package app.core.net.request;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the member-system request text {"head":{tradeId, timestamp, validCode, appKey},
 * "body":{...}}. validCode is the upper-case hex MD5 of timestamp followed by the app secret;
 * a null body leaves the body key out.
 */
public class RequestBuilder {

    public static String buildRequest(String action, String appKey, String appSecret, JSONObject body) {
        JSONObject request = new JSONObject();
        try {
            JSONObject head = new JSONObject();
            String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            head.put("tradeId", action);
            head.put("timestamp", timestamp);
            head.put("validCode", md5Hex(timestamp + appSecret).toUpperCase());
            head.put("appKey", appKey);
            request.put("head", head);
            if (body != null) {
                request.put("body", body);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request.toString();
    }

    private static String md5Hex(String text) {
        StringBuilder builder = new StringBuilder();
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            for (int i = 0; i < hash.length; i++) {
                builder.append(Integer.toHexString((hash[i] & 0xff) | 0x100).substring(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
