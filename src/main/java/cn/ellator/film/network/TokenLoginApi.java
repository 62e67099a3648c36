/*
 * Performs the token login. buildLoginBody packs the app key, user id, timestamp, token and sign.
 * requestSignedData wraps that body with RequestBuilder, posts it with zip=true, and decodes and
 * un-gzips the reply. parseLoginResponse then turns the JSON into a LoginResult. Unlike HttpApi,
 * the session cookie lives in the SessionManager singleton: it is sent whenever one is held, and a
 * Set-Cookie value is recorded only while none is held, so this class never replaces a cookie it
 * already has.
 */
package cn.ellator.film.network;

import app.model.ContentBase;
import app.core.net.request.RequestBuilder;
import app.core.net.util.SessionManager;
import app.core.net.util.StreamReader;

import android.util.Log;

import cn.ellator.film.model.LoginResult;
import cn.ellator.film.util.ByteDecoder;
import cn.ellator.film.util.DebugLog;
import cn.ellator.film.util.HostMap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenLoginApi {
    /**
     * Same head handling as HttpApi.parseHead: it returns the passed object, stores the timestamp
     * as name, clears SessionManager on "-4055", and stops at the first missing key without
     * throwing.
     */
    public static ContentBase parseHead(ContentBase contentBase, JSONObject head) {
        try {
            contentBase.setTradeId(head.getString("tradeId"));
            contentBase.setName(head.getString("timestamp"));
            contentBase.setErrCode(head.getString("errCode"));
            if ("-4055".equals(contentBase.getErrCode())) {
                SessionManager.getInstance().clear();
            }
            contentBase.setErrMsg(head.getString("errMsg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentBase;
    }
    
    // 会员免登陆
    public static LoginResult tokenLogin(String realUrl, String appKey, String appSecret, String bodyAppKey, int userId,
            String timestamp, String token, String sign) {
        // Returns null when a step throws an IOException, and parseLoginResponse returns null for
        // invalid JSON. An error reply yields a LoginResult with head fields only.
        try {
            JSONObject jsonParam = buildLoginBody(bodyAppKey, userId, timestamp, token, sign);
            DebugLog.log("NetDebug", "json=exeTokenLogin===>" + jsonParam);
            String jsonResponse = requestSignedData(realUrl, "tokenLogin", appKey, appSecret, jsonParam);
            DebugLog.log("NetDebug", "jsonParam=exeTokenLogin===>" + jsonResponse);
            return (LoginResult) parseLoginResponse(jsonResponse);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns the response stream only for HTTP 200, and null otherwise, including on any caught
     * exception. Unlike HttpApi, it logs nothing for a non-200 status.
     */
    public static InputStream openPostStream(String urlString, String jsonRequestString, boolean zip) {
        Log.i("NetDebug", "url==>" + urlString);
        InputStream response = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(HostMap.map(urlString)).openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            StringBuilder builder = new StringBuilder();
            builder.append("zip").append("=").append(zip).append("&").append("param").append("=")
            .append(jsonRequestString);
            Log.i("NetDebug", "params==>" + builder.toString());
            byte[] requestStringBytes = builder.toString().getBytes("UTF-8");
            connection.setRequestProperty("Content-length", "" + requestStringBytes.length);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setConnectTimeout(30 * 1000);
            // The header is sent whenever a cookie is held, even an empty one.
            if (SessionManager.getInstance().getCookie() != null) {
                connection.setRequestProperty("Cookie", SessionManager.getInstance().getCookie());
            }
            
            HttpApi.writeBody(connection, requestStringBytes);
            
            int responseCode = connection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == responseCode) {
                response = connection.getInputStream();
                // The value is cut at the first ';' as in HttpApi. An empty Set-Cookie value
                // passes the null check and is stored as an empty cookie.
                if (SessionManager.getInstance().getCookie() == null) {
                    String cookieValue = connection.getHeaderField("Set-Cookie");
                    if (cookieValue != null) {
                        int end = cookieValue.indexOf(";");
                        SessionManager.getInstance().setCookie(end >= 0 ? cookieValue.substring(0, end) : cookieValue);
                    }
                }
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
    
    /**
     * Reads sessionId and userId from the body only when the head error code is "0". Invalid JSON,
     * a missing head, or a missing body key on success returns null.
     */
    public static Object parseLoginResponse(String jsonText) {
        JSONObject jsonObject;
        LoginResult loginResult = null;
        try {
            jsonObject = new JSONObject(jsonText);
            loginResult = new LoginResult();
            JSONObject head = jsonObject.getJSONObject("head");
            // The cast holds because parseHead returns the LoginResult it was given.
            loginResult = (LoginResult) parseHead(loginResult, head);
            if (loginResult.getErrCode() != null && "0".equals(loginResult.getErrCode())) {
                JSONObject body = jsonObject.getJSONObject("body");
                loginResult.setSessionId(body.getString("sessionId"));
                loginResult.setUserId(body.getInt("userId"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loginResult = null;
        }
        return loginResult;
    };
    
    /**
     * Same pipeline as HttpApi.requestSignedData but without a Context, since the cookie lives in
     * SessionManager. An IOException from posting, decoding or gunzipping reaches the caller.
     */
    public static String requestSignedData(String microWeatherUrl, String actionMethod, String appKey,
            String appSecret, JSONObject jsonObject) throws IOException {
        Log.d("NetDebug", "getNetDataInformation===>jsonObject===>" + jsonObject);
        InputStream urlInputStream = openPostStream(microWeatherUrl, RequestBuilder.buildRequest(actionMethod, appKey,
                appSecret, jsonObject), true);
        String base64EncodedString = StreamReader.read(urlInputStream);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Log.d("NetDebug", "baos.toString===>" + base64EncodedString);
        byte[] gzipByteArray = ByteDecoder.decode(base64EncodedString);
        ByteArrayInputStream bais = new ByteArrayInputStream(gzipByteArray);
        GZIPInputStream gzipinputStream = new GZIPInputStream(bais);
        String jsonText = StreamReader.read(gzipinputStream);
        baos.close();
        Log.d("NetDebug", "getNetDataInformation===>" + actionMethod + "===>" + jsonText);
        return jsonText;
    }
    
    /**
     * Returns null unless userId is positive and all four strings are non-null and non-empty; for
     * example, an empty token gives null. Otherwise the keys are appKey, userId, timestamp, token
     * and sign.
     */
    public static JSONObject buildLoginBody(String bodyAppKey, int userId, String timestamp, String token, String sign) {
        JSONObject objJson = null;
        try {
            if (userId > 0 && bodyAppKey != null && !"".equals(bodyAppKey) && token != null && !"".equals(token)
                    && timestamp != null && !"".equals(timestamp) && sign != null && !"".equals(sign)) {
                objJson = new JSONObject();
                objJson.put("appKey", bodyAppKey);
                objJson.put("userId", userId);
                objJson.put("timestamp", timestamp);
                objJson.put("token", token);
                objJson.put("sign", sign);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objJson;
    };
    
}
