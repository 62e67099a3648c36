package com.partner.api;

import android.util.Base64;
import android.util.Log;

import app.core.net.request.RequestBuilder;
import app.core.net.util.SessionManager;
import app.core.net.util.StreamReader;
import app.model.AddressInfo;
import app.model.ContactInfo;
import app.model.ContentBase;
import app.model.MemberProfile;
import app.model.PaymentInfo;
import app.model.SearchRecord;
import app.model.ShippingInfo;
import app.model.StudentRecord;
import app.model.UserProfile;
import cn.ellator.film.util.HostMap;
import app.request.JsonRequestBuilder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client of the member system. Each call posts "zip=true&param=" + the RequestBuilder text to
 * url, with the SessionManager cookie, and reads the reply: Base64 text of gzip data of
 * {"head":{"tradeId","timestamp","errCode","errMsg"},"body":{...}}. The head goes into the
 * ContentBase fields (timestamp as name, the rest under their key names); the body is
 * read only when errCode is "0". A call returns null when no JSON reply arrives.
 */
public class ApiClient {

    private static final String TAG = "ApiClient";

    /**
     * 手机号+密码登录 (login).
     */
    public AddressInfo login(String url, String appKey, String appSecret, String mobile, String password) {
        JSONObject body = JsonRequestBuilder.getInstance().buildLoginRequest(0, mobile, null, password, 0, null);
        JSONObject reply = post(url, "login", appKey, appSecret, body);
        return reply == null ? null : (AddressInfo) parseHead(new AddressInfo(), reply);
    }

    /**
     * 会员资料 (getMember): reads body userId, sign and sex.
     */
    public MemberProfile getMember(String url, String appKey, String appSecret, String mobile, String email) {
        JSONObject body = JsonRequestBuilder.getInstance().buildEmailRequest(mobile, email);
        JSONObject reply = post(url, "getMember", appKey, appSecret, body);
        if (reply == null) {
            return null;
        }
        MemberProfile member = (MemberProfile) parseHead(new MemberProfile(), reply);
        JSONObject data = body(member, reply);
        if (data != null) {
            member.setUserId(data.optInt("userId"));
            member.setSign(data.optString("sign"));
            member.setSex(data.optInt("sex", 2));
        }
        return member;
    }

    /**
     * 发送短信验证码 (sendVerifyCode).
     */
    public ShippingInfo sendVerifyCode(String url, String appKey, String appSecret, String mobile) {
        JSONObject body = JsonRequestBuilder.getInstance().buildMobileRequest(mobile);
        JSONObject reply = post(url, "sendVerifyCode", appKey, appSecret, body);
        return reply == null ? null : (ShippingInfo) parseHead(new ShippingInfo(), reply);
    }

    /**
     * 会员信息 (getUserInfo): a SearchRecord when errCode is "0" (nickName as author, email as
     * category, the other body values under their key names), otherwise a UserProfile with the head
     * only.
     */
    public ContentBase getUserInfo(String url, String appKey, String appSecret, int userId) {
        JSONObject body = JsonRequestBuilder.getInstance().buildUserRequest(userId);
        JSONObject reply = post(url, "getUserInfo", appKey, appSecret, body);
        if (reply == null) {
            return null;
        }
        SearchRecord record = (SearchRecord) parseHead(new SearchRecord(), reply);
        JSONObject data = body(record, reply);
        if (data == null) {
            return parseHead(new UserProfile(), reply);
        }
        record.setUserId(userId);
        record.setAuthor(data.optString("nickName"));
        record.setCategory(data.optString("email"));
        record.setBirthday(data.optString("birthday"));
        record.setSex(data.optInt("sex", 2));
        record.setScore(data.optInt("score"));
        record.setCouponCount(data.optInt("couponCount"));
        record.setImageNo(data.optInt("imageNo", -1));
        return record;
    }

    /**
     * 注册/验证码登录 (register): reads body userId and sign.
     */
    public StudentRecord register(String url, String appKey, String appSecret, int mode, String mobile,
            String username, String password, String verifyCode, String nickName, String email, int imageNo,
            String imageData, int sex, String birthday) {
        JSONObject body = JsonRequestBuilder.getInstance().buildRegisterRequest(mode, mobile, username,
                password, verifyCode, nickName, email, imageNo, imageData, sex, birthday);
        JSONObject reply = post(url, "register", appKey, appSecret, body);
        if (reply == null) {
            return null;
        }
        StudentRecord record = (StudentRecord) parseHead(new StudentRecord(), reply);
        JSONObject data = body(record, reply);
        if (data != null) {
            record.setUserId(data.optInt("userId"));
            record.setSign(data.optString("sign"));
        }
        return record;
    }

    /**
     * 修改绑定手机号 (modifyMobile).
     */
    public ContactInfo modifyMobile(String url, String appKey, String appSecret, int userId, String mobile) {
        JSONObject body = JsonRequestBuilder.getInstance().buildMobileUserRequest(userId, mobile);
        JSONObject reply = post(url, "modifyMobile", appKey, appSecret, body);
        return reply == null ? null : (ContactInfo) parseHead(new ContactInfo(), reply);
    }

    /**
     * 修改/重置/设置密码 (modifyPwd), mode as in JsonRequestBuilder.buildPasswordRequest.
     */
    public PaymentInfo modifyPwd(String url, String appKey, String appSecret, int mode, String mobile,
            String code, int userId, String oldPwd, String newPwd) {
        JSONObject body = JsonRequestBuilder.getInstance().buildPasswordRequest(mode, mobile, code, userId,
                oldPwd, newPwd);
        JSONObject reply = post(url, "modifyPwd", appKey, appSecret, body);
        return reply == null ? null : (PaymentInfo) parseHead(new PaymentInfo(), reply);
    }

    private static ContentBase parseHead(ContentBase contentBase, JSONObject reply) {
        JSONObject head = reply.optJSONObject("head");
        if (head != null) {
            contentBase.setTradeId(head.optString("tradeId"));
            contentBase.setName(head.optString("timestamp"));
            contentBase.setErrCode(head.optString("errCode"));
            contentBase.setErrMsg(head.optString("errMsg"));
            if ("-4055".equals(contentBase.getErrCode())) {
                SessionManager.getInstance().clear();
            }
        }
        return contentBase;
    }

    private static JSONObject body(ContentBase head, JSONObject reply) {
        return "0".equals(head.getErrCode()) ? reply.optJSONObject("body") : null;
    }

    private static JSONObject post(String url, String action, String appKey, String appSecret, JSONObject body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(HostMap.map(url)).openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(30 * 1000);
            byte[] request = ("zip=true&param=" + RequestBuilder.buildRequest(action, appKey, appSecret, body))
                    .getBytes("UTF-8");
            connection.setRequestProperty("Content-length", "" + request.length);
            String cookie = SessionManager.getInstance().getCookie();
            if (cookie != null) {
                connection.setRequestProperty("Cookie", cookie);
            }
            OutputStream out = connection.getOutputStream();
            try {
                out.write(request);
            } catch (IOException e) {
                connection.disconnect();
                throw e;
            } finally {
                out.close();
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, action + " http " + connection.getResponseCode());
                return null;
            }
            String setCookie = connection.getHeaderField("Set-Cookie");
            if (cookie == null && setCookie != null) {
                int end = setCookie.indexOf(";");
                SessionManager.getInstance().setCookie(end >= 0 ? setCookie.substring(0, end) : setCookie);
            }
            String base64Text = StreamReader.read(connection.getInputStream());
            InputStream gzip = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(base64Text, Base64.DEFAULT)));
            String jsonText = StreamReader.read(gzip);
            Log.d(TAG, action + "===>" + jsonText);
            return new JSONObject(jsonText);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
