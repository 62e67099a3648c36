package com.belmerix.net;

import com.belmerix.net2.AccountListListener;
import com.belmerix.net2.AccountListener;
import com.belmerix.net2.DetailListener;
import com.belmerix.net2.FundListener;
import com.belmerix.net.response.HeartbeatListener;
import com.belmerix.net2.LoginInfoListener;
import com.belmerix.net2.ProfileListener;
import com.belmerix.net2.SessionKeyListener;
import com.belmerix.net2.SmsListener;

public class ResponseHolder {

    public static LoginInfoListener loginResponse;
    public static HeartbeatListener heartbeatResponse;
    public static AccountListListener billResponse;
    public static AccountListener balanceResponse;
    public static FundListener cardResponse;
    public static SmsListener notifyResponse;
    public static ProfileListener errorResponse;
    public static DetailListener statementResponse;
    public static SessionKeyListener transferResponse;

}
