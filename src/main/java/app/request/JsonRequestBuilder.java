/*
 * Builds org.json request bodies for user, password, login, registration, mobile,
 * verification-code and email calls through one shared instance. Each build method first checks
 * its required arguments and returns null when a check fails or the mode is unknown; only after
 * that does it create a JSONObject and put its keys. The mode-based builders put every parameter
 * whatever the mode, so the mode only decides which arguments must be non-empty. Keys are fixed
 * literals. A put that throws is caught, its stack trace is printed, and the object built so far
 * is returned.
 */
package app.request;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestBuilder {

    /**
     * The class holds no state besides this field, so the shared instance carries nothing from one
     * call to the next.
     */
    private static JsonRequestBuilder instance = null;

    static {
        // The static block must stay below the field declaration. Static initializers run in text
        // order, so if the block came first, the "= null" initializer would run after it and reset
        // instance.
        instance = new JsonRequestBuilder();
    }

    public static JsonRequestBuilder getInstance() {
        return instance;
    }

    /**
     * Returns null for a userId of 0 or below, so buildUserRequest(0) yields null while
     * buildUserRequest(7) yields {"userId":7}.
     */
    public JSONObject buildUserRequest(int userId) {
        JSONObject jsonObj = null;
        // 数据校验
        if (userId <= 0) {
            return jsonObj;
        }
        try {
            jsonObj = new JSONObject();
            jsonObj.put("userId", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObj;
    }

    /**
     * Needs a positive userId and a non-empty mobile; if either check fails, null is returned
     * before any object exists.
     */
    public JSONObject buildMobileUserRequest(int userId, String mobile) {
        JSONObject jsonObj = null;
        // 数据校验
        if (userId <= 0 || mobile == null || "".equals(mobile)) {
            return jsonObj;
        }
        try {
            jsonObj = new JSONObject();
            jsonObj.put("userId", userId);
            jsonObj.put("mobile", mobile);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObj;
    }

    /**
     * The mode picks which arguments must be non-empty; arguments a mode does not use are still
     * passed to put.
     */
    public JSONObject buildPasswordRequest(int mode, String mobile,
            String code, int userId, String oldPwd, String newPwd) {
        JSONObject jsonObj = null;
        Log.e("dev", "mode:" + mode + ";mobile:" + mobile + ";userId:" + userId);
        // 数据校验
        switch (mode) {
            // 用户修改密码
            case 1:
                if (userId < 1 || oldPwd == null || "".equals(oldPwd)
                        || newPwd == null || "".equals(newPwd)) {
                    return jsonObj;
                }
                break;
            // 系统重置密码
            case 2:
                // Mode 2 leaves userId and oldPwd unchecked, so a reset with userId 0 is still
                // built.
                if (mobile == null || "".equals(mobile) || code == null
                        || "".equals(code) || newPwd == null
                        || "".equals(newPwd)) {
                    return jsonObj;
                }
                break;
            // 用户设置密码
            case 3:
                if (userId < 1 || newPwd == null || "".equals(newPwd)) {
                    return jsonObj;
                }
                break;
            // 错误的模式
            default:
                // Any mode other than 1, 2 or 3 returns null.
                return jsonObj;
        }

        // All six keys are put for every accepted mode. In org.json, putting a null value leaves
        // the key absent, so mode 3 with null mobile, code and oldPwd yields only mode, userId and
        // newPwd.
        try {
            jsonObj = new JSONObject();
            jsonObj.put("mode", mode);
            jsonObj.put("mobile", mobile);
            jsonObj.put("code", code);
            jsonObj.put("userId", userId);
            jsonObj.put("oldPwd", oldPwd);
            jsonObj.put("newPwd", newPwd);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObj;
    }

    /**
     * Each of modes 0, 1 and 2 requires a password. Mode 0 checks mobile, modes 1 and 2 check
     * username, and only mode 1 also needs verifyCode.
     */
    public JSONObject buildLoginRequest(int mode, String mobile,
            String username, String password, int userId, String verifyCode) {
        JSONObject jsonObj = null;
        // 数据校验
        switch (mode) {
            // 手机登录
            case 0:
                if (mobile == null || "".equals(mobile) || password == null
                        || "".equals(password)) {
                    return jsonObj;
                }
                break;
            // 用户登录
            case 1:
                if (username == null || "".equals(username) || password == null
                        || "".equals(password) || verifyCode == null
                        || "".equals(verifyCode)) {
                    return jsonObj;
                }
                break;
            case 2:
                if (username == null || "".equals(username) || password == null
                        || "".equals(password)) {
                    return jsonObj;
                }
                break;
            // 错误的模式
            default:
                return jsonObj;
        }

        try {
            jsonObj = new JSONObject();
            jsonObj.put("mode", mode);
            jsonObj.put("mobile", mobile);
            jsonObj.put("username", username);
            jsonObj.put("password", password);
            // No login mode checks userId, so it is put as given, 0 included.
            jsonObj.put("userId", userId);
            jsonObj.put("verifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObj;
    }

    /**
     * For mode 2 only mobile is checked. For example, buildRegisterRequest(2, "m", null, null,
     * null, null, null, 0, null, 0, null) gives an object with mode 2, mobile "m", imageNo 0 and
     * sex 0, and the null strings are left out.
     */
    public JSONObject buildRegisterRequest(int mode, String mobile,
            String username, String password, String verifyCode,
            String nickName, String email, int imageNo, String imageData,
            int sex, String birthday) {
        JSONObject jsonObj = null;
        // 数据校验
        switch (mode) {
            case 0:
                if (mobile == null || "".equals(mobile) || password == null
                        || "".equals(password)) {
                    return jsonObj;
                }
                break;
            // 用户注册
            case 1:
                if (username == null || "".equals(username) || password == null
                        || "".equals(password) || verifyCode == null
                        || "".equals(verifyCode)) {
                    return jsonObj;
                }
                break;
            // 获取验证码
            case 2:
                if (mobile == null || "".equals(mobile)) {
                    return jsonObj;
                }
                break;
            // Mode 3 needs mobile and verifyCode but no password.
            case 3:
                if (mobile == null || "".equals(mobile) || verifyCode == null
                        || "".equals(verifyCode)) {
                    return jsonObj;
                }
                break;
            // 找回密码
            case 4:
                if (mobile == null || "".equals(mobile) || password == null
                        || "".equals(password) || verifyCode == null
                        || "".equals(verifyCode)) {
                    return jsonObj;
                }
                break;
            // 错误的模式
            default:
                return jsonObj;
        }

        try {
            jsonObj = new JSONObject();
            jsonObj.put("mode", mode);
            jsonObj.put("mobile", mobile);
            jsonObj.put("username", username);
            jsonObj.put("password", password);
            jsonObj.put("verifyCode", verifyCode);
            jsonObj.put("nickName", nickName);
            jsonObj.put("email", email);
            // imageNo and sex are ints, so they are always present, as 0 when the caller has
            // nothing to send.
            jsonObj.put("imageNo", imageNo);
            jsonObj.put("imageData", imageData);
            jsonObj.put("sex", sex);
            jsonObj.put("birthday", birthday);
        } catch (JSONException e) {
            // Only JSONException is caught here, while the other builders catch Exception.
            e.printStackTrace();
        }

        return jsonObj;
    }

    /**
     * Returns null for a null or empty mobile; otherwise returns an object holding only mobile.
     */
    public JSONObject buildMobileRequest(String mobile) {
        JSONObject jsonObj = null;
        // 数据校验
        if (mobile == null || "".equals(mobile)) {
            return jsonObj;
        }
        try {
            jsonObj = new JSONObject();
            jsonObj.put("mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObj;
    }

    /**
     * Both mobile and verifyCode must be non-empty.
     */
    public JSONObject buildVerifyCodeRequest(String mobile, String verifyCode) {
        JSONObject jsonObj = null;
        // 数据校验
        if (mobile == null || "".equals(mobile) || verifyCode == null
                || "".equals(verifyCode)) {
            return jsonObj;
        }
        try {
            jsonObj = new JSONObject();
            jsonObj.put("mobile", mobile);
            jsonObj.put("verifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObj;
    }

    /**
     * Only mobile is checked; email may be null or empty, and a null email leaves the key out.
     */
    public JSONObject buildEmailRequest(String mobile, String email) {
        JSONObject jsonObj = null;
        // 数据校验
        if (mobile == null || "".equals(mobile)) {
            return jsonObj;
        }
        try {
            jsonObj = new JSONObject();
            jsonObj.put("mobile", mobile);
            jsonObj.put("email", email);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObj;
    }
}
