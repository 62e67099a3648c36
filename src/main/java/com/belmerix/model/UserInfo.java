/*
 * Process-wide static state for device details, the signed-in user and session keys.
 * loadDeviceInfo fills the device fields from DialogUtil and Android services, then derives
 * keyCa3des from imsi. isLoggedIn and getUserType read the user fields that clearSession2 resets.
 * getSecurityMessage picks a notice from the session's login map.
 */
package com.belmerix.model;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.belmerix.application.NApplication;
import com.belmerix.crypto.Md5Util;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

public class UserInfo {
    public static String osVersion = "";
    public static String appVersion = "";
    public static String deviceModel = "";
    public static String macAddress = "";
    public static String networkType = "";
    public static String brand = "";
    public static String operator = "";
    public static int screenWidth = 0;

    public static String imei = "";
    public static String imsi = "";
    public static String phoneNumber = "";

    public static String userId = "";
    public static String userType = "";
    public static String loginName = "";
    public static String lastMessage = "";
    public static boolean loggedIn = false;
    public static String sessionToken;
    public static long sessionTimeout = 300000;

    public static byte[] sessionKey;
    public static byte[] sessionIv;

    public static String getSecurityMessage() {
        // The default covers a missing or empty security value, and "0" keeps the same
        // counter-signing notice; any other non-empty value switches to the online self-service
        // notice.
        String msg = "您尚未开通该功能,请到柜面办理电子银行签约手续";
        if (StringUtils.isNotEmpty((String) NApplication.session.loginMap.get("security"))) {
            if ("0".equals((String) NApplication.session.loginMap.get("security"))) {
                msg = "您尚未开通该功能,请到柜面办理电子银行签约手续";
            } else {
                msg = "您尚未开通该功能,请通过网上银行自助开通";
            }
        }
        return msg;
    }

    public static byte[] keyCa3des;
    public static final void loadDeviceInfo(Context context) {
        osVersion = DialogUtil.getOsVersion();
        deviceModel = DialogUtil.getDeviceModel(context);
        appVersion = DialogUtil.getAppVersion();
        macAddress = DialogUtil.getMacAddress(context);
        networkType = DialogUtil.getNetworkType();
        brand = Build.BRAND;
        operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        screenWidth = DialogUtil.getScreenWidth(context);
        imei = DialogUtil.getImei(context);
        imsi = DialogUtil.getImsi(context);
        phoneNumber = DialogUtil.getPhoneNumber(context);

        // 获取不到设备标识时使用默认值
        if(StringUtils.isEmpty(imsi))
        {
            imsi ="866365000567780";
        }
        if(StringUtils.isEmpty(phoneNumber))
        {
            phoneNumber="23230866365000567780";
        }

        DialogUtil.log("IMEI = " + imsi);
        DialogUtil.log("IMSI = " + phoneNumber);
        // 由设备标识生成3DES密钥
        try {
            // Takes characters 1-7, 4-11 and 5-9 of imsi, 7 + 8 + 5 = 20 characters; e.g.
            // "ABCDEFGHIJKLMNO" gives "BCDEFGH" + "EFGHIJKL" + "FGHIJ". An imsi under 12
            // characters throws StringIndexOutOfBoundsException, which is logged and leaves
            // keyCa3des unchanged.
            String td_str = imsi.substring(1, 8) + imsi.substring(4, 12) + imsi.substring(5, 10);
            // getBytes uses the platform default charset; the MD5 of those bytes is a 16-byte key,
            // or null if Md5Util fails.
            byte[] bmsi = td_str.getBytes();
            keyCa3des = Md5Util.md5(bmsi);
        } catch (Exception e) {
             DialogUtil.log("set KEY_CA_3DES exception, " + e.getMessage());
        }
    }

    public static final boolean isLoggedIn() {
        // Depends only on userId and userType, not on the loggedIn flag.
        return StringUtils.isNotEmpty(userId) && StringUtils.isNotEmpty(userType);
    }

    public static final String getUserType() {
        // "01" maps to "1"; every other value, including an empty one, maps to "3".
        return "01".equals(userType) ? "1" : "3";
    }

    /**
     * 清空会话信息
     */
    public static boolean clearSession2() {
        // Restores the login fields to their initial values; sessionIv, keyCa3des and the device
        // fields keep their current contents.
        boolean ret = false;
        try {
            userId = "";
            userType = "";
            loginName = "";
            UserInfo.loggedIn = false;
            UserInfo.sessionToken = null;
            UserInfo.lastMessage = "";
            UserInfo.sessionTimeout = 300000;
            UserInfo.sessionKey = null;
            ret = true;
        } catch (Exception ce) {
            DialogUtil.log("UserInfo clearSession() exception, message is " + ce.getMessage());
        }
        return ret;
    }
}
