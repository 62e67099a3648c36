/*
 * Sends signed JSON requests as POST form bodies and turns the token reply into a UserProfile.
 * applyForToken builds the body with buildBody. requestSignedData wraps it with RequestBuilder,
 * posts it through openPostStream, then decodes and un-gzips the reply. parseResponse reads the
 * head through parseHead and, on error code "0", the body. The session cookie is kept in
 * AppStorage: each post sends the stored value, and a 200 reply with a Set-Cookie value replaces
 * it.
 */
package cn.ellator.film.network;

import app.model.ContentBase;
import app.model.UserProfile;
import app.core.net.request.RequestBuilder;
import app.core.net.util.SessionManager;
import app.core.net.util.StreamReader;

import android.content.Context;
import android.util.Log;

import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.ByteDecoder;
import cn.ellator.film.util.DebugLog;
import cn.ellator.film.util.HostMap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpApi {
    
    /**
     * Returns null when any step throws an IOException or the reply is not valid JSON. A reply
     * with an error code other than "0" still gives a UserProfile, holding only the head fields.
     */
    public static UserProfile applyForToken(String realUrl, String appKey, String appSecret, int userId, String sign, Context context) {
        Log.d("HttpAbstract", "exeApplyToken===>");
        try {
            JSONObject jsonParam = buildBody(userId, sign);
            String jsonResponse = requestSignedData(realUrl, "applyToken", appKey, appSecret, jsonParam, context);
            return (UserProfile) parseResponse(jsonResponse);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns the same object it was given, which is why callers can cast the result back to their
     * own subtype. Keys are read in order and a JSONException is swallowed, so a missing key keeps
     * the fields set before it and skips the rest.
     */
    public static ContentBase parseHead(ContentBase contentBase, JSONObject head) {
        try {
            contentBase.setTradeId(head.getString("tradeId"));
            contentBase.setName(head.getString("timestamp"));
            contentBase.setErrCode(head.getString("errCode"));
            // Error code "-4055" clears the shared SessionManager. This check runs before errMsg
            // is read, so it still happens when errMsg is absent.
            if ("-4055".equals(contentBase.getErrCode())) {
                SessionManager.getInstance().clear();
            }
            contentBase.setErrMsg(head.getString("errMsg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentBase;
    }
    
    /**
     * Returns the response stream only for HTTP 200; any other status or any caught exception
     * yields null.
     */
    protected static InputStream openPostStream(String urlString, String jsonRequestString, boolean zip,
            Context context) {
        Log.i("HttpAbstract", "url==>" + urlString);
        InputStream response = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(HostMap.map(urlString)).openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            // The body is "zip=<flag>&param=<json>" with the JSON appended as is, so zip true with
            // "{}" gives "zip=true&param={}".
            StringBuilder builder = new StringBuilder();
            builder.append("zip").append("=").append(zip).append("&").append("param").append("=")
            .append(jsonRequestString);
            Log.i("HttpAbstract", "params==>" + builder.toString());
            byte[] requestStringBytes = builder.toString().getBytes("UTF-8");
            // The header carries the UTF-8 byte count, 17 for the example above; each non-ASCII
            // character adds more than one byte.
            connection.setRequestProperty("Content-length", "" + requestStringBytes.length);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setConnectTimeout(30 * 1000);
            
            // only whether a session is stored is logged, not the session id itself
            Log.i("NetDebug", "User=sessionId=set==>" + (AppStorage.getUserSessionId(context) != null));
            if (AppStorage.getUserSessionId(context) != null && !"".equals(AppStorage.getUserSessionId(context))) {
                connection.setRequestProperty("cookie", AppStorage.getUserSessionId(context));
            }
            
            // This call must follow every setRequestProperty call, because getOutputStream
            // connects and headers can no longer be changed after that.
            writeBody(connection, requestStringBytes);
            
            int responseCode = connection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == responseCode) {
                response = connection.getInputStream();
                String cookieValue = connection.getHeaderField("Set-Cookie");
                Log.i("NetDebug", "User=sessionId=get==>" + (cookieValue != null));
                if (cookieValue != null && !"".equals(cookieValue)) {
                    // Only the text before the first ';' is stored, so "SID=abc; Path=/" becomes
                    // "SID=abc"; with no ';' the whole value is kept.
                    int end = cookieValue.indexOf(";");
                    AppStorage.setUserSessionId(context, end >= 0 ? cookieValue.substring(0, end) : cookieValue);
                }
            } else {
                Log.e("NetDebug", "HttpURLConnection=Code===>" + responseCode);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
    
    /** Writes the request body; a failed write closes the stream and drops the connection. */
    static void writeBody(HttpURLConnection connection, byte[] body) throws IOException {
        OutputStream outputStream = connection.getOutputStream();
        try {
            outputStream.write(body);
            outputStream.flush();
        } catch (IOException e) {
            // Both openPostStream methods catch the rethrown IOException and return null, so a
            // failed write surfaces to them as a null stream.
            connection.disconnect();
            throw e;
        } finally {
            outputStream.close();
        }
    }
    
    /**
     * Only when the head error code is "0" are appKey, userId, token and sign read from the body,
     * and name is then overwritten with the body timestamp. Invalid JSON, a missing head, or a
     * missing body key on success returns null. Missing head keys do not, since parseHead catches
     * them.
     */
    public static Object parseResponse(String jsonText) {
        JSONObject jsonObject;
        UserProfile user = null;
        try {
            jsonObject = new JSONObject(jsonText);
            user = new UserProfile();
            JSONObject head = jsonObject.getJSONObject("head");
            user = (UserProfile) parseHead(user, head);
            if (user.getErrCode() != null && "0".equals(user.getErrCode())) {
                JSONObject body = jsonObject.getJSONObject("body");
                user.setAppKey(body.getString("appKey"));
                user.setUserId(body.getInt("userId"));
                user.setName(body.getString("timestamp"));
                user.setToken(body.getString("token"));
                user.setSign(body.getString("sign"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            user = null;
        }
        return user;
    };
    
    /**
     * Always posts with zip=true. An IOException from the post, decode or gunzip step reaches the
     * caller.
     */
    public static String requestSignedData(String microWeatherUrl, String actionMethod, String appKey,
            String appSecret, JSONObject jsonObject, Context context) throws IOException {
        Log.d("HttpAbstract", "getNetDataInformation===>jsonObject===>" + jsonObject);
        InputStream urlInputStream = openPostStream(microWeatherUrl, RequestBuilder.buildRequest(actionMethod, appKey,
                appSecret, jsonObject), true, context);
        String base64EncodedString = StreamReader.read(urlInputStream);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Log.d("HttpAbstract", "baos.toString===>" + base64EncodedString);
        byte[] gzipByteArray = ByteDecoder.decode(base64EncodedString);
        ByteArrayInputStream bais = new ByteArrayInputStream(gzipByteArray);
        // GZIPInputStream reads the gzip header in its constructor, so decoded bytes that are not
        // gzip data throw an IOException here.
        GZIPInputStream gzipinputStream = new GZIPInputStream(bais);
        String jsonText = StreamReader.read(gzipinputStream);
        baos.close();
        Log.d("HttpAbstract", "getNetDataInformation===>" + actionMethod + "===>" + jsonText);
        return jsonText;
    }
    
    /**
     * Returns null unless userId is positive and sign is non-empty; for example, userId 0 or sign
     * "" gives null. Otherwise the object holds just those two keys.
     */
    public static JSONObject buildBody(int userId, String sign) {
        JSONObject objJson = null;
        try {
            DebugLog.log("NetDebug", "userId===>" + userId);
            DebugLog.log("NetDebug", "sign===>" + sign);
            if (userId > 0 && sign != null && !"".equals(sign)) {
                objJson = new JSONObject();
                objJson.put("userId", userId);
                objJson.put("sign", sign);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLog.log("NetDebug", "json=body==>" + objJson);
        return objJson;
    };
    
}
